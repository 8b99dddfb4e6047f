package com.zc.hubei_news.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // As the detail screen's CollectionLayout sends it.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("contentId", 9101);
        map.put("contentType", 1);
        map.put("fromFlag", 0);
        map.put("title", "长江大桥夜景");
        map.put("imgUrl", "");
        map.put("publishTime", "2024-05-01 10:00:00");
        BaseModel.instance().addMemberCollect(map).blockingFirst();

        MineTestSupport.clickGrid(mine, 1);
        MineCollectActivity collect = MineTestSupport.next(mine.requireActivity(), MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(list).contains("长江大桥夜景"));

        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() throws Exception {
        MineFragment mine = MineTestSupport.showMine();
        MineTestSupport.clickGrid(mine, 1);
        MineCollectActivity collect = MineTestSupport.next(mine.requireActivity(), MineCollectActivity.class);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        MineTestSupport.next(collect, UserLoginActivity.class);
    }
}
