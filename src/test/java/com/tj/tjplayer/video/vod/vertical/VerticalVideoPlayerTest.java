/*
 * Drives VerticalVideoPlayer through prepare, play and pause, recording each listener state and
 * the last progress value. The main looper is advanced by hand in GSYBaseVideoPlayer's
 * PREPARE_DELAY_MS and TICK_MS steps. tearDown releases all videos so the player state does not
 * carry over.
 */
package com.tj.tjplayer.video.vod.vertical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerticalVideoPlayerTest {

    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void reportsStatesAndProgressToItsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalVideoPlayer player = new VerticalVideoPlayer(activity);
        activity.setContentView(player);
        List<String> states = new ArrayList<>();
        player.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                states.add("prepareing");
            }

            @Override
            public void onPlaying() {
                states.add("playing");
            }

            @Override
            public void onPause() {
                states.add("pause");
            }

            @Override
            public void onComplete() {
                states.add("complete");
            }
        });
        // A one-element array lets the lambda below write the latest progress value.
        int[] progress = {-1};
        player.setGSYVideoProgressListener((p, secProgress, position, duration) -> progress[0] = p);
        player.setUp(new VodVideoModel("短视频", "http://127.0.0.1:18080/video/2.mp4", "", true), true);

        player.startPlayLogic();
        // Prepare delay plus six ticks plus half a tick: the half tick keeps the clock clear of
        // the seventh tick boundary, so six ticks have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                GSYBaseVideoPlayer.PREPARE_DELAY_MS + 6 * GSYBaseVideoPlayer.TICK_MS + GSYBaseVideoPlayer.TICK_MS / 2));
        // Pausing before the asserts makes "pause" the last recorded state.
        player.onVideoPause();

        assertEquals("[prepareing, playing, pause]", states.toString());
        // The listener's last progress value and the seek bar agree.
        assertEquals(10, progress[0]);
        assertEquals(10, ((SeekBar) player.findViewById(R.id.bottom_seek_progress)).getProgress());
    }
}
