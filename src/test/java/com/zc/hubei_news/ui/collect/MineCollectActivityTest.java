/*
 * Checks the collection list reached from the mine tab's grid, for a logged-in member and for a
 * logged-out user. The member test collects an article from its detail page and finds it in the
 * list. It then uncollects it from that page while the list is stopped, and sees the list empty on
 * return. Last, it collects the article again and removes it with the row's own action. Logging
 * out before and after each test keeps one test's login from reaching the next.
 */
package com.zc.hubei_news.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    @Test
    public void whatTheMemberCollectedIsListedAndCanBeRemoved() throws Exception {
        // showMineLoggedIn puts the mine screen up with a member logged in, so collecting is
        // possible.
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        Content item = DetailTestSupport.feedItem(Content.Type.NEWS);
        NewsDetailTemplateActivity article = DetailTestSupport.readArticle(mine.requireActivity(), item);
        // the page's collect button acts once the member's collect state has arrived
        DetailTestSupport.awaitCollectState(article);
        MineTestSupport.tap(article.findViewById(R.id.btn_collect));
        // The 收藏成功 toast is the sign that the collect request has finished, so the list is opened
        // only after it.
        TestTJBase.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Grid cell 1 opens the collection list.
        MineTestSupport.clickGrid(mine, 1);
        // Kept as a controller so the test can stop and restart the list around the changes made
        // on the detail page.
        ActivityController<MineCollectActivity> collect = Robolectric.buildActivity(MineCollectActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup();
        RecyclerView list = collect.get().findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(list).contains(item.getTitle()));
        // the row's page takes the collect back, then the user comes back to the list
        list.getChildAt(0).performClick();
        // The list is stopped while the detail page is in front, as happens when the user opens a
        // row.
        collect.pause().stop();
        NewsDetailTemplateActivity again = DetailTestSupport.article(shadowOf(collect.get()).getNextStartedActivity(), item.getTitle());
        DetailTestSupport.awaitCollectState(again);
        MineTestSupport.tap(again.findViewById(R.id.btn_collect));
        TestTJBase.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The count falls to 0 only after restart and resume, so the list is expected to reload
        // when the user comes back to it.
        collect.restart().resume();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        // collected there again, it is listed again and the list's 取消收藏 removes it
        collect.pause().stop();
        // The same detail page is reused, and its button now collects the item again.
        MineTestSupport.tap(again.findViewById(R.id.btn_collect));
        TestTJBase.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        collect.restart().resume();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The row's tv_action removes the collection from within the list itself.
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() throws Exception {
        MineFragment mine = MineTestSupport.showMine();
        // Without a login, grid cell 1 still starts the collection screen. That screen then asks
        // the user to log in, finishes, and starts the login page.
        MineTestSupport.clickGrid(mine, 1);
        MineCollectActivity collect = MineTestSupport.next(mine.requireActivity(), MineCollectActivity.class);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(collect.isFinishing());
        MineTestSupport.next(collect, UserLoginActivity.class);
    }
}
