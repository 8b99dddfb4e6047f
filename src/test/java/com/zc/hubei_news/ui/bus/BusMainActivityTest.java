/*
 * Tests the bus home screen opened from the home services grid. The first test goes from the line
 * search through filtering and one line's stations, then on to the news list of the information
 * tab. The second test saves the screen's state, destroys it and rebuilds it from that Bundle.
 * Lists are measured and laid out by hand before their rows are read, so the rows exist as child
 * views.
 */
package com.zc.hubei_news.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BusMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
    }

    @Test
    public void theLineSearchFiltersTheStandInsLines() throws Exception {
        // The home services grid's 行路通 column.
        BusMainActivity main = DetailTestSupport.openHomeColumn(26, BusMainActivity.class);
        // The search bar belongs to the first page's content, which appears only after the screen
        // has set itself up.
        TestTJBase.idleUntil(() -> main.findViewById(R.id.fragment_bus_line_rl_search) != null);
        main.findViewById(R.id.fragment_bus_line_rl_search).performClick();

        Intent lineSearch = shadowOf(main).getNextStartedActivity();
        // declared in the manifest, so a device starts it (checked before Robolectric builds it,
        // which registers an undeclared activity)
        assertNotNull(main.getPackageManager().resolveActivity(lineSearch, 0));
        BusLineListActivity search = Robolectric.buildActivity(BusLineListActivity.class, lineSearch).setup().get();
        RecyclerView lines = search.findViewById(R.id.recyclerView);
        // The list loads after the screen is built, and before any filter it holds 3 lines.
        TestTJBase.idleUntil(() -> lines.getAdapter().getItemCount() > 0);
        assertEquals(3, lines.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.line_edit)).setText("10");
        TestTJBase.idleUntil(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals(2, lines.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs, and layout then gives the list a 480 by 2000 box
        // so that its first rows are bound.
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 2000);
        assertEquals("10路", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_lineCode)).getText().toString());
        // the line opens its stations
        lines.getChildAt(0).findViewById(R.id.content_lin).performClick();
        BusLineDetailActivity line = Robolectric.buildActivity(BusLineDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView stations = line.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> stations.getAdapter().getItemCount() == 4);
        stations.measure(0, 0);
        stations.layout(0, 0, 480, 2000);
        assertEquals("街道口", ((TextView) stations.getChildAt(2).findViewById(R.id.all_tv_station)).getText().toString());

        // the 信息 tab lists the bus news column (743)
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        // Selecting tab 3 moves the pager there. instantiateItem at 3 then returns that page's
        // NewsListFragment, so the test can reach its views.
        tabs.getTabAt(3).select();
        ViewPager pages = main.findViewById(R.id.main_view_pager);
        NewsListFragment news = (NewsListFragment) pages.getAdapter().instantiateItem(pages, 3);
        // The fragment's view is not there at once after the tab change, hence the wait.
        TestTJBase.idleUntil(() -> news.getView() != null);
        RecyclerView rows = ((SmartRefreshView) news.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        TestTJBase.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text views whose text contains the string, ignoring case,
        // and one match is enough.
        rows.findViewsWithText(found, "公交线路调整：地铁接驳线5月20日开通", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void theScreenComesBackFromItsSavedState() throws Exception {
        // Android rebuilds the screen from the state it saved when the user comes back to it, e.g.
        // after the app's process was ended in the background.
        Intent open = DetailTestSupport.openHomeColumn(26, BusMainActivity.class).getIntent();
        ActivityController<BusMainActivity> before = Robolectric.buildActivity(BusMainActivity.class, open).setup();
        TestTJBase.idleUntil(() -> before.get().findViewById(R.id.fragment_bus_line_rl_search) != null);
        Bundle state = new Bundle();
        // Saving between pause and stop follows the order Android uses, and destroy ends the first
        // instance before the rebuild.
        before.pause().saveInstanceState(state).stop().destroy();

        // setup(state) hands the Bundle to the new instance's restore path, as a rebuild after the
        // process has ended does.
        BusMainActivity again = Robolectric.buildActivity(BusMainActivity.class, open).setup(state).get();
        TestTJBase.idleUntil(() -> again.findViewById(R.id.fragment_bus_line_rl_search) != null);
        assertNotNull(again.findViewById(R.id.fragment_bus_line_rl_search));
        // The rebuilt screen still shows all 4 tabs.
        assertEquals(4, ((TabLayout) again.findViewById(R.id.main_tab_layout)).getTabCount());
    }
}
