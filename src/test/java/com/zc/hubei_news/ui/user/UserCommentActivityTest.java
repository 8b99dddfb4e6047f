package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.net.BaseModel;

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
public class UserCommentActivityTest {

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
    public void whatTheMemberWroteIsListed() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // As the comment editor sends it.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("contentId", 9101);
        map.put("contentType", 1);
        map.put("comment", "大桥的灯光真漂亮");
        map.put("contentTitle", "长江大桥夜景灯光秀今晚开启");
        List<String> answers = new ArrayList<>();
        BaseModel.instance().addCommentData(map).subscribe(answers::add);
        // and on a topic, as the topic's comment editor sends it.
        Map<String, Object> topic = new HashMap<>(map);
        topic.put("contentId", 2301);
        topic.put("contentType", 20);
        topic.put("comment", "恩施的山水最美");
        topic.put("contentTitle", "你心中最美的湖北小城");
        BaseModel.instance().addTopicCommentData(topic).subscribe(answers::add);
        TestTJBase.idleUntil(() -> answers.size() == 2);

        MineTestSupport.clickGrid(mine, 2);
        UserCommentActivity comments = MineTestSupport.next(mine.requireActivity(), UserCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertTrue(MineTestSupport.listText(list).contains("大桥的灯光真漂亮"));
        assertTrue(MineTestSupport.listText(list).contains("恩施的山水最美"));
        // with the title of what was commented on
        assertTrue(MineTestSupport.listText(list).contains("长江大桥夜景灯光秀今晚开启"));
    }
}
