/*
 * Exercises the search screen: the hot words and their paging with the change button, searching by
 * button, by history tag or by the keyboard, keeping searched words in the history database,
 * clearing that history, and refusing an empty word. setUp initialises xUtils and its database
 * config, empties the history table so each test starts with none, and builds the screen from a
 * plain host activity as the home page does. Each search is checked through the intent recorded
 * for SearchResultActivity and its key_word extra.
 */
package com.zc.hubei_news.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.utils.TagsLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    // The first of the stand-in's hot words (data/zc.json).
    private static final String HOT_WORD = "长江大桥";

    /**
     * Kept so a test can pause and resume the screen, as when returning from the results.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        TJBase.getInstance().initXUtils().initDaoConfig();
        // Clears history left by earlier tests, since both tests later count what is stored.
        new SearchHistoryDao().deteleAll();
        // The home page's search button starts it this way.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        controller = Robolectric.buildActivity(SearchActivity.class, new Intent(host, SearchActivity.class)).setup();
        activity = controller.get();
    }

    @Test
    public void showsHotWordsAndKeepsASearchedWordInHistory() throws Exception {
        GridView hotWords = activity.findViewById(R.id.keyword_gridview);
        TestTJBase.idleUntil(() -> hotWords.getAdapter().getCount() > 0);
        // getView renders the row straight from the adapter, so the grid needs no layout.
        View first = hotWords.getAdapter().getView(0, null, hotWords);
        assertEquals(HOT_WORD, ((TextView) first.findViewById(R.id.tv_hot_word)).getText().toString());

        EditText input = activity.findViewById(R.id.input_search);
        input.setText("防汛");
        typingIn(input);
        activity.findViewById(R.id.search_commit).performClick();

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("防汛", results.getStringExtra("key_word"));
        // Back from the results the history shows the word.
        controller.pause().resume();
        TagsLayout history = activity.findViewById(R.id.tv_tags_history);
        // A single tag, so the word was stored once.
        assertEquals(1, history.getChildCount());
        assertEquals("防汛", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick(); // a history word searches again
        assertEquals("防汛", shadowOf(activity).getNextStartedActivity().getStringExtra("key_word"));
        // the keyboard's Enter searches once: its release does not search the emptied box again
        input.setText("汛期");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("汛期", shadowOf(activity).getNextStartedActivity().getStringExtra("key_word"));
        // The toast stays null: a search of the emptied box on the key's release would have shown
        // the empty-word warning.
        assertNull(ShadowToast.getTextOfLatestToast());

        // 换一换 goes through the pages of the 12 words (10 a page), then back to the first
        MineTestSupport.tap(activity.findViewById(R.id.iv_change));
        // Twelve words at ten a page leave 12 - 10 = 2 for the second page, hence a count of 2.
        TestTJBase.idleUntil(() -> hotWords.getAdapter().getCount() == 2);
        // ranked on from the first page: 公交 is the 11th hot word
        assertEquals("11", ((TextView) hotWords.getAdapter().getView(0, null, hotWords).findViewById(R.id.tv_hot_index)).getText().toString());
        MineTestSupport.tap(activity.findViewById(R.id.iv_change));
        // A further press wraps round to the first page, so there are 10 words again headed by
        // HOT_WORD.
        TestTJBase.idleUntil(() -> hotWords.getAdapter().getCount() == 10);
        first = hotWords.getAdapter().getView(0, null, hotWords);
        assertEquals(HOT_WORD, ((TextView) first.findViewById(R.id.tv_hot_word)).getText().toString());

        // 清除 empties the history shown
        MineTestSupport.tap(activity.findViewById(R.id.tv_clear));
        // Both the tags on screen and the database rows must be gone.
        assertEquals(0, history.getChildCount());
        assertTrue(new SearchHistoryDao().getHistories().isEmpty());
    }

    @Test
    public void anEmptyWordIsNeitherSearchedNorKept() throws Exception {
        EditText input = activity.findViewById(R.id.input_search);
        typingIn(input);
        // Submits through the keyboard's search action while the box has never been filled.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // No intent is recorded, the warning toast shows and nothing is stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("输入关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(new SearchHistoryDao().getHistories().isEmpty());
    }

    /**
     * The search box has the focus, as when the user types in it.
     */
    private void typingIn(EditText input) {
        input.requestFocus();
        // The shadow activity is also told the box is its current focus, so code that asks the
        // activity for its focused view finds the box.
        shadowOf(activity).setCurrentFocus(input);
    }
}
