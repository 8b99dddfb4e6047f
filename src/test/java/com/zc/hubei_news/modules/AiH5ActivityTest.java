/*
 * Checks, under Robolectric, that tapping the home screen's AI button starts an activity whose
 * intent, replayed into AiH5Activity, makes its WebView load the host's deepseekchat page, and
 * that the header's left icon then finishes that activity. The home controller is kept in a field
 * so that tearDown can close it after the test.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AiH5ActivityTest {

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
    public void theHomeAiButtonOpensTheAssistantAndBackLeavesIt() throws Exception {
        TestTJBase.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.btn_ai_tool).performClick();
        // Robolectric starts nothing on the click; the shadow only records the intent, which the
        // next line replays to build the assistant screen itself.
        Intent intent = shadowOf(main).getNextStartedActivity();

        AiH5Activity activity = Robolectric.buildActivity(AiH5Activity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The expected address is the configured host with the fragment path appended, so it
        // follows whatever host TestTJBase.setUp configures.
        assertEquals(TJBase.getInstance().getHost() + "fhshare/#/deepseekchat", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
