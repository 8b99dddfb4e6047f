/*
 * Opens the news list of one home column in a bare FragmentActivity and finds the audio row. It
 * then follows the started Intent into AudioDetailVerticalActivity and checks the related list,
 * how description links are handled, playback to its end, a play cut short by leaving the page,
 * and a source that fails. ShadowMediaPlayer's info provider records every DataSource a player is
 * given. The last recorded source is the one later made to throw.
 */
package com.zc.hubei_news.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.web.WebActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailVerticalActivityTest {

    // The audio item of the home column 要闻 (data/home.json) and its detail (data/media_screens.json).
    private static final int COLUMN = 1601;
    /**
     * Used both to find the row in the list and to tell when the detail page has loaded.
     */
    private static final String TITLE = "音频｜湖北早新闻";

    @Test
    public void anAudioItemOfTheHomeListPlaysAndShowsItsRelatedAudio() throws Exception {
        // Done first, before any player or activity exists.
        TestTJBase.setUp();
        // The host's decoder: every address plays five minutes; only this item's is ready at once.
        List<DataSource> played = new ArrayList<>();
        DataSource first = DataSource.toDataSource(StubServer.BASE_URL + "media/audio/1516.mp3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // 300000 ms is the five minutes that shows as 05:00. Only the first address has a zero
            // preparation delay. Every other address takes 1000 ms to prepare, which leaves room
            // for a pause to land before it is ready.
            return new ShadowMediaPlayer.MediaInfo(300_000, source.equals(first) ? 0 : 1_000);
        });
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(COLUMN)).commitNow();
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.smartRefreshView)).getRecyclerView();
        TestTJBase.idleUntil(() -> itemTitled(list, TITLE) != null);
        itemTitled(list, TITLE).performClick();

        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the Intent it pulled, because pulling removes it
        // from the queue.
        TestTJBase.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        AudioDetailVerticalActivity detail = Robolectric.buildActivity(AudioDetailVerticalActivity.class, next[0]).setup().get();
        TextView title = detail.findViewById(R.id.tv_audio_title);
        TestTJBase.idleUntil(() -> TITLE.equals(title.getText().toString()));
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_relative).getVisibility());
        assertEquals(2, related.getAdapter().getItemCount());
        // a related audio opens its page
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 1080, 2000);
        related.getChildAt(0).performClick();
        // Kept to build the two later pages, whose audio is not the first address.
        Intent relatedPage = shadowOf(detail).getNextStartedActivity();
        assertEquals(AudioDetailVerticalActivity.class.getName(), relatedPage.getComponent().getClassName());
        // a link in the description opens in the app's browser, not in the page that holds the bridge
        WebView description = detail.findViewById(R.id.webView_text);
        // A true result means the WebView does not load the link itself; instead the activity
        // starts WebActivity.
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, StubServer.BASE_URL + "zc/h5/home/ad1518.html"));
        assertEquals(WebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AudioDetailVerticalActivity.web_box_uri, shadowOf(description).getLastLoadedUrl());

        detail.findViewById(R.id.iv_audio_play).performClick();
        TextView total = detail.findViewById(R.id.tv_audio_totaltime);
        TestTJBase.idleUntil(() -> "05:00".equals(total.getText().toString()));
        assertEquals("05:00", total.getText().toString());
        assertTrue(played.contains(first));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_audio_puse).getVisibility());

        // at its end the play button comes back, to hear it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_audio_play).getVisibility());

        // a play tapped just before the page is left stays paused when the audio gets ready
        ActivityController<AudioDetailVerticalActivity> left = Robolectric.buildActivity(AudioDetailVerticalActivity.class, relatedPage).setup();
        TextView leftTitle = left.get().findViewById(R.id.tv_audio_title);
        TestTJBase.idleUntil(() -> leftTitle.getText().length() > 0);
        MineTestSupport.tap(left.get().findViewById(R.id.iv_audio_play));
        left.pause();
        // Two seconds pass the 1000 ms preparation delay; the pause came first, so the player must
        // not start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(left.get().mediaPlayer.isPlaying());
        // and one whose address cannot be read drops its loading dialog and says so
        ShadowMediaPlayer.addException(played.get(played.size() - 1), new IOException("unreachable"));
        AudioDetailVerticalActivity failing = Robolectric.buildActivity(AudioDetailVerticalActivity.class, relatedPage).setup().get();
        TextView failingTitle = failing.findViewById(R.id.tv_audio_title);
        TestTJBase.idleUntil(() -> failingTitle.getText().length() > 0);
        MineTestSupport.tap(failing.findViewById(R.id.iv_audio_play));
        // The loading dialog, shown when play is tapped, must be gone after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list laid out tall enough to hold every row; the row showing the title, or null.
     */
    private static View itemTitled(RecyclerView list, String title) {
        // 8000 px is tall enough for every row to be bound. findContainingItemView climbs from the
        // matched text view to its row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : list.findContainingItemView(found.get(0));
    }
}
