/*
 * Drives Robolectric activities for the anchor show tests and reads rows out of their
 * RecyclerViews. setUp configures TJBase and opens a bare host Activity. openStartedBy then takes
 * the Intent the previous screen last started and builds the activity it names, so a test walks
 * from screen to screen in order. Every controller built is kept in opened and torn down in
 * tearDown. The static helpers wait for a list's adapter to have rows, force a fixed layout so the
 * rows become children, and then match or collect TextViews by id.
 */
package com.tj.tjanchorshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the anchor show tests: opening the Intents the screens start, reading the rows.
 */
final class AnchorTestSupport {
    /**
     * Each controller built by open, in build order; tearDown pauses, stops and destroys every one
     * of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity host;

    /**
     * Must run before host() or openStartedBy. TestTJBase.setUp configures TJBase and the router
     * the screens need, then a plain Activity is opened to serve as the launcher the tests start
     * screens from.
     */
    void setUp() throws Exception {
        TestTJBase.setUp();
        host = open(Activity.class, null);
    }

    void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Walks each controller back through pause, stop and destroy, the reverse of the
            // states setup() brought it to.
            controller.pause().stop().destroy();
        }
    }

    Activity host() {
        return host;
    }

    /**
     * Opens the activity that the given one started last.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T openStartedBy(Activity from) throws Exception {
        // getNextStartedActivity removes the Intent it returns, so reading the same launch a
        // second time fails with the AssertionError below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        // The class comes from the Intent's component, so the Intent must name an explicit class;
        // the cast to T is unchecked and fails only where the caller assigns the result.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is already showing.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        // Waits until the adapter exists and has at least one row; a NullPointerException before
        // the adapter is set counts as not yet. After about 10 s it gives up without failing, and
        // the later assertions then see the missing rows.
        TestTJBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    /**
     * Pulls the list up past its last row; true when it then marks its end (a further pull is refused).
     */
    static boolean endsOnAPullPastTheLastRow(SmartRefreshView list) throws InterruptedException {
        RefreshLayout layout = list.getSmartRefreshLayout();
        layout.autoLoadMore();
        // First waits for the load-more to begin, so the next wait does not pass at once on the
        // starting None state.
        TestTJBase.idleUntil(() -> layout.getState() != RefreshState.None);
        TestTJBase.idleUntil(() -> {
            // Advances the main looper's clock 200 ms per check so the layout's delayed finish can
            // run until it is back to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return layout.getState() == RefreshState.None;
        });
        // autoLoadMore returns false when the layout refuses to start another load, so the negated
        // result reports that the list has marked its end.
        return !layout.autoLoadMore();
    }

    private static void layout(RecyclerView list) {
        // Runs pending main-thread work first, so adapter updates posted there land before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080 by 8000 px bounds let the list attach as many rows as fit in 8000 px; rows
        // below that are not children, and the helpers here do not see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /**
     * The text of the given view in each row shown that has it.
     */
    static List<String> texts(RecyclerView list, int viewId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            // Rows without the view, or where it is not a visible TextView, are skipped, so the
            // result holds only the texts actually shown, in on-screen order.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The row whose given view shows the text.
     */
    static View row(RecyclerView list, int viewId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            // The first match from the top wins, so if two rows show the same text the upper one
            // is returned.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
