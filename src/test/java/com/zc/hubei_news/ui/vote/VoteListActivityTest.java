/*
 * Opens the vote list as a logged-in member, enters a ballot's detail screen, and checks how
 * choices, submission and the counts shown respond. setUp prepares the member, the network layer
 * and its anonymous token before the list starts. It then lays the list out so its first two rows
 * have view holders, and opens the first ballot. The multi-choice test opens the second ballot
 * instead. Every test goes through the items helper before touching the ballot, which waits until
 * all three choices are drawn.
 */
package com.zc.hubei_news.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.zc.hubei_news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteListActivityTest {

    private Application app;
    private RecyclerView recycler;
    /**
     * Set to the first ballot by setUp and replaced by the test that opens the second one.
     */
    private VoteDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
        TestHuodong.login(app, 20001, "投票人");
        TJBase.getInstance().initXUtils();
        // the anonymous token the app holds from its first request on
        new TokenNetChainImpl().anonymousToken();
        // The services page's vote button starts it this way.
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, new Intent(app, VoteListActivity.class)).setup().get();
        recycler = list.findViewById(R.id.loadmore_recycler_view);
        TestTJBase.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 2);
        // An exact 720 by 4000 pixel measure and layout makes the rows exist, since
        // findViewHolderForAdapterPosition gives nothing for rows that were never laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        // the first ballot of data/live.json, single choice, 3 + 2 + 1 votes so far
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = TestHuodong.startNext(app, VoteDetailActivity.class);
    }

    private LinearLayout items() throws InterruptedException {
        LinearLayout items = detail.findViewById(R.id.vote_items);
        // Waits for exactly three, the number of choices each ballot used here has.
        TestTJBase.idleUntil(() -> items.getChildCount() == 3);
        return items;
    }

    @Test
    public void aChosenItemIsCountedAfterTheVote() throws Exception {
        LinearLayout items = items();
        // 3 + 2 + 1 gives the six participants shown before voting.
        assertEquals("已有6人参与", ((TextView) detail.findViewById(R.id.vote_count)).getText().toString());
        CheckBox second = items.getChildAt(1).findViewById(R.id.vote_item_check);
        assertEquals("武昌鱼", second.getText().toString());
        // a single-choice ballot: the second choice replaces the first
        items.getChildAt(0).findViewById(R.id.vote_item_check).performClick();
        second.performClick();
        detail.findViewById(R.id.vote_submit).performClick();

        TextView count = detail.findViewById(R.id.vote_count);
        // With the second choice replacing the first, only one vote goes in, so the 6 participants
        // become 7.
        TestTJBase.idleUntil(() -> "已有7人参与".equals(count.getText().toString()));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // 3 of 7 votes now for the second item, and the vote can't be given twice
        assertEquals("42%", ((TextView) items.getChildAt(1).findViewById(R.id.vote_item_percent)).getText().toString());
        // The first choice also ends at 42%, since it had 3 votes and keeps them; the shown
        // percent drops the fraction, as 3 / 7 is 42.86%.
        assertEquals("42%", ((TextView) items.getChildAt(0).findViewById(R.id.vote_item_percent)).getText().toString());
        assertEquals("已投票", ((TextView) detail.findViewById(R.id.vote_submit)).getText().toString());
    }

    @Test
    public void aMemberChoosingTwoItemsIsCountedOnce() throws Exception {
        // the second ballot, up to two items, no votes so far
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = TestHuodong.startNext(app, VoteDetailActivity.class);
        LinearLayout items = items();
        items.getChildAt(0).findViewById(R.id.vote_item_check).performClick();
        items.getChildAt(1).findViewById(R.id.vote_item_check).performClick();
        items.getChildAt(2).findViewById(R.id.vote_item_check).performClick();
        // The third click is refused with the limit toast, so only the first two choices are sent.
        assertEquals("最多选择2项", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.vote_submit).performClick();

        TextView submit = detail.findViewById(R.id.vote_submit);
        TestTJBase.idleUntil(() -> "已投票".equals(submit.getText().toString()));
        assertEquals("已有1人参与", ((TextView) detail.findViewById(R.id.vote_count)).getText().toString());
        // The percent is per participant: one member with two choices counts as one of one, giving
        // 100% for the second item, where a per-vote share would be 50%.
        assertEquals("100%", ((TextView) items.getChildAt(1).findViewById(R.id.vote_item_percent)).getText().toString());
    }

    @Test
    public void aVoteWithNothingChosenIsNotSent() throws Exception {
        items();
        detail.findViewById(R.id.vote_submit).performClick();

        assertEquals("请选择投票选项", ShadowToast.getTextOfLatestToast());
        // The count stays at six, which shows no vote went out.
        assertEquals("已有6人参与", ((TextView) detail.findViewById(R.id.vote_count)).getText().toString());
    }
}
