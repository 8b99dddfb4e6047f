package com.zc.hubei_news.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void whatTheUserOpenedIsListedAndCanBeDeleted() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // As a detail screen records the opening.
        AddHistoryParams params = new AddHistoryParams();
        params.setContentType(1);
        params.setContentID(9102);
        params.setImageUrl("");
        params.setDeviceId(DeviceUtils.getAndroidID());
        params.setSourceType(2);
        params.setTitle("江滩樱花开了");
        params.setVideoUrl("");
        params.setUserId(User.getInstance().getUserId());
        Map<String, Object> map = new HashMap<>();
        map.put("data", JSON.toJSONString(params));
        List<String> answers = new ArrayList<>();
        BaseModel.instance().addHistoryRecord(map).subscribe(answers::add);
        TestTJBase.idleUntil(() -> !answers.isEmpty());

        MineTestSupport.clickGrid(mine, 3);
        HistoryActivity history = MineTestSupport.next(mine.requireActivity(), HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(list).contains("江滩樱花开了"));

        // read again from the list, the content keeps the row's id: 删除 still takes it away
        answers.clear();
        BaseModel.instance().addHistoryRecord(map).subscribe(answers::add);
        TestTJBase.idleUntil(() -> !answers.isEmpty());
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
