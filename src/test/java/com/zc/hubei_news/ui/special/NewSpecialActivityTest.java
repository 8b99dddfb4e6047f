/*
 * Tests three routes from a home column list into special-topic screens. A special row opens the
 * new special page with its name, two column tabs and rows. The all-columns button does nothing
 * while the special's data has not arrived. The recommended column's button row opens a special
 * column's contents. Rows are located through itemShowing, which forces a tall layout, so rows
 * beyond a normal screen height are bound and can be searched by text. Each test calls
 * TestTJBase.setUp itself.
 */
package com.zc.hubei_news.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsListFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewSpecialActivityTest {

    // The special of the home column 要闻 (data/home.json: indexMode 1, classfyStyleMode 2) and its
    // columns (data/live.json).
    private static final int COLUMN = 1601;
    /**
     * The special's name as the new special page must show it.
     */
    private static final String TITLE = "专题｜荆楚古城新貌";

    @Test
    public void aSpecialItemOfTheHomeListOpensTheNewSpecialPageWithItsColumns() throws Exception {
        TestTJBase.setUp();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(COLUMN)).commitNow();
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // the row says 专题 | 荆楚古城新貌
        TestTJBase.idleUntil(() -> itemShowing(list, "荆楚古城新貌") != null);
        itemShowing(list, "荆楚古城新貌").performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSpecialActivity.class.getName(), next.getComponent().getClassName());
        NewSpecialActivity special = Robolectric.buildActivity(NewSpecialActivity.class, next).setup().get();
        TextView name = special.findViewById(R.id.tv_special_name);
        TabLayout tabs = special.findViewById(R.id.column_tab_layout);
        RecyclerView columns = special.findViewById(R.id.loadmore_recycler_view);
        // Both conditions must hold in the same poll, since the tab names and the first column's
        // rows are asserted together below.
        TestTJBase.idleUntil(() -> tabs.getTabCount() == 2 && itemShowing(columns, "宜昌：柑橘产业链年产值突破百亿") != null);
        assertEquals(TITLE, name.getText().toString());
        assertEquals("古城", tabTitle(tabs, 0));
        assertEquals("产业", tabTitle(tabs, 1));
        assertNotNull(itemShowing(columns, "荆州古城墙夜游线路开放"));
    }

    @Test
    public void theAllColumnsButtonTappedBeforeTheSpecialHasComeDoesNothing() throws Exception {
        TestTJBase.setUp();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The started intent is left pending and read only after the IO scheduler is replaced
        // below.
        OpenHandler.openContent(main, DetailTestSupport.feedItem(COLUMN, 1535));
        // the network holds the special's answer while the member taps
        RxJavaPlugins.setIoSchedulerHandler(io -> new TestScheduler());
        try {
            NewSpecialActivity special = Robolectric.buildActivity(NewSpecialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            special.findViewById(R.id.btn_show_all_cate).performClick();
            // No popup window shows that the tap was ignored while the data was absent.
            assertNull(shadowOf(special.getApplication()).getLatestPopupWindow());
        } finally {
            // Clearing the handler in finally restores normal IO scheduling for later tests, even
            // when the test fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void theColumnButtonOfTheHomeListOpensTheSpecialColumnWithItsContents() throws Exception {
        TestTJBase.setUp();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 499 is the 推荐 column whose buttons row is searched below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(499)).commitNow();
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // the 推荐 column's buttons (data/home.json appButtons): the first opens column 11 (data/zc.json)
        TestTJBase.idleUntil(() -> itemShowing(list, "专栏") != null);
        // The outer row holds a nested RecyclerView of buttons, so itemShowing is applied again to
        // that inner list.
        RecyclerView buttons = itemShowing(list, "专栏").findViewById(R.id.recycleView);
        itemShowing(buttons, "专栏").performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        SpecialColumnDetailsActivity column = Robolectric.buildActivity(SpecialColumnDetailsActivity.class, next).setup().get();
        RecyclerView contents = column.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> itemShowing(contents, "油菜花开满山岗 组图") != null);
        assertNotNull(itemShowing(contents, "长江大桥夜景灯光秀今晚开启"));
    }

    /**
     * Tabs here use custom views, so the title is read from the TextView inside the tab's custom
     * view rather than from the tab's own text.
     */
    private static String tabTitle(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_special_tab_title)).getText().toString();
    }

    /**
     * The list laid out tall enough to hold every row; the row showing the text, or null.
     */
    private static View itemShowing(RecyclerView list, String text) {
        // Measuring and laying out at exactly 1080 by 8000 pixels makes the list bind as many rows
        // as fit in 8000 pixels instead of one screen's worth. Rows below that height are still
        // not bound and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used. findContainingItemView climbs from it to the list's direct
        // child, and null is returned when nothing matches.
        return found.isEmpty() ? null : list.findContainingItemView(found.get(0));
    }
}
