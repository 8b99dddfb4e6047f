package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tj.tjbase.route.RouterHarness;
import com.zc.hubei_news.R;
import com.zc.hubei_news.tracking.TJPrivacyPolicyHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The launcher path as StartRun takes it: the launcher Intent to SplashActivity, each started
 * Intent handed to the next activity, the main looper run on its clock.
 */
final class LauncherPath {
    final Application app;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    LauncherPath() throws Exception {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        RouterHarness.init(app);
    }

    Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * A start after the consent was given on an earlier one, until the splash ad shows.
     */
    Activity agreedStart(Intent intent) throws Exception {
        TJPrivacyPolicyHelper.setAgreed(app, true);
        Activity splash = start(intent);
        View banner = splash.findViewById(R.id.dynamic_convenientBanner);
        run(() -> banner.getVisibility() == View.VISIBLE, 10_000);
        return splash;
    }

    /**
     * Skips the ad of an agreed start and starts MainActivity with the Intent the splash built.
     */
    Activity main(Intent launch) throws Exception {
        Activity splash = agreedStart(launch);
        splash.findViewById(R.id.daojishi_ll).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        run(() -> false, 200);
        return controller.get();
    }

    /**
     * Closes the screens the path started, so that an answer still on its way lays out no view
     * between two tests (Robolectric has no application then).
     */
    void close() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    Intent nextStarted(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        run(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    void run(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
