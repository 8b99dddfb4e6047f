/*
 * Holds the shared state of the self-media tests. setUp resets TestTJBase, clears the User
 * singleton and opens a plain host Activity from which provider calls start their screens.
 * started() takes the next Intent the host started. open builds the named activity and records its
 * controller, so tearDown can pause, stop and destroy each one and then log the user out. texts
 * lays a RecyclerView out at a fixed size before reading one view's text from each laid-out row.
 */
package com.tj.tjmediasub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the self-media tests: the Intent the provider builds, opening it, the rows shown.
 */
final class MediaBoardTestSupport {
    static final int CHANNEL_ID = 101;
    static final String CHANNEL_NAME = "城市发布";

    /**
     * Every controller built by open is kept here so that tearDown can take it through to destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity host;

    void setUp() throws Exception {
        TestTJBase.setUp();
        User.getInstance().clearUserInfo();
        // The host is opened with a null Intent through the private open, so it is recorded and
        // destroyed in tearDown like any other screen.
        host = open(Activity.class, null);
    }

    void login(int userId) {
        User user = User.getInstance();
        user.setUserId(userId);
        user.setIsLogined(true);
        // The value 2 is stored under "user_login_status" alongside the singleton's flags.
        // tearDown writes 1 back under the same key.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_login_status", 2);
    }

    void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Controllers are taken down in the order they were opened, the host first.
            controller.pause().stop().destroy();
        }
        User.getInstance().clearUserInfo();
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_login_status", 1);
    }

    Activity host() {
        return host;
    }

    /**
     * The Intent a provider call started from the host.
     */
    Intent started() {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next
        // screen started. A null result means the provider call started nothing.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        // The class is resolved from the Intent's component name, so the Intent must be explicit.
        // An implicit Intent has no component, and getComponent() returns null.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start, postCreate and resume, and makes it
        // visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Lays the list out and returns the text of the given view of each row shown.
     */
    static List<String> texts(RecyclerView list, int viewId) {
        // Idling first lets posted adapter updates land before the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured at a fixed 1080 by 5000 pixels. Only children laid out inside that
        // area are read, so rows below it do not appear in the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(viewId);
            // Rows that lack the view are skipped, so the returned list can be shorter than the
            // child count.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        TestTJBase.idleUntil(done);
    }
}
