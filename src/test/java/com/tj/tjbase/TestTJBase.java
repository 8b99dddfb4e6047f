package com.tj.tjbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.route.RouterHarness;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test setup shared by the tjbase tests: the stand-in server, emptied, and TJBase configured as
 * the Application does (host and JSON host from the manifest's BASE_URL meta-data).
 */
public final class TestTJBase {
    public static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private TestTJBase() {
    }

    public static Application setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        String baseUrl = info.metaData.getString(Config.BASE_URL_FIELD);
        TJBase.getInstance().init(app)
                .withDebug(true)
                .withSpFileName("tjbase_test")
                .withHost(baseUrl)
                .withJsonHost(baseUrl)
                .withNodeCode(NODE_CODE)
                .withIcon(android.R.drawable.sym_def_app_icon)
                .withFontType("default");
        RouterHarness.init(app);
        // On a device utilcode's own provider hands it each new process's Application (and so an
        // empty activity list); otherwise ActivityUtils starts from an earlier test's activity.
        Utils.init(app);
        // xUtils drops an @Event click within 300 ms (wall clock) of the last one, which an
        // earlier test may have made.
        Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // A fresh EventBus, so the screens an earlier test left open hear no event of this one
        // (a login's LoginEvent would have their requests refresh this test's token).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return app;
    }

    /**
     * Runs main-thread work (where RxSchedulers delivers results) until done, at most 10 s.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!holds(done) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A condition on views that are not set up yet (no adapter, no row) does not hold yet. */
    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException notYet) {
            return false;
        }
    }

    /** What Glide was last asked to load into the view. */
    public static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
