/*
 * Checks the two activity lists the mine page opens. The hot list shows every activity, and a
 * tapped row opens that activity's detail. The member's own list shows only the activities the
 * member signed up for. The test logs out before and after, and between the two lists it signs up
 * for activity 3 through BaseModel.
 */
package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuodongListActivityTest {
    private static final String PHONE = "13712345679";

    @Before
    public void setUp() throws Exception {
        TestHuodong.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * Waits until the list's adapter holds exactly count rows, then returns the list so its text
     * can be read.
     */
    private static RecyclerView rows(HuodongListActivity list, int count) throws Exception {
        RecyclerView rows = ((SmartRefreshView) list.findViewById(com.tj.huodong.R.id.refreshLayout)).getRecyclerView();
        TestTJBase.idleUntil(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void hotListsEveryActivityAndMineOnlyTheOnesTheMemberSignedUpFor() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        ViewPager carousel = mine.requireView().findViewById(R.id.mine_vp);
        TestTJBase.idleUntil(() -> carousel.getAdapter() != null);
        assertEquals(3, carousel.getAdapter().getCount());

        MineTestSupport.click(mine, R.id.rl_hot);
        HuodongListActivity hot = MineTestSupport.next(mine.requireActivity(), HuodongListActivity.class);
        RecyclerView hotRows = rows(hot, 3);
        String shown = MineTestSupport.listText(hotRows);
        assertTrue(shown, shown.contains("春日健步行") && shown.contains("城市摄影大赛") && shown.contains("江城四季摄影征集"));
        // Row 0 is the WALK activity, so the detail Intent it starts carries activityId 1.
        hotRows.getChildAt(0).performClick();
        Intent detail = shadowOf(hot).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(TestHuodong.WALK, detail.getIntExtra("activityId", 0));

        Map<String, String> phone = new HashMap<>();
        phone.put("mobilephone", PHONE);
        BaseModel.instance().getAuthCode(phone).blockingFirst();
        Map<String, String> entry = new HashMap<>();
        entry.put("activityId", "3");
        // The entry carries the logged-in member's id, which ties it to that member's own list.
        entry.put("memberId", "" + User.getInstance().getUserId());
        entry.put("name", "江城读者");
        entry.put("phone", PHONE);
        entry.put("validCode", TestHuodong.codeSentTo(PHONE));
        entry.put("valueList", "[]");
        // suc of 1 in the reply marks the sign-up as accepted.
        assertEquals(1, new JSONObject(BaseModel.instance().addApplyMember(entry).blockingFirst()).getInt("suc"));

        MineTestSupport.click(mine, R.id.rl_huodong);
        HuodongListActivity mineList = MineTestSupport.next(mine.requireActivity(), HuodongListActivity.class);
        // Only the activity 3 entry belongs to the member, so exactly one row is expected and WALK
        // must be absent.
        shown = MineTestSupport.listText(rows(mineList, 1));
        assertTrue(shown, shown.contains("江城四季摄影征集"));
        assertFalse(shown, shown.contains("春日健步行"));
    }
}
