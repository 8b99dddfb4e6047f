/*
 * Drives the search flow from hot word to article under Robolectric. It clears stored search
 * history, opens the search screen and taps a hot word. It then builds the result screen from the
 * intent the search screen started and checks the first row's title and picture, and the detail
 * intent that tapping the row starts. Last, it types a new query into the result page's own box
 * and checks that the list is refilled with a tagged row. Each screen is built from the intent
 * captured from the one before it, so the steps only work in this order.
 */
package com.zc.hubei_news.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void aHotWordShowsTheMatchingContentsAndATapOpensOne() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils().initDaoConfig();
        // Emptying the history first keeps searches stored by earlier runs from changing what the
        // search screen shows.
        new SearchHistoryDao().deteleAll();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(home, SearchActivity.class)).setup().get();
        GridView hotWords = search.findViewById(R.id.keyword_gridview);
        // The hot words load asynchronously, so position 8 below exists only once the adapter
        // reports items.
        TestTJBase.idleUntil(() -> hotWords.getAdapter().getCount() > 0);

        // The hot word 汛期, which only a row of the home feed holds.
        hotWords.performItemClick(hotWords.getAdapter().getView(8, null, hotWords), 8, 0);
        Intent results = shadowOf(search).getNextStartedActivity();
        // visible() attaches the window, so the RecyclerView lays out children that the waits
        // below can find.
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, results).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.loadmore_recycler_view);
        // The wait checks for news_title as well as for a child, so a first child that is some
        // other layout does not end it.
        TestTJBase.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.news_title) != null);

        TextView title = list.getChildAt(0).findViewById(R.id.news_title);
        assertEquals("十堰发布汛期安全提示", title.getText().toString());
        // with the picture the feed's row shows
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.news_image).getVisibility());
        list.getChildAt(0).performClick();
        TestTJBase.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is the fallback when the extra is absent, so a missing cid fails the assertion instead
        // of throwing.
        assertEquals(1511, detail.getIntExtra("cid", 0));

        // searched again from the page's own box: a questionnaire's row names its own kind
        EditText box = page.findViewById(R.id.input_search);
        box.setText("满意度");
        box.requestFocus();
        // Focus is set on both the view and the activity's shadow, so any code that asks the
        // activity for its current focus sees the box.
        shadowOf(page).setCurrentFocus(box);
        page.findViewById(R.id.search_commit).performClick();
        // The wait compares the full title because the list still holds the previous query's rows
        // until the new answer is bound.
        TestTJBase.idleUntil(() -> list.getChildCount() > 0 && "问卷｜湖北新闻客户端满意度调查".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.news_title)).getText().toString()));
        assertEquals("问卷", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
    }
}
