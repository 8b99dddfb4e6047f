/*
 * Goes from the live-show home's hot-anchor section to the anchor list and checks the list's
 * category tabs and the rows of each tab. Each tab's page is an AnchorListFragment, found by its
 * categoryId argument once its view exists. AnchorTestSupport waits for rows to load and reads
 * their texts. The shared support object is set up before each test and torn down after it.
 */
package com.tj.tjanchorshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.pull.AnchorListActivity;
import com.tj.tjanchorshow.pull.AnchorListFragment;
import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnchorListActivityTest {
    private final AnchorTestSupport support = new AnchorTestSupport();

    @Before
    public void setUp() throws Exception {
        support.setUp();
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    private static RecyclerView anchorsOf(AnchorListActivity list, int categoryId) throws InterruptedException {
        // The page may not be attached yet, so the test waits for it before reading its list.
        TestTJBase.idleUntil(() -> page(list, categoryId) != null);
        return AnchorTestSupport.loaded(((SmartRefreshView) page(list, categoryId).getView().findViewById(R.id.smart_refresh))
                .getRecyclerView());
    }

    private static Fragment page(AnchorListActivity list, int categoryId) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped, since its refresh view cannot be looked up
            // yet.
            if (fragment instanceof AnchorListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("categoryId") == categoryId) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void listsTheAnchorsOfEachCategoryTab() throws Exception {
        new TJAnchorShowImpl().launchAnchorShowPushHome(support.host());
        LiveShowHomeActivity home = support.openStartedBy(support.host());
        RecyclerView homeList = AnchorTestSupport.loaded(((SmartRefreshView) home.findViewById(R.id.srl_refresh)).getRecyclerView());
        // The section is found by its title text, and its more link starts the anchor list.
        AnchorTestSupport.row(homeList, R.id.tv_section_title, "热门主播").findViewById(R.id.tv_section_more).performClick();

        AnchorListActivity list = support.openStartedBy(home);
        TabLayout tabs = list.findViewById(R.id.tl_label);
        TestTJBase.idleUntil(() -> tabs.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Tabs follow category ids: the first tab is category 1 and the second is category 2, as
        // the anchorsOf calls below rely on.
        assertEquals(Arrays.asList("新闻", "生活", "文艺"), titles);

        RecyclerView news = anchorsOf(list, 1);
        assertEquals(Arrays.asList("李晓雯", "周建国"), AnchorTestSupport.texts(news, R.id.tv_name));
        // only an anchor with a line on air is marked live
        assertEquals(View.VISIBLE, AnchorTestSupport.row(news, R.id.tv_name, "李晓雯").findViewById(R.id.tv_live_status).getVisibility());
        assertEquals(View.GONE, AnchorTestSupport.row(news, R.id.tv_name, "周建国").findViewById(R.id.tv_live_status).getVisibility());
        // a pull past the last anchor keeps the rows and ends the list
        SmartRefreshView newsPage = page(list, 1).getView().findViewById(R.id.smart_refresh);
        assertTrue(AnchorTestSupport.endsOnAPullPastTheLastRow(newsPage));
        assertEquals(Arrays.asList("李晓雯", "周建国"), AnchorTestSupport.texts(news, R.id.tv_name));
        assertEquals(View.GONE, newsPage.findViewById(R.id.empty_layout).getVisibility());

        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(Arrays.asList("吃货阿美", "旅行者小陈"), AnchorTestSupport.texts(anchorsOf(list, 2), R.id.tv_name));
    }
}
