/*
 * Checks that the services grid screen lists the cells it loads, and that clicking a cell opens
 * MultipleContentListActivity with that column's contents. setUp prepares the shared base and
 * xUtils, then fetches the anonymous token before any screen opens, because the screens' requests
 * need it.
 */
package com.zc.hubei_news.ui.bianmin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BianMinMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils();
        // The home page's requests have left the anonymous token that the xUtils calls carry.
        new TokenNetChainImpl().anonymousToken();
    }

    @Test
    public void aGridCellOpensItsColumnsContentList() throws Exception {
        // The home services grid's 便民 column.
        BianMinMainActivity grid = DetailTestSupport.openHomeColumn(15, BianMinMainActivity.class);
        RecyclerView cells = grid.findViewById(R.id.base_recycler_view);
        // The grid fills only after its data arrives, so the test idles until a row is laid out
        // before reading it.
        TestTJBase.idleUntil(() -> cells.getChildCount() > 0);
        assertEquals(3, cells.getAdapter().getItemCount());
        assertEquals("水电气", ((TextView) cells.getChildAt(0).findViewById(R.id.tv_compereitem_name)).getText().toString());

        // Clicking the first cell starts the list screen for its column. The intent is then built
        // into a real activity to check what that screen loads.
        cells.getChildAt(0).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(MultipleContentListActivity.class.getName(), opened.getComponent().getClassName());
        // setup runs create through resume, so the list starts loading here.
        MultipleContentListActivity list = Robolectric.buildActivity(MultipleContentListActivity.class, opened).setup().get();
        RecyclerView contents = ((SmartRefreshView) list.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // The contents arrive later as well, hence a second wait for laid-out rows.
        TestTJBase.idleUntil(() -> contents.getChildCount() > 0);
        // The two contents the stand-in lists under 水电气.
        assertEquals(2, contents.getAdapter().getItemCount());
    }
}
