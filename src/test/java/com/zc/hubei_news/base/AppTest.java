/*
 * Checks the App that Robolectric builds from the manifest: the backend host comes from the
 * manifest's meta-data, and third-party start-up waits on privacy consent. Before consent,
 * tracking is only pre-initialised, push is not started and events are held back. After consent,
 * both start and the held event is reported.
 */
package com.zc.hubei_news.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;

import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.commonsdk.QtConfigure;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.Config;
import com.zc.hubei_news.tracking.TJPrivacyPolicyHelper;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/**
 * The Application as Robolectric starts it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void configuresTheBackendFromTheManifestBaseUrl() throws Exception {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Both the host and the JSON host must equal the value stored under Config.BASE_URL_FIELD.
        String baseUrl = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(Config.BASE_URL_FIELD);

        assertTrue(app instanceof App);
        assertEquals(app, App.getInstance());
        assertEquals(baseUrl, TJBase.getInstance().getHost());
        assertEquals(baseUrl, TJBase.getInstance().getJsonHost());
    }

    @Test
    public void startsTrackingAndPushOnlyAfterPrivacyConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps statics between tests: forget an earlier test's formal init.
        Field formal = TJQuickTrackingManager.class.getDeclaredField("formalInitialized");
        formal.setAccessible(true);
        formal.set(TJQuickTrackingManager.getInstance(), false);
        // A fresh install: App.onCreate pre-initialised tracking and left push alone.
        assertFalse(TJPrivacyPolicyHelper.hasAgreed(app));
        assertTrue(QtConfigure.isPreInitialized());
        assertFalse(QtConfigure.isInitialized());
        assertEquals("", JPushInterface.getRegistrationID(app));
        // An event tracked before consent must not be reported yet.
        TJQuickTrackingManager.getInstance().trackClickEvent("share_click", "home_pg", null);
        assertTrue(QtTrackAgent.getReportedEvents().isEmpty());

        // The splash screen's consent path.
        TJPrivacyPolicyHelper.setAgreed(app, true);
        TJQuickTrackingManager.getInstance().formalInitAfterPrivacyAgreed(app);
        SDKInitManager.initSDKForPrivacy(app);

        assertTrue(QtConfigure.isInitialized());
        // A non-empty registration ID shows that push registered once consent was given.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // the event held before consent is reported now
        assertEquals("share_click", QtTrackAgent.getReportedEvents().get(0).name);
    }
}
