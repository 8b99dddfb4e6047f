package com.zc.hubei_news.ui.yuedu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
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
public class YueDuMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils();
        // The home page's requests have left the anonymous token that the xUtils calls carry.
        new TokenNetChainImpl().anonymousToken();
    }

    @Test
    public void aCellWithSubColumnsOpensTheirList() throws Exception {
        // The home services grid's 有声悦读 column.
        YueDuMainActivity grid = DetailTestSupport.openHomeColumn(8, YueDuMainActivity.class);
        RecyclerView cells = grid.findViewById(R.id.base_recycler_view);
        TestTJBase.idleUntil(() -> cells.getChildCount() > 0);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("名家朗读", ((TextView) cells.getChildAt(0).findViewById(R.id.text_name)).getText().toString());

        cells.getChildAt(0).performClick();
        YueDuSeListActivity sub = Robolectric.buildActivity(YueDuSeListActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        RecyclerView rows = sub.findViewById(R.id.base_recycler_view);
        TestTJBase.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("散文精选", ((TextView) rows.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(sub).getNextStartedActivity();
        assertEquals(MultipleContentListActivity.class.getName(), opened.getComponent().getClassName());

        // 荆楚故事 has no sub-columns: the grid opens its contents at once
        cells.getChildAt(1).performClick();
        assertEquals(MultipleContentListActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}
