/*
 * Tests the home feed's vote card as NewsListAdapter draws it, with a member logged in through
 * DetailTestSupport. The card's content is fetched with the same column request the list fragment
 * sends and parsed by JsonParser. Each vote is then checked twice: on the card's views, and by
 * reading the ballot's counts back through ballotDetailed. One test binds HomeListVoteItemAdapter
 * on its own to check how item shares are rounded.
 */
package com.zc.hubei_news.modules.view_hodler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.modules.adapter.HomeListVoteItemAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.vote.VoteDetailActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteModuleViewHolderTest {

    /**
     * Kept so tearDown can log out the member that setUp logged in.
     */
    private Application app;
    private AppCompatActivity host;
    /**
     * The outer feed list that holds the single vote card.
     */
    private RecyclerView voteCard;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        // The login must come before the feed request, because that request sends the current
        // user's id as memberId.
        DetailTestSupport.logIn(app);
        // The home feed's vote card, drawn by the home list's adapter.
        List<Content> feed = new ArrayList<>();
        feed.add(firstVoteOfTheHomeFeed());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        voteCard = new RecyclerView(host);
        voteCard.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(voteCard);
        voteCard.setAdapter(new NewsListAdapter(host, feed, new CompositeDisposable()));
        // The test waits until the adapter has bound the card before any test looks up its views.
        TestTJBase.idleUntil(() -> voteCard.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void aChosenItemIsVotedAndTheCardShowsTheCounts() throws Exception {
        RecyclerView items = voteCard.findViewById(R.id.rcv_vote_item);
        TextView submit = voteCard.findViewById(R.id.btn_submit);
        assertEquals("提交投票", submit.getText().toString());

        // Tapping a row chooses that item; submit then sends the vote for it.
        items.getChildAt(1).performClick();
        submit.performClick();
        TestTJBase.idleUntil(() -> "已投票".equals(submit.getText().toString()));

        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The stand-in counts the vote: 武昌鱼 had 2.
        assertEquals(3, amountOf(4201, 4212));
        // The rows show each item's share of the card's voters (热干面 3 of 6).
        TextView firstShare = items.getChildAt(0).findViewById(R.id.tv_vote_item_progress);
        // The share is the item's count over the card's voter total, 3 of 6 giving 50%.
        assertEquals("50%", firstShare.getText().toString());
        // The refreshed feed keeps the card voted, with the new count.
        Content refreshed = firstVoteOfTheHomeFeed();
        assertTrue(refreshed.isBalloted());
        assertEquals(7, refreshed.getCount());
        // Drawn again (scrolled back into view), the card stays voted; the button opens the ballot.
        voteCard.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // The button is looked up again because the rebind may draw the card with a different
        // view.
        TextView voted = voteCard.findViewById(R.id.btn_submit);
        assertEquals("已投票", voted.getText().toString());
        voted.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aShareOfHalfAPercentIsRoundedUp() {
        // 21 and 19 of the card's 40 voters: 52.5% and 47.5%
        ArrayList<HomeListVoteItem> rows = new ArrayList<>();
        for (int amount : new int[]{21, 19}) {
            HomeListVoteItem row = new HomeListVoteItem();
            row.setAmount(amount);
            rows.add(row);
        }
        // The third argument is the voter total. 21/40 is 52.5, shown as 53%, and 19/40 is 47.5,
        // shown as 48%, so a half percent goes up.
        HomeListVoteItemAdapter adapter = new HomeListVoteItemAdapter(host, rows, 40);
        for (int i = 0; i < 2; i++) {
            // View type 0 with the feed list as parent; host and voteCard come from setUp.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(voteCard, 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(i == 0 ? "53%" : "48%", ((TextView) row.itemView.findViewById(R.id.tv_vote_item_progress)).getText().toString());
        }
    }

    @Test
    public void submittingWithoutAChoiceSendsNothing() throws Exception {
        voteCard.findViewById(R.id.btn_submit).performClick();
        TestTJBase.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请选择所要投票项", ShadowToast.getTextOfLatestToast());
        // The item's count is still 2, which shows that no vote was sent.
        assertEquals(2, amountOf(4201, 4212));
    }

    /**
     * The vote card of the first page of the home column (推荐), asked for as NewsListFragment asks.
     */
    private static Content firstVoteOfTheHomeFeed() throws Exception {
        // These are the same parameters the list fragment sends: column 499, first page, 20 per
        // page.
        Map<String, Object> params = new HashMap<>();
        params.put("column", 499);
        params.put("memberId", User.getInstance().getUserId());
        params.put("pageNo", Page.DEFAULT_FIRST_PAGE);
        params.put("pageSize", 20);
        // The reply may arrive on another thread while idleUntil polls, so the list is
        // synchronized.
        List<String> page = Collections.synchronizedList(new ArrayList<>());
        BaseModel.instance().getListContentByColumn(params).subscribe(page::add);
        TestTJBase.idleUntil(() -> !page.isEmpty());
        // Returns the first content of type VOTE on the page and fails the test if there is none.
        for (Content content : JsonParser.getColumnHomePageData2(page.get(0))) {
            if (content.getType() == Content.Type.VOTE) {
                return content;
            }
        }
        throw new AssertionError("no vote card in the home feed");
    }

    /**
     * Asks for the ballot's details and returns the amount of the item whose itemId matches,
     * failing if none does.
     */
    private static int amountOf(int ballotId, int itemId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("ballotId", ballotId);
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        BaseModel.instance().ballotDetailed(params).subscribe(answers::add);
        TestTJBase.idleUntil(() -> !answers.isEmpty());
        String answer = answers.get(0);
        // The items sit two levels down, under data.data.itemList.
        JsonObject data = com.google.gson.JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("data");
        for (JsonElement item : data.getAsJsonArray("itemList")) {
            if (item.getAsJsonObject().get("itemId").getAsInt() == itemId) {
                return item.getAsJsonObject().get("amount").getAsInt();
            }
        }
        throw new AssertionError("no item " + itemId);
    }
}
