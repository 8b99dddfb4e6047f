/*
 * Checks the share sheet from two entry points. The first test opens an article page through a
 * shared helper, taps one platform and expects a success toast and a closed sheet. The second goes
 * from a self-media account page to one of its articles and checks that the sheet's card entry is
 * visible there. It then opens the share card screen and shares the card's picture. setUp
 * configures the share library and builds a host activity before either test opens a sheet.
 */
package com.zc.hubei_news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjshare.NewNewsCardActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewShareDialogFragmentTest {

    /**
     * Plain host activity from which the article and account pages are started.
     */
    private Activity detail;
    /**
     * NEWS-type feed item that the first test opens.
     */
    private Content article;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        // The share library is configured before any sheet is built, since each share click below
        // goes through it.
        TJBase.getInstance().initUMShare("um-key", "wx-id", "wx-secret", "qq-id", "qq-key", "wb-key", "wb-secret");
        article = DetailTestSupport.feedItem(Content.Type.NEWS);
        detail = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sharingToWeiboReportsTheResultAndClosesTheSheet() throws Exception {
        // an article page's 分享 opens it
        DetailTestSupport.readArticle(detail, article).findViewById(R.id.btn_bottom_share).performClick();
        // The latest dialog is the sheet, because the share click is the last thing that showed a
        // dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();

        sheet.findViewById(R.id.share_sinaweibo).performClick();
        // The share result arrives asynchronously, so the test polls for the toast before
        // asserting.
        TestTJBase.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // After reporting the result, the sheet must have dismissed itself.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theCardEntryOpensTheShareCardOfTheArticle() throws Exception {
        // A self-media article's page offers the card (share mode 3): the article of account 101,
        // opened from its row on the account's page, and the page's top 分享
        OpenHandler.openMediaDetail(detail, 101);
        TjMediaDetailActivity account = Robolectric.buildActivity(TjMediaDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        TestTJBase.idleUntil(() -> {
            // Each poll appends its matches to found, so the list can hold duplicates, but only
            // its first entry is used.
            account.getWindow().getDecorView().findViewsWithText(found, "城市发布：政务服务大厅延时办理", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        // Climbs from the matched text view to the RecyclerView's direct child, which is the row
        // that handles clicks. The loop expects a RecyclerView ancestor to exist.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        NewsDetailTemplateActivity selfMedia = Robolectric.buildActivity(NewsDetailTemplateActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // webView_text appearing shows that the detail template has inflated the article layout
        // that carries the share button.
        TestTJBase.idleUntil(() -> selfMedia.findViewById(R.id.webView_text) != null);
        selfMedia.findViewById(R.id.btn_share).performClick();
        View cardEntry = ShadowDialog.getLatestDialog().findViewById(R.id.share_card);
        assertEquals(View.VISIBLE, cardEntry.getVisibility());
        cardEntry.performClick();

        Intent card = shadowOf(selfMedia).getNextStartedActivity();
        assertEquals(NewNewsCardActivity.class.getName(), card.getComponent().getClassName());
        NewNewsCardActivity page = Robolectric.buildActivity(NewNewsCardActivity.class, card).setup().visible().get();
        // The card screen belongs to the share library, so its view ids come from that library's R
        // class.
        assertEquals("城市发布：政务服务大厅延时办理", ((android.widget.TextView) page.findViewById(com.tj.tjshare.R.id.tv_title_2)).getText().toString());

        // the card's picture shared to a platform reports success
        page.findViewById(com.tj.tjshare.R.id.tv_share_image).performClick();
        ViewGroup platforms = ShadowDialog.getLatestDialog().findViewById(com.tj.tjshare.R.id.basesharelibrary_platform_container);
        // Taps whichever platform the library placed first in the container.
        platforms.getChildAt(0).performClick();
        // One idle of the main looper runs the posted share result, so the toast can be read
        // without polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
