/*
 * Drives the app from launcher resolution through the consent dialog, the splash and every
 * MainActivity bottom tab, capturing each screen as a numbered PNG. step() is the clock: each call
 * advances the paused main looper 100 ms and sleeps 20 ms of real time so work off the main thread
 * can progress. run() repeats step() until a condition holds or a wall-clock deadline passes.
 * start() builds whatever activity an explicit Intent names. The shots counter is shared by every
 * shot() call, so file names follow capture order.
 */
package com.zc.hubei_news.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tj.tjbase.route.RouterHarness;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.MainBottomTabView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start: the program run as Android runs it, against the stand-in server. The Application
 * comes from the manifest, the launcher activity from its MAIN/LAUNCHER filter; the consent dialog
 * is accepted by its agree button, the splash ad runs its countdown, and MainActivity's bottom
 * tabs are selected one by one. Each screen reached is saved in target/screens/. This only does
 * the host's part (looper and clock, ARouter's route list, handing each started Intent on) and
 * asserts nothing; it is not one of the tests (mvn -P start test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    /**
     * Relative to the working directory; it is created before the first capture.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before formatting, so the first file is 01.png.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer.start();
        // Both are called before any activity exists, so every request the screens make reaches a
        // freshly reset server.
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        RouterHarness.init(app);
        dir.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // get(0) throws if the manifest declares no launcher activity. Setting the class name
        // makes the Intent explicit, which start() needs because it reads getComponent().
        launch.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = start(launch);

        // The dialog raised during the splash's setup; if none was created this is null and the
        // wait below throws.
        Dialog consent = ShadowDialog.getLatestDialog();
        run(() -> consent.isShowing());
        shot(consent.getWindow().getDecorView(), "consent dialog");
        consent.findViewById(R.id.tv_privacy_agree).performClick();

        Intent next = null;
        // The ad capture fires once 3 s of real time have passed (end - 17000), by which point the
        // looper has run a couple of seconds of its own clock.
        long end = System.currentTimeMillis() + 20_000;
        boolean adShot = false;
        while (next == null && System.currentTimeMillis() < end) {
            step();
            if (!adShot && System.currentTimeMillis() > end - 17_000) {
                shot(splash.getWindow().getDecorView(), "splash ad");
                adShot = true;
            }
            // getNextStartedActivity removes the Intent it returns, so each started activity is
            // seen once.
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("START: the splash screen started nothing");
            return;
        }
        Activity main = start(next);
        // A condition that never holds makes run() wait its full 2 s.
        run(() -> false, 2_000);
        MainBottomTabView tabs = main.findViewById(R.id.main_bottom_layout);
        // A layout without the tab bar gives zero tabs, and the loop is skipped.
        int count = tabs == null ? 0 : tabs.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = tabs.getChildAt(i);
            tab.performClick();
            run(() -> false, 3_000);
            shot(main.getWindow().getDecorView(), "MainActivity tab " + i);
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are attached
        // before the first step.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        step();
        return activity;
    }

    private void step() throws InterruptedException {
        // Only tasks due within these 100 ms run; later delayed posts stay queued for the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private void run(BooleanSupplier done) throws InterruptedException {
        run(done, 10_000);
    }

    private void run(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
    }

    private void shot(View root, String what) throws Exception {
        // An unlaid-out view cannot back a bitmap; the counter is not advanced, so numbering stays
        // gapless.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            System.out.println("START: " + what + " has no size");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d.png", ++shots));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: " + file + " shows " + what);
    }
}
