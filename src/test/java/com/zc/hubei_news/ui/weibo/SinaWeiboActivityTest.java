package com.zc.hubei_news.ui.weibo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
    }

    @Test
    public void theWeiboColumnsListTheirAccountsPosts() throws Exception {
        // 微政务, the home column 14 that OpenHandler.openHomeColumn opens (the city services are
        // reached only through it): the other accounts' posts (data/services.json).
        SinaWeiboActivity other = DetailTestSupport.openHomeColumn(14, SinaWeiboActivity.class);
        assertEquals("微政务", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView posts = other.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("江津发布|2024-05-03 09:00|政务服务中心五一后恢复正常办公时间。|", MineTestSupport.listText(posts));

        // 大美江津: the official account's posts.
        SinaWeiboActivity official = DetailTestSupport.openHomeColumn(11, SinaWeiboActivity.class);
        RecyclerView officialPosts = official.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> officialPosts.getAdapter().getItemCount() == 2);
        assertEquals(2, officialPosts.getAdapter().getItemCount());
    }
}
