// Stand-in for StarrySky's player control (StarrySky is published on JitPack only, not served
// here). Keeps the playlist, the current index and the state, drives the Playback engine when one
// is attached, and publishes every state change through playbackState().
package com.lzx.starrysky.control;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.playback.Playback;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the playlist, the current index and the state, and lets the attached engine report
 * completion and errors back. The state is set as soon as a command is given, whether or not an
 * engine is attached, rather than coming from the engine as it does in StarrySky.
 */
public class PlayerControl implements Playback.Callback {
    /** Plays the list in order. */
    public static final int REPEAT_MODE_NONE = 100;
    /** Repeats the current song. */
    public static final int REPEAT_MODE_ONE = 200;

    private final List<SongInfo> playList = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> stageLiveData = new MutableLiveData<>();
    private Playback playback;
    private int nowPlayingIndex = -1;
    private String state = PlaybackStage.IDEA;
    private int repeatMode = REPEAT_MODE_NONE;
    private boolean loop;

    public PlayerControl() {
    }

    /**
     * Only the first engine is kept.
     */
    public synchronized void attachPlayback(Playback playback) {
        if (this.playback == null) {
            this.playback = playback;
            playback.setCallback(this);
        }
    }

    public synchronized void updatePlayList(List<SongInfo> songInfos) {
        playList.clear();
        if (songInfos != null) {
            playList.addAll(songInfos);
        }
        nowPlayingIndex = playList.isEmpty() ? -1 : Math.min(Math.max(nowPlayingIndex, 0), playList.size() - 1);
    }

    public synchronized List<SongInfo> getPlayList() {
        return new ArrayList<>(playList);
    }

    /**
     * Removes one song; removing the playing one stops playback.
     */
    public void removeSongInfo(int index) {
        boolean wasCurrent;
        synchronized (this) {
            if (index < 0 || index >= playList.size()) {
                return;
            }
            wasCurrent = index == nowPlayingIndex;
            playList.remove(index);
            if (index < nowPlayingIndex) {
                nowPlayingIndex--;
            }
            if (nowPlayingIndex >= playList.size()) {
                nowPlayingIndex = playList.size() - 1;
            }
        }
        if (wasCurrent) {
            stopMusic();
        }
    }

    public void setRepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.loop = isLoop;
    }

    public void playMusicByIndex(int index) {
        SongInfo songInfo;
        synchronized (this) {
            if (index < 0 || index >= playList.size()) {
                return;
            }
            nowPlayingIndex = index;
            songInfo = playList.get(index);
        }
        if (playback != null) {
            playback.play(songInfo);
        }
        changeState(PlaybackStage.START);
    }

    public void pauseMusic() {
        if (!PlaybackStage.START.equals(state)) {
            return;
        }
        if (playback != null) {
            playback.pause();
        }
        changeState(PlaybackStage.PAUSE);
    }

    /**
     * Resumes a paused song; after a stop, completion or error the current song starts over.
     */
    public void restoreMusic() {
        if (PlaybackStage.PAUSE.equals(state)) {
            if (playback != null) {
                playback.resume();
            }
            changeState(PlaybackStage.START);
        } else if (!PlaybackStage.START.equals(state)) {
            playMusicByIndex(Math.max(nowPlayingIndex, 0));
        }
    }

    public void stopMusic() {
        if (PlaybackStage.IDEA.equals(state) || PlaybackStage.STOP.equals(state)) {
            return;
        }
        if (playback != null) {
            playback.stop();
        }
        changeState(PlaybackStage.STOP);
    }

    public boolean isPlaying() {
        return PlaybackStage.START.equals(state);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(state);
    }

    public boolean isIdea() {
        return PlaybackStage.IDEA.equals(state);
    }

    public int getNowPlayingIndex() {
        return nowPlayingIndex;
    }

    public synchronized SongInfo getNowPlayingSongInfo() {
        return nowPlayingIndex >= 0 && nowPlayingIndex < playList.size() ? playList.get(nowPlayingIndex) : null;
    }

    public LiveData<PlaybackStage> playbackState() {
        return stageLiveData;
    }

    @Override
    public void onPlaybackCompletion() {
        int size = playList.size();
        if (repeatMode == REPEAT_MODE_ONE) {
            playMusicByIndex(nowPlayingIndex);
        } else if (nowPlayingIndex + 1 < size) {
            playMusicByIndex(nowPlayingIndex + 1);
        } else if (loop && size > 0) {
            playMusicByIndex(0);
        } else {
            changeState(PlaybackStage.COMPLETION);
        }
    }

    @Override
    public void onPlaybackError(String error) {
        changeState(PlaybackStage.ERROR);
    }

    private void changeState(String newState) {
        state = newState;
        PlaybackStage stage = new PlaybackStage(newState);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stageLiveData.setValue(stage);
        } else {
            stageLiveData.postValue(stage);
        }
    }
}
