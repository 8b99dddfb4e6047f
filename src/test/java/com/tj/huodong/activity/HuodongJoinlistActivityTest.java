/*
 * Logs a member in, opens the join list of activity WALK from its detail page, and checks the sort
 * tabs and the vote flow. Each sort tab is a HuodongJoinListSortFragment, found in the fragment
 * manager by its sortByWhat argument. titles waits until that page's adapter holds the expected
 * count. The first test signs up a fourth entrant through BaseModel before opening the list, so
 * there it expects four rows, and the second test expects three.
 */
package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tj.huodong.R;
import com.tj.huodong.TJHuodongProviderImpl;
import com.tj.huodong.TestHuodong;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuodongJoinlistActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
        TestHuodong.login(app, 7002, "钱二");
    }

    /** From the detail page's join-list button to the list of the activity's entries. */
    private HuodongJoinlistActivity openJoinList() throws Exception {
        // The provider's launch asks for the detail screen; because setUp leaves no H5 address, it
        // is the native HuodongDetailActivity.
        new TJHuodongProviderImpl().launchHuodongDetailActivity(app, TestHuodong.WALK, 0, "春日健步行");
        HuodongDetailActivity detail = TestHuodong.startNext(app, HuodongDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the join-list button to be shown
        // before clicking it.
        TestTJBase.idleUntil(() -> detail.findViewById(R.id.button_joinlist).isShown());
        detail.findViewById(R.id.button_joinlist).performClick();
        return TestHuodong.startNext(app, HuodongJoinlistActivity.class);
    }

    /** The entries the page of the given sort tab shows, once loaded. */
    private static List<String> titles(HuodongJoinlistActivity list, int tab, int expected) throws Exception {
        List<String> titles = new ArrayList<>();
        // The page may not exist yet and its adapter fills asynchronously, so both a null adapter
        // and a short count are waited out.
        TestTJBase.idleUntil(() -> adapter(list, tab) != null && adapter(list, tab).getItemCount() == expected);
        HuodongJoinlistAdapter adapter = adapter(list, tab);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is named by its apply-form title, which in these lists is the entrant's
            // name.
            titles.add(adapter.getItem(i).getApplyFormTitle());
        }
        return titles;
    }

    private static HuodongJoinlistAdapter adapter(HuodongJoinlistActivity list, int tab) {
        HuodongJoinListSortFragment page = page(list, tab);
        return page != null ? page.getAdapter() : null;
    }

    /** The page of the sort tab (its column id is tab + 1). */
    private static HuodongJoinListSortFragment page(HuodongJoinlistActivity list, int tab) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HuodongJoinListSortFragment
                    && fragment.getArguments().getInt("sortByWhat") == tab + 1) {
                return (HuodongJoinListSortFragment) fragment;
            }
        }
        return null;
    }

    private static void signUp(String name, String phone) throws Exception {
        Map<String, String> code = new HashMap<>();
        code.put("mobilephone", phone);
        // A code must be requested before codeSentTo can read it back; blockingFirst waits for
        // each call to finish, so the steps run in order.
        BaseModel.instance().getAuthCode(code).blockingFirst();
        Map<String, String> entry = new HashMap<>();
        entry.put("activityId", "" + TestHuodong.WALK);
        entry.put("name", name);
        entry.put("phone", phone);
        entry.put("validCode", TestHuodong.codeSentTo(phone));
        // valueList is a JSON array, passed as a string, of answers to the activity's custom
        // fields, keyed by customUUID.
        entry.put("valueList", "[{\"customUUID\":\"f-team\",\"type\":\"1\",\"value\":\"江城中学\"},"
                + "{\"customUUID\":\"f-size\",\"type\":\"3\",\"value\":\"L\"}]");
        BaseModel.instance().addApplyMember(entry).blockingFirst();
    }

    @Test
    public void listsTheEntriesNewestFirstAndByVotesOnTheHotTab() throws Exception {
        signUp("孙三", "13712340003");
        HuodongJoinlistActivity list = openJoinList();

        // The new sign-up heads the newest-first tab. The hot tab orders by votes, so the same
        // entry comes last there.
        assertEquals(List.of("孙三", "刘敏", "陈立", "王晓"), titles(list, 0, 4));
        assertEquals("已有4人参加", ((TextView) list.findViewById(R.id.huodong_joinlist_joincount)).getText().toString());
        // a load more past the last entry keeps the count
        RefreshLayout more = ((SmartRefreshView) page(list, 0).getView().findViewById(R.id.refreshLayout)).getSmartRefreshLayout();
        // autoLoadMore requests the next page; either end state counts as done, because no further
        // entries exist.
        more.autoLoadMore();
        TestTJBase.idleUntil(() -> more.getState() == RefreshState.LoadFinish || more.getState() == RefreshState.None);
        assertEquals("已有4人参加", ((TextView) list.findViewById(R.id.huodong_joinlist_joincount)).getText().toString());

        list.findViewById(R.id.huodong_joinlist_rank_hot).performClick();
        assertEquals(List.of("陈立", "王晓", "刘敏", "孙三"), titles(list, 1, 4));
    }

    @Test
    public void anEntryOpensItsDetailWhereAVoteCountsOncePerDay() throws Exception {
        HuodongJoinlistActivity list = openJoinList();
        titles(list, 0, 3);
        RecyclerView recycler = ((SmartRefreshView) page(list, 0).getView().findViewById(R.id.refreshLayout))
                .getRecyclerView();
        // Measuring the recycler and laying it out at 1080 by 1920 creates its view holders;
        // without this, findViewHolderForAdapterPosition has nothing to return.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        HuodongJoinItemDetailActivity detail = TestHuodong.startNext(app, HuodongJoinItemDetailActivity.class);
        TextView votes = detail.findViewById(R.id.tv_join_item_votes);
        TestTJBase.idleUntil(() -> votes.getText().length() > 0);
        assertEquals("刘敏", ((TextView) detail.findViewById(R.id.tv_join_item_title)).getText().toString());
        assertEquals("4票", votes.getText().toString());

        detail.findViewById(R.id.btn_join_item_vote).performClick();
        // One vote raises the count from 4 to 5, and the button is then disabled for the rest of
        // the day.
        TestTJBase.idleUntil(() -> "5票".equals(votes.getText().toString()));
        assertEquals("恭喜您，投票成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("今日已投票", ((TextView) detail.findViewById(R.id.btn_join_item_vote)).getText().toString());
        assertFalse(detail.findViewById(R.id.btn_join_item_vote).isEnabled());

        detail.finish();
        // On finishing, the detail reports the changed vote count to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(5, shadowOf(detail).getResultIntent().getIntExtra("zanCount", 0));
    }
}
