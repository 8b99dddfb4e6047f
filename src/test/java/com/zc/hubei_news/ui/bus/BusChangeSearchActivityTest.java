/*
 * Walks through the transfer search. On the bus home screen's third page the test fills both
 * station fields through the suggestion popup and runs the search. It then reads the plan list and
 * one plan's step list. Each screen is built from the intent the screen before it started, so a
 * failure in one step stops the chain there. pick is the shared way to enter a station: it types a
 * name, waits for suggestions and takes the first one.
 */
package com.zc.hubei_news.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusChangeSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils();
    }

    @Test
    public void aTransferSearchPlansThroughTheSharedStation() throws Exception {
        // The home services grid's 行路通 column, its 换乘 tab.
        BusMainActivity main = DetailTestSupport.openHomeColumn(26, BusMainActivity.class);
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        TestTJBase.idleUntil(() -> main.findViewById(R.id.start_edit) != null);
        // a swap of empty fields is refused, and the fields still suggest stations after it
        main.findViewById(R.id.iv_change).performClick();
        assertEquals("站点不能为空", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.start_edit), "汉口");
        pick(main.findViewById(R.id.end_edit), "光谷");
        // The search reads both chosen stations and starts BusChangeSearchActivity, which is built
        // below from that intent.
        main.findViewById(R.id.bus_search).performClick();

        BusChangeSearchActivity results = Robolectric.buildActivity(BusChangeSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView plans = results.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> plans.getChildCount() > 0);
        // No line runs through both; 1路 meets 10路 at 循礼门.
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals("1路", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_start)).getText().toString());
        assertEquals("10路", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_end)).getText().toString());

        plans.getChildAt(0).findViewById(R.id.content_lin).performClick();
        BusChangeLineDetailActivity detail = Robolectric.buildActivity(BusChangeLineDetailActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        RecyclerView steps = detail.findViewById(R.id.recyclerView);
        // The plan's steps are already there when setup returns, so no wait is needed before
        // counting the 11 rows.
        assertEquals(11, steps.getAdapter().getItemCount());
        // Measured and laid out by hand so the RecyclerView creates its child views; without this,
        // getChildAt(4) would have no row to return.
        steps.measure(0, 0);
        steps.layout(0, 0, 480, 4000);
        assertEquals("在循礼门下车，同站换乘", ((TextView) steps.getChildAt(4).findViewById(R.id.change_line_detail_tv)).getText().toString());
    }

    /**
     * The popup is looked up as the application's latest popup window, so only one field can be
     * picking at a time.
     */
    private static void pick(EditText field, String typed) throws Exception {
        field.setText(typed);
        // The suggestions arrive after setText returns, so this waits until the popup is showing
        // and its list holds at least one row.
        TestTJBase.idleUntil(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().<ListView>findViewById(R.id.search_list_lv).getCount() > 0;
        });
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_list_lv);
        // performItemClick with a null view at position 0 fires the list's item listener for the
        // first suggestion.
        suggestions.performItemClick(null, 0, 0);
    }
}
