/*
 * Sets an H5 address on TJBase and checks that launching an activity then opens the web page
 * instead of the native detail. The page address is built from the base address, client=1 and the
 * activity id. The test also checks that the WebView's file access and mixed-content settings are
 * restricted.
 */
package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tj.huodong.R;
import com.tj.huodong.TJHuodongProviderImpl;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TJBase;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewHuodongH5ActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
    }

    @After
    public void tearDown() {
        // TJBase is a shared instance, so the address is cleared after the test; without this,
        // later tests would open H5 pages as well.
        TJBase.getInstance().withH5Address(null);
    }

    @Test
    public void withAnH5AddressTheActivityOpensAsTheH5Page() throws Exception {
        String h5 = StubServer.BASE_URL + "huodong/h5/";
        TJBase.getInstance().withH5Address(h5);

        new TJHuodongProviderImpl().launchHuodongDetailActivity(app, TestHuodong.WALK, 0, "春日健步行");
        NewHuodongH5Activity page = TestHuodong.startNext(app, NewHuodongH5Activity.class);

        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(h5 + "activity_detail?client=1&activityId=1", url);
        // The page is fetched from StubServer directly, because Robolectric's WebView renders
        // nothing that could be inspected.
        String html = new String(StubServer.fetch(url), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>春日健步行</h1>"));
        // a page with the native bridge reads no local files and loads no plain-http script into https
        WebSettings settings = ((WebView) page.findViewById(R.id.webview)).getSettings();
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
