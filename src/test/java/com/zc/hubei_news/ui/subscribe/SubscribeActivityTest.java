/*
 * Robolectric tests for the column subscription screen opened from the home page. setUp starts
 * MainActivity, waits for its four column pages, taps the column button and builds
 * SubscribeActivity from the recorded for-result Intent. It then waits for four own columns and at
 * least one other column. Tests tap rows by the name shown (tap, names), hand the screen's result
 * back to the home page by hand and compare the pager's titles (titles).
 */
package com.zc.hubei_news.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    /**
     * Kept so tearDown can drive the home screen through pause, stop and destroy.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    /**
     * Holds the Intent that MainActivity started for a result; receiveResult later needs that same
     * Intent to deliver the result.
     */
    private ShadowActivity.IntentForResult started;
    private SubscribeActivity activity;
    private RecyclerView mine;
    private RecyclerView others;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        // The home pager must show its four columns before the column button is used.
        TestTJBase.idleUntil(() -> pager.getAdapter().getCount() == 4);
        // the home tab's button beside the column tabs
        main.findViewById(R.id.column_sub_btn).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(SubscribeActivity.class, started.intent).setup().get();
        mine = activity.findViewById(R.id.rv_my_columns);
        others = activity.findViewById(R.id.rv_other_columns);
        // Both lists must be loaded: four own columns and at least one column on offer.
        TestTJBase.idleUntil(() -> mine.getAdapter().getItemCount() == 4 && others.getAdapter().getItemCount() > 0);
    }

    /**
     * Closes the home screen, so that an answer still on its way lays out no view between two
     * tests (Robolectric has no application then).
     */
    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void addedAndRemovedColumnsAreSavedAndTheHomeTabsFollow() throws Exception {
        // only the kinds the home tabs show are offered (not 图集)
        assertEquals("[专题, 本地]", names(others).toString());
        // Tapping a row of the other list moves it into the own list. A removal from the own list
        // follows a tap on tv_right, as in both tests.
        tap(others, "本地");
        tap(others, "专题");
        activity.findViewById(R.id.tv_right).performClick();
        tap(mine, "直播");
        // Back finishes the screen and sets the result that is passed on below.
        activity.onBackPressed();
        TestTJBase.idleUntil(() -> activity.isFinishing());

        // Robolectric does not pass results between activities built separately, so the result
        // code and Intent are delivered to the home screen by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        // city columns after the others, as the home page orders them when it starts
        assertEquals("[推荐, 要闻, 政务, 专题, 本地]", titles(pager).toString());
        // kept by the stand-in: the screen opened again lists the same
        RecyclerView again = Robolectric.buildActivity(SubscribeActivity.class).setup().get().findViewById(R.id.rv_my_columns);
        TestTJBase.idleUntil(() -> again.getAdapter().getItemCount() == 5);
        assertEquals("[推荐, 要闻, 政务, 专题, 本地]", names(again).toString());
    }

    @Test
    public void aFixedColumnIsNotRemoved() throws Exception {
        activity.findViewById(R.id.tv_right).performClick();
        tap(mine, "推荐");
        assertEquals("该栏目不能删除", ShadowToast.getTextOfLatestToast());
        // The fixed column stays, so the count is still 4.
        assertEquals(4, mine.getAdapter().getItemCount());
    }

    private static void tap(RecyclerView list, String name) {
        // Indexes come from names, which also lays the list out, so a child index matches the
        // order of the names. This holds only while every row fits into the 2000 px layout.
        int index = names(list).indexOf(name);
        if (index < 0) {
            throw new AssertionError("no column " + name);
        }
        list.getChildAt(index).performClick();
    }

    private static List<String> names(RecyclerView list) {
        // A manual 720 x 2000 layout makes the rows exist as children. Every child must contain
        // tv_column_name.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_column_name)).getText().toString());
        }
        return names;
    }

    private static List<CharSequence> titles(ViewPager pager) {
        List<CharSequence> titles = new ArrayList<>();
        // Titles come from the adapter's getPageTitle, in page order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        return titles;
    }
}
