/*
 * Checks the reading history reached from the mine tab: reading an article while logged in adds
 * it, and the row's delete action removes it. Whether a reading was recorded is told from the log,
 * by counting messages under the BaseApi tag that contain 添加历史访问成功, and read waits for that count
 * to rise. Logging out before and after each test keeps the member's login from carrying over.
 */
package com.zc.hubei_news.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * Opens the feed item's article from the tab's screen and waits until the page has recorded
     * the reading.
     */
    private static void read(MineFragment mine, Content item) throws Exception {
        // The count is taken before opening, so the wait sees a new record and not one left by an
        // earlier read.
        long before = recorded();
        DetailTestSupport.readArticle(mine.requireActivity(), item);
        TestTJBase.idleUntil(() -> recorded() > before);
    }

    private static long recorded() {
        // The tag must match exactly, trailing space included, and each matching log line counts
        // once.
        return ShadowLog.getLogsForTag("BaseApi ").stream().filter(log -> log.msg.contains("添加历史访问成功")).count();
    }

    @Test
    public void whatTheUserOpenedIsListedAndCanBeDeleted() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        Content item = DetailTestSupport.feedItem(Content.Type.NEWS);
        read(mine, item);

        // Grid cell 3 opens the history list.
        MineTestSupport.clickGrid(mine, 3);
        HistoryActivity history = MineTestSupport.next(mine.requireActivity(), HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(list).contains(item.getTitle()));

        // read again, the content keeps the row's id: 删除 still takes it away
        read(mine, item);
        // The delete action sits on the row itself, and the list empties without being reopened.
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
