/*
 * Opens special 1512 from the feed's column 1604. It checks the title and the two tab names, then
 * the first tab's two rows and the first row's comment count. Last, it checks that tapping a row
 * starts an article whose body holds the expected text. The recycler helper finds the first tab's
 * list inside the view pager with a depth-first search.
 */
package com.zc.hubei_news.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialTabActivityTest {

    @Test
    public void aSpecialShowsItsTabsAndTheFirstTabsContents() throws Exception {
        Application app = TestHuodong.setUp();
        // the special 1512 of the home list's column 1604
        OpenHandler.openContent(app, DetailTestSupport.feedItem(1604, 1512));

        SpecialTabActivity activity = TestHuodong.startNext(app, SpecialTabActivity.class);
        TextView title = activity.findViewById(R.id.title);
        TabLayout tabs = activity.findViewById(R.id.column_tab_layout);
        // The tabs are added only after the special loads, so their count is awaited before the
        // names are read.
        TestTJBase.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("专题｜长江大保护", title.getText().toString());
        assertEquals("要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("视频", tabs.getTabAt(1).getText().toString());

        RecyclerView first = recycler(activity.findViewById(R.id.column_view_pager));
        // The adapter can still be null before the tab's page is set up, so it is checked before
        // its count.
        TestTJBase.idleUntil(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 2);
        assertEquals(2, first.getAdapter().getItemCount());
        // a row opens its article
        TestTJBase.idleUntil(() -> first.getChildCount() > 0);
        assertEquals("2", ((TextView) first.getChildAt(0).findViewById(R.id.news_comment_count)).getText().toString());
        first.getChildAt(0).performClick();
        // articleBody takes the started intent and the text it waits for, and returns the article
        // body that is then searched.
        String body = DetailTestSupport.articleBody(shadowOf(activity).getNextStartedActivity(), "长江禁渔三周年");
        assertTrue(body.contains("长江禁渔三周年"));
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, else the first one
     * found among its children in child order. It returns null when none exists.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
