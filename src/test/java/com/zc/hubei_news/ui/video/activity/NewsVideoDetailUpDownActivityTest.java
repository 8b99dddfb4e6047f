package com.zc.hubei_news.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NewsVideoDetailUpDownActivityTest {

    @Test
    public void theCommentButtonGoesToTheCommentsAndBack() throws Exception {
        TestTJBase.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as OpenHandler.openVideoDetailActivity starts it (nothing in the program calls it)
        OpenHandler.openVideoDetailActivity(host, DetailTestSupport.feedItem(Content.Type.VIDEO), 0);
        ActivityController<NewsVideoDetailUpDownActivity> controller = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        NewsVideoDetailUpDownActivity page = controller.get();
        TextView count = page.findViewById(R.id.comment_number);
        // the feed's video 1506 has one comment
        TestTJBase.idleUntil(() -> "1".equals(count.getText().toString()));

        // at the comments the button reads 评论 and leads back to the top
        page.findViewById(R.id.re_comment).performClick();
        assertEquals("评论", count.getText().toString());
        page.findViewById(R.id.re_comment).performClick();
        assertEquals("1", count.getText().toString());

        // the comments are the app's own page, which renders what the bridge hands it
        String url = shadowOf((WebView) page.findViewById(R.id.web_comment)).getLastLoadedUrl();
        try (InputStream html = page.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("function renderComment()"));
        }

        // a link in a comment opens in the app's browser, not in the page that holds the bridge
        WebView comments = page.findViewById(R.id.web_comment);
        assertTrue(shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, StubServer.BASE_URL + "zc/h5/home/ad1518.html"));
        assertEquals(WebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(url, shadowOf(comments).getLastLoadedUrl());
        // back from it, the page is not fetched and its comments not loaded again
        comments.loadUrl("about:blank");
        controller.pause().resume();
        TestTJBase.idleUntil(() -> !"about:blank".equals(shadowOf(comments).getLastLoadedUrl()));
        assertEquals("about:blank", shadowOf(comments).getLastLoadedUrl());
    }
}
