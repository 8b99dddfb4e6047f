/*
 * A process-wide singleton adds a floating player view to an activity's content FrameLayout and
 * removes it again. showFloat inflates the view only when the activity has none with its id. It
 * then binds the buttons and a playback-state observer, and refreshes the title and play icon. The
 * observer runs only while the view is attached: a STOP stage removes the view, and any other
 * stage refreshes it. removeFloat is static so other classes in the package can take the view off
 * without the instance.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.PlayListAdapter;
import com.tj.tjbase.R;

/**
 * Floating mini player shown at the bottom of an activity while audio plays or is paused: the
 * song title, play/pause, the play list and close (which stops the audio). It follows the
 * player's state while attached and leaves the screen when the audio is stopped.
 */
public class FloatAudioManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatAudioManager instance;

    private FloatAudioManager() {
    }

    public static FloatAudioManager getInstance() {
        if (instance == null) {
            synchronized (FloatAudioManager.class) {
                if (instance == null) {
                    instance = new FloatAudioManager();
                }
            }
        }
        return instance;
    }

    public void showFloat(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Looking the id up first makes repeat calls reuse the existing view. Each activity
        // therefore gets at most one float, bound once.
        View floatView = content.findViewById(R.id.tjbase_audio_float);
        if (floatView == null) {
            floatView = LayoutInflater.from(activity).inflate(R.layout.tjbase_audio_float, content, false);
            // Margins are 12 dp on the sides and top and four times that at the bottom; for
            // example, density 3 gives 36 px and 144 px.
            int margin = (int) (12 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            lp.setMargins(margin, margin, margin, margin * 4);
            // bound first, so its attach listener sees the attach that addView makes at once
            bind(activity, floatView);
            content.addView(floatView, lp);
        }
        // Runs for both new and reused views, so a repeat call brings the title and icon up to
        // date.
        refresh(floatView);
    }

    public void dismissFloat(Activity activity) {
        removeFloat(activity);
    }

    static void removeFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        View floatView = activity.findViewById(R.id.tjbase_audio_float);
        // Removing the view detaches it from the window, and through the attach listener that also
        // drops its LiveData observer.
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    private void bind(final Activity activity, final View floatView) {
        final PlayerControl player = StarrySky.Companion.with();
        floatView.findViewById(R.id.iv_float_play).setOnClickListener(v -> {
            // Three cases: when playing it pauses; when isIdea() is true it starts the play list
            // at index 0; otherwise it calls restoreMusic().
            if (player.isPlaying()) {
                player.pauseMusic();
            } else if (player.isIdea()) {
                player.playMusicByIndex(0);
            } else {
                player.restoreMusic();
            }
        });
        floatView.findViewById(R.id.iv_float_list).setOnClickListener(v -> showPlayList(activity));
        floatView.findViewById(R.id.iv_float_close).setOnClickListener(v -> {
            // If the STOP stage also reaches the observer, whichever dismissFloat runs second
            // finds no view and returns.
            player.stopMusic();
            dismissFloat(activity);
        });
        final LiveData<PlaybackStage> state = player.playbackState();
        final Observer<PlaybackStage> observer = stage -> {
            if (stage != null && PlaybackStage.STOP.equals(stage.getStage())) {
                dismissFloat(activity);
            } else {
                refresh(floatView);
            }
        };
        // observeForever has no lifecycle owner, so the observer is tied to window attachment
        // instead. Without the removal it would keep the view and the activity reachable after the
        // float is gone.
        floatView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                state.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                state.removeObserver(observer);
            }
        });
    }

    /**
     * Reads state straight from the player rather than from a stage, so showFloat can call it
     * directly.
     */
    private void refresh(View floatView) {
        PlayerControl player = StarrySky.Companion.with();
        SongInfo songInfo = player.getNowPlayingSongInfo();
        TextView title = floatView.findViewById(R.id.tv_float_title);
        // Shows an empty title when there is no current song or it has no name.
        title.setText(songInfo == null || songInfo.getSongName() == null ? "" : songInfo.getSongName());
        ImageView play = floatView.findViewById(R.id.iv_float_play);
        play.setImageResource(player.isPlaying() ? R.drawable.tjbase_audio_pause : R.drawable.tjbase_audio_play);
    }

    /**
     * Builds a fresh dialog and adapter on every tap of the list button.
     */
    private void showPlayList(Activity activity) {
        final PlayerControl player = StarrySky.Companion.with();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tjbase_audio_play_list);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_play_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final PlayListAdapter adapter = new PlayListAdapter(player.getPlayList(), activity);
        adapter.setOnItemListener(new PlayListAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Removes the song from the player first, then reloads the adapter from the
                // player's updated list; an emptied list closes the dialog.
                player.removeSongInfo(position);
                adapter.setBusChangelist(player.getPlayList());
                adapter.notifyDataSetChanged();
                if (player.getPlayList().isEmpty()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                player.playMusicByIndex(position);
                // Rebinds every row after switching songs.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.tv_play_list_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
