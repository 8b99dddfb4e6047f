/*
 * Exercises the anchor show home screen end to end under Robolectric. Before each test the
 * module's launch call starts the home screen from the host, and the test opens it and waits for
 * its refresh list to fill. Tests then read section titles, anchor names, line names and statuses
 * from the rows. They also click rows to open the more screen and check its title and list, or
 * check the toast an upcoming line shows.
 */
package com.tj.tjanchorshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveShowHomeTest {
    /**
     * Owns every activity the test opens; tearDown closes them after each test.
     */
    private final AnchorTestSupport support = new AnchorTestSupport();
    private LiveShowHomeActivity home;
    private RecyclerView homeList;

    @Before
    public void setUp() throws Exception {
        support.setUp();
        // The launch only starts an Intent from the host; openStartedBy then builds the activity
        // it names.
        new TJAnchorShowImpl().launchAnchorShowPushHome(support.host());
        home = support.openStartedBy(support.host());
        // Waits for the home list to have rows before any test reads it.
        homeList = AnchorTestSupport.loaded(((SmartRefreshView) home.findViewById(R.id.srl_refresh)).getRecyclerView());
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    private static RecyclerView lines(LiveShowMoreActivity more) throws InterruptedException {
        // The more screen's list sits under a different id from the home screen's.
        return AnchorTestSupport.loaded(((SmartRefreshView) more.findViewById(R.id.smart_refresh_layout)).getRecyclerView());
    }

    @Test
    public void showsTheHotAnchorsAndTheLiveUpcomingAndPastLines() {
        // Expected section titles, in their order from top to bottom.
        assertEquals(Arrays.asList("热门主播", "正在直播", "直播预告", "直播回顾"),
                AnchorTestSupport.texts(homeList, R.id.tv_section_title));
        // most followed first
        assertEquals(Arrays.asList("吃货阿美", "李晓雯", "周建国", "琴声悠扬", "旅行者小陈"),
                AnchorTestSupport.texts(homeList, R.id.tv_name));
        assertEquals(Arrays.asList("夜市小吃探店", "早间新闻直播间", "古筝名曲赏析", "两会热点解读", "防汛一线连线", "樱花季赏花路线"),
                AnchorTestSupport.texts(homeList, R.id.tv_live_name));
        // The statuses line up with the line names above: two live, two upcoming, two past.
        assertEquals(Arrays.asList("直播中", "直播中", "预告", "预告", "回顾", "回顾"),
                AnchorTestSupport.texts(homeList, R.id.tv_live_status));
    }

    @Test
    public void moreOfTheLiveSectionListsEveryLiveLine() throws Exception {
        // Looks up a live line row only to make sure the list is laid out; the returned row is not
        // used.
        AnchorTestSupport.row(homeList, R.id.tv_live_name, "早间新闻直播间");
        // Defaults to the item count, a position past the last child, so if no more row is found,
        // getChildAt returns null and the click below fails.
        int liveMore = homeList.getAdapter().getItemCount();
        // the first "more" row closes the live section
        for (int i = 0; i < homeList.getChildCount(); i++) {
            if (homeList.getChildAt(i).findViewById(R.id.tv_more) != null) {
                // This is a child index, which matches the adapter position only while the list is
                // unscrolled.
                liveMore = i;
                break;
            }
        }
        homeList.getChildAt(liveMore).performClick();

        LiveShowMoreActivity more = support.openStartedBy(home);
        assertEquals("正在直播", ((android.widget.TextView) more.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView lines = lines(more);
        assertEquals(Arrays.asList("夜市小吃探店", "早间新闻直播间"), AnchorTestSupport.texts(lines, R.id.tv_live_name));
        assertEquals(Arrays.asList("直播中", "直播中"), AnchorTestSupport.texts(lines, R.id.tv_live_status));
        // a pull past the last line ends the list
        assertTrue(AnchorTestSupport.endsOnAPullPastTheLastRow(more.findViewById(R.id.smart_refresh_layout)));
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    @Test
    public void anAnchorOpensAllOfItsLinesUnderItsName() throws Exception {
        AnchorTestSupport.row(homeList, R.id.tv_name, "李晓雯").performClick();

        LiveShowMoreActivity more = support.openStartedBy(home);
        // A more screen opened from an anchor takes the anchor's name as its title.
        assertEquals("李晓雯", ((android.widget.TextView) more.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("早间新闻直播间", "防汛一线连线"), AnchorTestSupport.texts(lines(more), R.id.tv_live_name));
    }

    @Test
    public void anUpcomingLineTellsWhenItStartsInsteadOfPlaying() {
        AnchorTestSupport.row(homeList, R.id.tv_live_name, "古筝名曲赏析").performClick();

        // The click is checked only through the text of the latest toast.
        assertEquals("直播尚未开始，开始时间：2099-05-08 20:00", ShadowToast.getTextOfLatestToast());
    }
}
