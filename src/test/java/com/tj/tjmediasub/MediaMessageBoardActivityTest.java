/*
 * Checks the message board activity: a row of labels across the top, the open messages of the
 * selected label in a SmartRefreshView, and how replies are shown. openBoard launches the board
 * through TJMediaSubImpl and waits for both lists to fill. Tests then read row texts through
 * MediaBoardTestSupport.texts and click label rows to switch labels. The last test goes from the
 * board to the form and back to see the board reload.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjmediasub.view.NineGridLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaMessageBoardActivityTest {
    private final MediaBoardTestSupport support = new MediaBoardTestSupport();

    @Before
    public void setUp() throws Exception {
        support.setUp();
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    /**
     * The label list and the message list load separately, so the helper waits until both adapters
     * have items before any test reads them.
     */
    private MediaMessageBoardActivity openBoard() throws Exception {
        new TJMediaSubImpl().launchMediaMessageBoardActivity(support.host(), MediaBoardTestSupport.CHANNEL_ID,
                MediaBoardTestSupport.CHANNEL_NAME, "");
        MediaMessageBoardActivity board = support.open(support.started());
        RecyclerView labels = board.findViewById(R.id.recyclerview_class);
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getRecyclerView();
        MediaBoardTestSupport.idleUntil(() -> labels.getAdapter().getItemCount() > 0
                && messages.getAdapter().getItemCount() > 0);
        return board;
    }

    @Test
    public void showsTheLabelsAndTheOpenMessagesOfTheFirstLabelWithTheirReplies() throws Exception {
        MediaMessageBoardActivity board = openBoard();

        RecyclerView labels = board.findViewById(R.id.recyclerview_class);
        assertEquals(Arrays.asList("咨询", "建议", "投诉"), MediaBoardTestSupport.texts(labels, R.id.tv_label));
        // The first label starts out selected, and its messages are the ones listed.
        assertTrue(labels.getChildAt(0).findViewById(R.id.tv_label).isSelected());

        // label 1 of account 101 holds an open and a private message: only the open one is shown
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertEquals(Collections.singletonList("请问江滩公园夜间几点关闭？"), MediaBoardTestSupport.texts(messages, R.id.tv_problem));
        // getChildAt(0) is the first laid-out row, the same row as index 0 of the texts lists.
        View row = messages.getChildAt(0);
        assertEquals("已回复", MediaBoardTestSupport.texts(messages, R.id.tv_reply_state).get(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rel_reply).getVisibility());
        // The reply header is compared exactly, including the two spaces.
        assertEquals("城市发布  回复：", MediaBoardTestSupport.texts(messages, R.id.tv_reply_gf).get(0));
        // The nine-grid layout holds two child views for this message.
        assertEquals(2, ((NineGridLayout) row.findViewById(R.id.layout_nine_grid)).getChildCount());
    }

    @Test
    public void choosingAnotherLabelListsItsMessagesInstead() throws Exception {
        MediaMessageBoardActivity board = openBoard();
        RecyclerView labels = board.findViewById(R.id.recyclerview_class);
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getRecyclerView();
        MediaBoardTestSupport.texts(labels, R.id.tv_label);

        // Clicking the second label reloads the list asynchronously, so the test waits until that
        // label's message appears.
        labels.getChildAt(1).performClick();
        MediaBoardTestSupport.idleUntil(() -> MediaBoardTestSupport.texts(messages, R.id.tv_problem)
                .contains("建议在地铁站出口增设共享单车停放点。"));

        List<String> shown = MediaBoardTestSupport.texts(messages, R.id.tv_problem);
        assertEquals(Collections.singletonList("建议在地铁站出口增设共享单车停放点。"), shown);
        assertEquals("待回复", MediaBoardTestSupport.texts(messages, R.id.tv_reply_state).get(0));
        // A message without a reply hides its reply block with GONE, not INVISIBLE.
        assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.rel_reply).getVisibility());
        assertTrue(labels.getChildAt(1).findViewById(R.id.tv_label).isSelected());
    }

    @Test
    public void aMessageLeftAfterPagingFurtherShowsOnTheBoardsFirstPage() throws Exception {
        // The member logs in before the board opens, so the form reached from it can submit.
        support.login(20001);
        MediaMessageBoardActivity board = openBoard();
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getRecyclerView();
        // pulled up past the label's only page
        ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getSmartRefreshLayout().autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The right-hand title button starts the form, and getNextStartedActivity gives the intent
        // that was started.
        board.findViewById(R.id.tv_btn_right).performClick();
        MediaLeavingMessageActivity form = support.open(shadowOf(board).getNextStartedActivity());
        RecyclerView formLabels = form.findViewById(R.id.recyclerview_class);
        MediaBoardTestSupport.idleUntil(() -> formLabels.getAdapter().getItemCount() > 0);
        ((EditText) form.findViewById(R.id.et_content)).setText("江滩步道何时开放？");
        form.findViewById(R.id.tv_submit).performClick();
        // More than one row means the board has reloaded after the form submitted.
        MediaBoardTestSupport.idleUntil(() -> MediaBoardTestSupport.texts(messages, R.id.tv_problem).size() > 1);

        // The new message heads the list even after paging, so the board reloads from its first
        // page rather than appending.
        assertEquals(Arrays.asList("江滩步道何时开放？", "请问江滩公园夜间几点关闭？"),
                MediaBoardTestSupport.texts(messages, R.id.tv_problem));
    }
}
