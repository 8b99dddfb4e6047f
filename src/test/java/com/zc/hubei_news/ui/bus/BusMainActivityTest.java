package com.zc.hubei_news.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
    }

    @Test
    public void theLineSearchFiltersTheStandInsLines() throws Exception {
        // The home services grid's 行路通 column.
        BusMainActivity main = DetailTestSupport.openHomeColumn(26, BusMainActivity.class);
        TestTJBase.idleUntil(() -> main.findViewById(R.id.fragment_bus_line_rl_search) != null);
        main.findViewById(R.id.fragment_bus_line_rl_search).performClick();

        Intent lineSearch = shadowOf(main).getNextStartedActivity();
        // declared in the manifest, so a device starts it (checked before Robolectric builds it,
        // which registers an undeclared activity)
        assertNotNull(main.getPackageManager().resolveActivity(lineSearch, 0));
        BusLineListActivity search = Robolectric.buildActivity(BusLineListActivity.class, lineSearch).setup().get();
        RecyclerView lines = search.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> lines.getAdapter().getItemCount() > 0);
        assertEquals(3, lines.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.line_edit)).setText("10");
        TestTJBase.idleUntil(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals(2, lines.getAdapter().getItemCount());
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 2000);
        assertEquals("10路", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_lineCode)).getText().toString());
    }
}
