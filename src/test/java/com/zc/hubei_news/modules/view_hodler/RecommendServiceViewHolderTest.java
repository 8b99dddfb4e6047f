/*
 * Renders a news-list services card through NewsListAdapter in a visible activity, then taps its
 * mini-program rows and checks the toast each tap raises. setUp builds a content of type 39 that
 * holds two service beans carrying only an id and a name. It then waits until the outer list has
 * bound the card and the card's inner list shows both rows, so each test can read the rows from
 * services directly.
 */
package com.zc.hubei_news.modules.view_hodler;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendServiceViewHolderTest {

    /**
     * The card's inner list of service rows, not the outer feed list.
     */
    private RecyclerView services;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        // The services card as the news list inserts it (content type 39), with two mini programs
        // of the stand-in: one with its WeChat id, one without.
        RecommendServiceData data = new RecommendServiceData();
        List<RecommendServiceData.ServiceJsonArrayBean> beans = new ArrayList<>();
        beans.add(service(3901, "政务小程序"));
        beans.add(service(3906, "生活缴费小程序"));
        data.setServiceJsonArray(beans);
        Content card = new Content();
        card.setContentType(39);
        card.setRecommendServiceData(data);
        List<Content> feed = new ArrayList<>();
        feed.add(card);

        // The activity is made visible so its window is attached and the lists can lay out rows.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        home.setContentView(list);
        list.setAdapter(new NewsListAdapter(home, feed, new CompositeDisposable()));
        // There are two waits: one until the outer list has bound the card, then one until the
        // card's own list has its rows.
        TestTJBase.idleUntil(() -> list.getChildCount() > 0);
        // findViewById searches the outer list's descendants, so it returns the list inside the
        // card.
        services = list.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> services.getChildCount() == 2);
    }

    @Test
    public void aMiniProgramServiceGoesToWeChatWhichIsNotInstalled() throws Exception {
        assertEquals("政务小程序", ((TextView) services.getChildAt(0).findViewById(R.id.tv_service_name)).getText().toString());

        // The tap leads to a toast rather than a started activity, so the test waits on the latest
        // toast.
        services.getChildAt(0).performClick();
        // The WeChat SDK finds no WeChat app on the device.
        TestTJBase.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMiniProgramWithoutItsIdIsNotLaunched() throws Exception {
        // This tap ends at the check for an empty mini-program id, which shows the admin message
        // instead of launching.
        services.getChildAt(1).performClick();
        TestTJBase.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("小程序ID不能为空，请联系后台管理员", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only the id and name are set; every other field of the bean keeps its default.
     */
    private static RecommendServiceData.ServiceJsonArrayBean service(int id, String name) {
        RecommendServiceData.ServiceJsonArrayBean bean = new RecommendServiceData.ServiceJsonArrayBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }
}
