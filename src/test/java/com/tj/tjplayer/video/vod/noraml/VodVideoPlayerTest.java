/*
 * Plays VodVideoPlayer and its speed variant in a bare Activity and advances the main looper by
 * hand. Playback time is therefore counted in GSYBaseVideoPlayer's PREPARE_DELAY_MS and TICK_MS
 * steps. Player callbacks add entries to the events list, and the test compares it as a string.
 * tearDown releases all videos through GSYVideoManager so that its player state does not carry
 * into the next test.
 */
package com.tj.tjplayer.video.vod.noraml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VodVideoPlayerTest {
    private static final String URL = "http://127.0.0.1:18080/video/1.mp4";
    private Activity activity;
    /**
     * Filled by player callbacks; each test starts with an empty list because JUnit makes a new
     * instance per test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Moves the main looper's clock forward by ms and runs each delayed task that falls due in
     * that window.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void modelPlaysFromTheCenterButtonAndPausesOnTheStartButton() {
        VodVideoPlayer player = new VodVideoPlayer(activity);
        activity.setContentView(player);
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // In this callback objects[0] carries the model's title, as the expected "prepared
                // 江汉夜景" shows.
                events.add("prepared " + objects[0]);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                events.add("stop");
            }
        });
        player.setUp(new VodVideoModel("江汉夜景", URL, "", false));

        player.getCenterStart().performClick();
        // Prepare delay plus three ticks plus half a tick: the extra half tick keeps the clock
        // clear of a tick boundary, so exactly three ticks have run and the position reads 3000.
        play(GSYBaseVideoPlayer.PREPARE_DELAY_MS + 3 * GSYBaseVideoPlayer.TICK_MS + GSYBaseVideoPlayer.TICK_MS / 2);
        assertEquals(View.INVISIBLE, player.getCenterStart().getVisibility());
        assertEquals("江汉夜景", player.getTitleTextView().getText().toString());
        assertEquals(3000, player.getCurrentPositionWhenPlaying());

        // The start button pauses playback. Two more ticks leave the position at 3000, and
        // onClickStop records "stop".
        player.getStartButton().performClick();
        play(2 * GSYBaseVideoPlayer.TICK_MS);
        assertEquals(3000, player.getCurrentPositionWhenPlaying());
        assertEquals("[prepared 江汉夜景, stop]", events.toString());
    }

    @Test
    public void speedPlayersFullScreenCopyTakesOverAndShowsTheQuality() {
        SpeedUpOrRewindVodVideoPlayer player = new SpeedUpOrRewindVodVideoPlayer(activity);
        activity.setContentView(player);
        VodVideoModel model = new VodVideoModel("江汉夜景", URL, "", false);
        // The rate title set on the model is what the quality view of the full-screen copy shows.
        model.setRateTitle("高清");
        player.setUp(model);
        player.selectQulityListener(() -> events.add("rate"));
        player.startPlayLogic();
        // Idling for just the prepare delay puts the player in the playing state before it goes
        // full screen.
        play(GSYBaseVideoPlayer.PREPARE_DELAY_MS);

        player.getFullscreenButton().performClick();
        // Going full screen creates a separate player instance that becomes the current player
        // while the original stays attached.
        SpeedUpOrRewindVodVideoPlayer full = (SpeedUpOrRewindVodVideoPlayer) player.getFullWindowPlayer();
        assertSame(full, player.getCurrentPlayer());
        assertTrue(full.isInPlayingState());
        TextView quality = full.findViewById(R.id.tv_quality);
        assertEquals("高清", quality.getText().toString());
        quality.performClick();
        assertEquals("[rate]", events.toString());

        // Pressing full screen on the copy leaves full screen: the copy is dropped and the
        // original player is still playing.
        full.getFullscreenButton().performClick();
        assertNull(player.getFullWindowPlayer());
        assertTrue(player.isInPlayingState());
    }
}
