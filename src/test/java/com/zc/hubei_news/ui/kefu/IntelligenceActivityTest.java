/*
 * Checks that the home screen's service button starts the chat screen, and that this screen shows
 * its title and loads the chat page under the configured host. The test clicks the button on a
 * set-up MainActivity and takes the intent Robolectric records in place of starting a screen. It
 * builds the target screen from that intent, reads the shadow WebView's last loaded URL, then
 * fetches that URL to check the served page names the chat route.
 */
package com.zc.hubei_news.ui.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceActivityTest {

    /**
     * Kept in a field so tearDown can close the home screen that the test builds inside its body.
     */
    private ActivityController<MainActivity> home;

    /**
     * Closes the home screen, so that an answer still on its way lays out no view between two
     * tests (Robolectric has no application then).
     */
    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void theHomeServiceButtonOpensTheServedChatPage() throws Exception {
        TestTJBase.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.btn_kefu).performClick();
        // getNextStartedActivity pops the intent recorded for the click; no screen actually
        // starts, so the chat screen is built from that intent on the next lines.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IntelligenceActivity.class.getName(), intent.getComponent().getClassName());

        IntelligenceActivity activity = Robolectric.buildActivity(IntelligenceActivity.class, intent).setup().get();
        assertEquals("智能客服", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(TJBase.getInstance().getHost() + "fhshare/#/deepseekchat", url);
        // Opens a real connection to the loaded URL, so the host must answer for the test to pass;
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("deepseekchat"));
        }
    }
}
