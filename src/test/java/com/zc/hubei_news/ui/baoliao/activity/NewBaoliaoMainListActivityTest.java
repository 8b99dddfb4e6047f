/*
 * Tests the tips list opened from the logged-in 我 tab: publishing a tip with a picture, a double
 * submit, likes, and refusing an incomplete tip. Each test starts logged out, then logs in, shows
 * the mine screen and opens the list. tearDown logs out, so no login carries into the next test.
 * openPublish keeps the Intent it started, so the list can later get the publish screen's result
 * through receiveResult, as the system would when that screen finishes.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewBaoliaoMainListActivityTest {
    // a 3x2 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGM4IScHQQxwFgBBAAYZPEVBlgAAAABJRU5ErkJggg==");

    private Application app;
    private MineFragment mine;
    private NewBaoliaoMainListActivity list;
    /**
     * Set by openPublish and used as the request Intent when the result goes back to the list.
     */
    private Intent publishIntent;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        // Clears any login left over before logging in afresh.
        MineTestSupport.logOut();
        mine = MineTestSupport.showMineLoggedIn();
        list = openFromMine();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * The 爆料 row of the "我" tab.
     */
    private NewBaoliaoMainListActivity openFromMine() throws Exception {
        MineTestSupport.click(mine, R.id.rl_new);
        // next() builds the activity from the Intent the click started, checked against the given
        // class.
        return MineTestSupport.next(mine.requireActivity(), NewBaoliaoMainListActivity.class);
    }

    private PublishBaoLiaoActivity openPublish() {
        list.findViewById(R.id.tv_publish).performClick();
        // Removes the started Intent from the queue, so it is taken only once.
        publishIntent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PublishBaoLiaoActivity.class, publishIntent).setup().get();
    }

    @Test
    public void aPublishedTipWithAPictureShowsInMine() throws Exception {
        // The member's own tips, two on the server before anything is published.
        list.findViewById(R.id.tv_tab_mine).performClick();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Called only to lay the list out, so its rows exist as children.
        title(recycler);

        PublishBaoLiaoActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_title)).setText("沿江大道路灯不亮");
        ((EditText) publish.findViewById(R.id.et_content)).setText("晚上一整段都是黑的。");
        RecyclerView pictures = publish.findViewById(R.id.recyclerView);
        // This cell starts the picker Intent that is read once the file exists.
        pictures.getChildAt(0).performClick();
        File picture = new File(app.getCacheDir(), "tip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // Answers the picker as the system would, with the file's Uri as the chosen picture.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        publish.findViewById(R.id.tv_submit).performClick();
        TestTJBase.idleUntil(publish::isFinishing);
        assertEquals("爆料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // The server counts one stored upload, the picture.
        assertEquals(1, StubServer.stat("file.stored"));

        // No data is passed; the list reacts to the result code alone by reloading.
        shadowOf(list).receiveResult(publishIntent, shadowOf(publish).getResultCode(), null);
        // Waits until the reload has put the new tip in the top row, not just until rows exist.
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 0
                && recycler.getChildCount() > 0 && title(recycler).equals("沿江大道路灯不亮"));
        assertEquals("沿江大道路灯不亮", title(recycler));
        // The member's two earlier tips follow the new one.
        assertEquals(3, recycler.getAdapter().getItemCount());
        // and the new one shows its picture
        assertEquals(View.VISIBLE, recycler.getChildAt(0).findViewById(R.id.recyclerView).getVisibility());
        // with the stand-in's member having no avatar, not the avatar of the tip its row showed before
        Object avatar = TestTJBase.glideModel(recycler.getChildAt(0).findViewById(R.id.baoliao_item_userphoto));
        // glideModel gives what Glide was asked to load into the row's avatar; printing it shows
        // the value if the check fails.
        assertFalse(String.valueOf(avatar), String.valueOf(avatar).endsWith("avatar20001.png"));
    }

    @Test
    public void aTipSubmittedTwiceBeforeTheReplyIsPostedOnce() throws Exception {
        list.findViewById(R.id.tv_tab_mine).performClick();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals(2, recycler.getAdapter().getItemCount());

        PublishBaoLiaoActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_title)).setText("沿江大道路灯不亮");
        ((EditText) publish.findViewById(R.id.et_content)).setText("晚上一整段都是黑的。");
        publish.findViewById(R.id.tv_submit).performClick();
        // Both clicks land before the looper runs, so the reply has not arrived between them; the
        // count of 3 below, not 4, shows one post.
        publish.findViewById(R.id.tv_submit).performClick();
        TestTJBase.idleUntil(publish::isFinishing);

        shadowOf(list).receiveResult(publishIntent, shadowOf(publish).getResultCode(), null);
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 2);
        assertEquals(3, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aTipsLikeIsCountedAndKeptInTheList() throws Exception {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        title(recycler);
        // The same TextView is watched before and after the click, so the like must update the
        // bound row in place.
        TextView likes = recycler.getChildAt(0).findViewById(R.id.tv_like_num);
        // the stand-in's first tip (光谷大道, on top) has 12 likes
        TestTJBase.idleUntil(() -> "12".equals(likes.getText().toString()));
        recycler.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TestTJBase.idleUntil(() -> "13".equals(likes.getText().toString()));
        assertEquals("13", likes.getText().toString());

        // the list opened again counts it
        RecyclerView again = openFromMine().findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> again.getAdapter().getItemCount() > 0);
        assertTrue(title(again).contains("光谷大道"));
        assertEquals("13", ((TextView) again.getChildAt(0).findViewById(R.id.tv_like_num)).getText().toString());

        // the row opens the tip's detail with the media's reply
        recycler.getChildAt(0).findViewById(R.id.ll_root).performClick();
        NewBaoliaoDetailActivity detail = MineTestSupport.next(list, NewBaoliaoDetailActivity.class);
        TextView tip = detail.findViewById(R.id.tv_baoliao_title);
        TestTJBase.idleUntil(() -> tip.length() > 0);
        assertEquals("光谷大道路面塌陷", tip.getText().toString());
        assertTrue(MineTestSupport.listText(detail.findViewById(R.id.recyclerView)).contains("记者已赶往现场核实。"));
    }

    @Test
    public void aTipWithoutTitleOrTextIsNotSent() throws Exception {
        PublishBaoLiaoActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_title)).setText("只有标题");
        publish.findViewById(R.id.tv_submit).performClick();

        // Only the title was filled, so the publish screen refuses with a toast and stays open.
        assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        list.findViewById(R.id.tv_tab_mine).performClick();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // the member's own tips, among them one not yet public
        assertTrue(MineTestSupport.listText(recycler).contains("公交站牌信息过期"));
    }

    private static String title(RecyclerView recycler) {
        // measure(0, 0) is UNSPECIFIED in both directions; the 480 by 4000 layout binds the rows.
        // getChildAt(0) is null on an empty list, which is why callers wait for items first.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
        return ((TextView) recycler.getChildAt(0).findViewById(R.id.baoliao_item_title)).getText().toString();
    }
}
