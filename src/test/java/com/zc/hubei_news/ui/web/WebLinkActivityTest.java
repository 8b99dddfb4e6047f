/*
 * Opens a feed item of the outer-link type through OpenHandler and checks that WebLinkActivity
 * loads the link's page and takes its title from the link. The test takes the intent OpenHandler
 * started, builds the activity from it and waits for the web view to load. It then has the page
 * report a title of its own.
 */
package com.zc.hubei_news.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebLinkActivityTest {

    @Test
    public void aFeedOuterLinkShowsItsPageAndTitle() throws Exception {
        TestTJBase.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content item = DetailTestSupport.feedItem(499, Content.Type.EXPLICIKLINK);
        OpenHandler.openContent(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // OpenHandler routes this content type to WebLinkActivity rather than to another web
        // screen.
        assertEquals(WebLinkActivity.class.getName(), intent.getComponent().getClassName());
        WebLinkActivity activity = Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(activity.webView);
        TestTJBase.idleUntil(() -> page.getLastLoadedUrl() != null);

        // data/detail.json's outer link 2201.
        assertEquals(StubServer.BASE_URL + "zc/h5/outer_2201.html", page.getLastLoadedUrl());
        assertEquals("湖北省政府门户网站", activity.titleView.getText().toString());
        // the link's title stays when the page reports its own
        page.getWebChromeClient().onReceivedTitle(activity.webView, "outer_2201.html");
        assertEquals("湖北省政府门户网站", activity.titleView.getText().toString());
    }
}
