/*
 * Opens a card-style special from the home feed and checks its name. It then checks that its share
 * action passes on the card page's link, which is read back from the ShareAction log tag. The top
 * of the deck must be the special's first card. For a logged-in member, the comment button must
 * start the comment editor for that card's content. Setup and screen starts go through the
 * TestHuodong helpers.
 */
package com.zc.hubei_news.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpecialFlyCardActivityTest {

    @Test
    public void aCardSpecialOfTheFeedShowsItsCardsAndSharesTheCardsPage() throws Exception {
        Application app = TestHuodong.setUp();
        // 乡村振兴湖北行 of the home list's column 1604 shows as cards
        OpenHandler.openContent(app, DetailTestSupport.feedItem(1604, 1513));
        SpecialFlyCardActivity cards = TestHuodong.startNext(app, SpecialFlyCardActivity.class);
        TextView name = cards.findViewById(R.id.tv_special_name);
        TestTJBase.idleUntil(() -> "专题｜乡村振兴湖北行".equals(name.getText().toString()));

        // 分享 acts once the cards are there; a channel then shares the card's page
        TestTJBase.idleUntil(() -> {
            // The share tap is repeated on each poll because it has no effect until the cards are
            // loaded. The wait ends once a dialog exists.
            cards.findViewById(R.id.rl_fly_card_share).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.basesharelibrary_platform_container)).getChildAt(0).performClick();
        // The shared link is observed only through the log, and the first entry under the tag is
        // read. An earlier share logged in the same run would be read instead.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("/zc/h5/news/1534.html"));
        // the deck shows the special's first card on top
        ViewGroup deck = cards.findViewById(R.id.swipCardsView);
        // The deck's last child is drawn on top, so it holds the first card of the special.
        assertEquals("恩施茶园里的致富经", ((TextView) deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.tv_title)).getText().toString());
        // a member's 评论 opens the comment editor on the card's content
        DetailTestSupport.logIn(app);
        // The login happens only after sharing, and finally logs out even if an assertion fails.
        try {
            cards.findViewById(R.id.rl_fly_card_comment).performClick();
            Content commented = (Content) TestHuodong.startNext(app, CommentEditTextActivity.class).getIntent().getSerializableExtra("content");
            // 1534 is also the id in the shared link, so the comment and the share both target the
            // top card.
            assertEquals(1534, commented.getId());
        } finally {
            DetailTestSupport.logOut(app);
        }
    }
}
