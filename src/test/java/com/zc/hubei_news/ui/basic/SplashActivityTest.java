/*
 * Drives the app's launch from the launcher through a LauncherPath held in the field path, which
 * is created before each test and closed after it. The tests start the launcher intent and answer
 * the consent dialog that ShadowDialog reports. They wait on views with path.run, then follow the
 * intents the splash starts. Those intents lead to MainActivity, to a content page, or to the
 * target of a push or a link.
 */
package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.tracking.TJPrivacyPolicyHelper;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start from the launcher: consent, the splash ad from the stand-in, and on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Every start, wait and started-intent lookup in the tests goes through this one object, so
     * each test gets its own.
     */
    private LauncherPath path;

    @Before
    public void setUp() throws Exception {
        path = new LauncherPath();
    }

    @After
    public void tearDown() {
        path.close();
    }

    @Test
    public void consentThenAdThenMainWithItsTabs_andASecondStartGoesStraightToTheAd() throws Exception {
        Activity splash = path.start(path.launcher());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Agreeing is what lets the splash go on to its ad, so the banner wait below depends on
        // this click.
        consent.findViewById(R.id.tv_privacy_agree).performClick();

        View banner = splash.findViewById(R.id.dynamic_convenientBanner);
        // The banner only shows once the ad has loaded, so the test waits for it instead of
        // checking at once.
        path.run(() -> banner.getVisibility() == View.VISIBLE, 10_000);
        // The countdown view daojishi_ll shows together with the banner, and the skip check
        // further down clicks it.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.daojishi_ll).getVisibility());
        // the countdown of the two pictures (3 s each) ends in MainActivity
        Intent next = path.nextStarted(splash, 20_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it hands over to MainActivity.
        assertTrue(splash.isFinishing());
        ViewGroup tabs = path.start(next).findViewById(R.id.main_bottom_layout);
        // The bottom bar of the main screen is expected to hold 6 children.
        assertEquals(6, tabs.getChildCount());

        // Cleared so that the dialog from the first start cannot answer the check below.
        ShadowDialog.reset();
        Activity second = path.start(path.launcher());
        // Consent given on the first start is remembered, so the second start shows no dialog and
        // goes on to the ad.
        assertNull(ShadowDialog.getLatestDialog());
        View secondBanner = second.findViewById(R.id.dynamic_convenientBanner);
        path.run(() -> secondBanner.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, secondBanner.getVisibility());
    }

    @Test
    public void refusingTheConsentFinishesAndStartsNothing() throws Exception {
        Activity splash = path.start(path.launcher());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        // The condition is never true, so this only lets pending work play out up to the 500 limit
        // before the checks run.
        path.run(() -> false, 500);

        assertTrue(splash.isFinishing());
        // Refusing ends the splash without starting any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(TJPrivacyPolicyHelper.hasAgreed(splash));
    }

    @Test
    public void aClickOnTheAdOpensItsContentAndSkipGoesToMain() throws Exception {
        // Unlike start, no consent click follows here, so agreedStart is expected to begin with
        // consent already given.
        Activity splash = path.agreedStart(path.launcher());
        ViewGroup banner = splash.findViewById(R.id.dynamic_convenientBanner);
        // the pager holds the pages of both pictures; the second opens content 1001, a news item
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        ((ViewGroup) pages.getChildAt(1)).getChildAt(0).performClick();
        // The click starts the news page directly and passes the content id in the cid extra.
        Intent content = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(1001, content.getIntExtra("cid", 0));
        // the first opens its link, which the stand-in's data does not let share
        Activity link = path.agreedStart(path.launcher());
        ViewGroup linkPages = (ViewGroup) ((ViewGroup) link.findViewById(R.id.dynamic_convenientBanner)).getChildAt(0);
        ((ViewGroup) linkPages.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, shadowOf(link).getNextStartedActivity().getIntExtra("isLinkShare", -1));

        // A third start checks the countdown: clicking it skips the wait, goes straight to
        // MainActivity and finishes the splash.
        Activity other = path.agreedStart(path.launcher());
        other.findViewById(R.id.daojishi_ll).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aPushReachesMainAndOpensThePushedVideo() throws Exception {
        // A push payload read from the JMessageExtra extra: n_extras carries content id 1003 with
        // type 9, which the checks below expect to open as a video.
        String push = "{\"msg_id\":\"1\",\"rom_type\":0,\"n_extras\":{\"id\":1003,\"type\":9,\"title\":\"汉口江滩马拉松 视频回顾\"}}";
        // path.main starts the launcher intent and returns MainActivity, which then starts the
        // page for the pushed content itself.
        Activity main = path.main(path.launcher().putExtra("JMessageExtra", push));

        Intent trans = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoTransActivity.class.getName(), trans.getComponent().getClassName());
        // VideoTransActivity is a step in between: once started, it starts the video page, and any
        // class whose name contains Video passes.
        Intent video = path.nextStarted(path.start(trans), 5_000);
        assertTrue(video.getComponent().getClassName(), video.getComponent().getClassName().contains("Video"));

        // a pushed link opens in the app's browser
        String link = StubServer.BASE_URL + "zc/h5/home/ad1518.html";
        // A launch intent that carries a link as its data, and no push extra, makes MainActivity
        // open WebActivity with that same URL.
        Intent web = shadowOf(path.main(path.launcher().setData(Uri.parse(link)))).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getDataString());
    }
}
