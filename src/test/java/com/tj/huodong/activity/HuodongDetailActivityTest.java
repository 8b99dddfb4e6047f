/*
 * Opens an activity from a feed card through OpenHandler. It checks that the detail screen shows
 * the title, the number of entrants, the sponsor, backer and organiser lists and the sign-up
 * button once the data has arrived. It also checks that the rule text reaches the bundled template
 * page through the JavaScript interface.
 */
package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuodongDetailActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
    }

    @Test
    public void theFeedsActivityOpensWithItsSponsorsBackersAndOrganizers() throws Exception {
        Content card = DetailTestSupport.feedItem(Content.Type.ACTIVITY);
        // the feed's card shows the activity's times and, like the detail, that it is under way
        assertEquals("2024-03-01 09:00:00", card.getStartTime());
        assertEquals(2, card.getStatus());
        // openContent only asks for the screen; startNext builds and resumes it from that Intent,
        // and it fails if a different screen was asked for.
        OpenHandler.openContent(app, card);
        HuodongDetailActivity activity = TestHuodong.startNext(app, HuodongDetailActivity.class);
        TextView title = activity.findViewById(R.id.title_huodongdetail);
        // The detail loads asynchronously, so the test idles until the title is filled before it
        // checks any view.
        TestTJBase.idleUntil(() -> title.getText().length() > 0);

        assertEquals("春日健步行", title.getText().toString());
        assertEquals("已有3人参加", ((TextView) activity.findViewById(R.id.count_huodongdetail)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_huodongdetail_on).getVisibility());
        // Adapter item counts are compared, not child views, so the result does not depend on
        // layout having run.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_sponsor)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview_backer)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_chengban)).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.button_signuphuodong).isShown());

        // the rule text goes to the bundled template through the "java" bridge once it has loaded
        WebView rule = activity.findViewById(R.id.webview_huodongrule);
        assertEquals(HuodongDetailActivity.huodong_template_uri, shadowOf(rule).getLastLoadedUrl());
        // Robolectric renders no page, so the test calls the client's onPageFinished itself to
        // trigger what the screen does after loading.
        shadowOf(rule).getWebViewClient().onPageFinished(rule, HuodongDetailActivity.huodong_template_uri);
        HuodongDetailActivity.JSBridgeInterface bridge =
                (HuodongDetailActivity.JSBridgeInterface) shadowOf(rule).getJavascriptInterface("java");
        assertTrue(bridge.getBody(), bridge.getBody().contains("凭报名手机号签到"));
    }
}
