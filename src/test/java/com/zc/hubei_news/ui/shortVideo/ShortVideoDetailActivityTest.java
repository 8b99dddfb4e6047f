/*
 * Follows a logged-in member through a short video across several screens. The video channel
 * page's second tab lists videos, and the first row opens the detail screen, where the title and
 * time are checked. The video is then collected, played and stopped through the mobile-data
 * prompt, and reported. It is found in the member's collection, opened full screen and liked, and
 * reopened to show that it is still collected. The final check depends on the collect step earlier
 * in the same test. Login happens inside the test, while logout sits in tearDown so it runs even
 * when an assertion fails.
 */
package com.zc.hubei_news.ui.shortVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.video.shortdetail.ShortVideoFullFragment;
import com.zc.hubei_news.ui.video.shortdetail.ShortVideoSmallDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    /**
     * Set by the test itself so tearDown logs out of the same application.
     */
    private Application app;

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void aShortVideoIsCollectedAndShownCollectedWhenOpenedAgain() throws Exception {
        app = TestTJBase.setUp();
        DetailTestSupport.logIn(app);
        // MainActivity's video tab, its 短视频 page.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the lookups that
        // follow.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoChannelFragment()).commitNow();
        ((ViewPager) main.findViewById(R.id.column_view_pager)).setCurrentItem(1);
        // The short-video page's list is created only after the pager moves to it, so the test
        // waits for the refresh view.
        TestTJBase.idleUntil(() -> main.findViewById(R.id.srv_refresh) != null);
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.srv_refresh)).getRecyclerView();
        TestTJBase.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept, not only the activity, because it drives the pause and resume
        // further down.
        ActivityController<ShortVideoDetailActivity> opened = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoDetailActivity detail = opened.get();
        TestTJBase.idleUntil(() -> detail.findViewById(R.id.short_video_collect) != null);
        assertEquals("东湖樱花开了", ((TextView) detail.findViewById(R.id.short_video_title)).getText().toString());
        assertEquals("2024-03-20 14:00:00", ((TextView) detail.findViewById(R.id.short_video_time)).getText().toString());

        // The button does nothing until the video's detail has come; it is tapped until it collects.
        CollectionLayout collect = detail.findViewById(R.id.short_video_collect);
        // Each poll clicks once until the success toast appears. performClick returns false when
        // no listener handled the click, which ends the wait, so the assertion below reports the
        // failure instead of the wait timing out.
        TestTJBase.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) || !collect.performClick());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", ((TextView) collect.findViewById(R.id.tv_collect)).getText().toString());

        // On mobile data (Robolectric's network) the video plays from its start button; back on the
        // page, the prompt's 取消 stops it.
        GSYBaseVideoPlayer video = detail.findViewById(R.id.vod_player);
        video.getStartButton().performClick();
        TestTJBase.idleUntil(() -> video.getCurrentPositionWhenPlaying() > 0);
        // After the pause and resume, the newest alert dialog must be the mobile-data prompt read
        // on the next line.
        opened.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前为非WIFI状态，继续观看会使用您的移动流量", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the cancel click posted before the play state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isInPlayingState());

        // 举报 opens the feedback screen in its report form.
        detail.findViewById(R.id.short_video_report).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserFeedbackActivity.class.getName(), report.getComponent().getClassName());
        // false is the default, so a missing extra fails the assertion.
        assertTrue(report.getBooleanExtra("key_is_feed_report", false));

        // 我的收藏 lists it and opens it in the portrait player.
        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        // The collection screen is built without an intent. Its rows depend on the collect step
        // above having succeeded.
        RecyclerView rows = mine.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent player = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShortVideoSmallDetailActivity.class.getName(), player.getComponent().getClassName());
        // The value must be 1; getIntExtra returns 0 when the extra is missing.
        assertEquals(1, player.getIntExtra(ShortVideoSmallDetailActivity.INTENT_KEY_FROM_BOOLEAN, 0));
        // which shows it full screen with its title
        ShortVideoSmallDetailActivity portrait = Robolectric.buildActivity(ShortVideoSmallDetailActivity.class, player).setup().get();
        // The fragment's view exists only after its content loads, and waiting on it avoids a null
        // from getView below.
        TestTJBase.idleUntil(() -> portrait.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView() != null);
        Fragment full = portrait.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(full instanceof ShortVideoFullFragment);
        assertEquals("东湖樱花开了", ((TextView) full.getView().findViewById(R.id.tv_title)).getText().toString());
        // and its 赞 with the video's likes, which takes the member's
        TextView likes = full.getView().findViewById(R.id.tv_top_count);
        // The like count starts at 210, and the tap below must raise it by exactly one, to 211.
        TestTJBase.idleUntil(() -> "210".equals(likes.getText().toString()));
        full.getView().findViewById(R.id.iv_top_bg).performClick();
        TestTJBase.idleUntil(() -> "211".equals(likes.getText().toString()));
        assertEquals("211", likes.getText().toString());

        // Opened again, the detail says the member collected it.
        ShortVideoDetailActivity again = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        // The saved intent from the list row is reused, so the same video is opened again.
        TestTJBase.idleUntil(() -> again.findViewById(R.id.tv_collect) != null);
        TextView state = again.findViewById(R.id.tv_collect);
        // The collected state is shown only after the detail request returns, so the text is
        // polled rather than read once.
        TestTJBase.idleUntil(() -> "已收藏".equals(state.getText().toString()));
        assertEquals("已收藏", state.getText().toString());
    }
}
