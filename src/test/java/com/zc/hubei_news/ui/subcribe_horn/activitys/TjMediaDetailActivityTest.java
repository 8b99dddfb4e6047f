/*
 * A Robolectric test that follows a self-media account from the home feed's strip and from the 订阅号
 * list to its page. On that page it checks the contents list, read-aloud playback, opening an
 * article, following (which first goes through login), unfollowing, the share card and the message
 * board. setUp and tearDown clear the user, so the first follow tap always meets a logged-out
 * state. shows and shown search a view tree depth first for a visible TextView that contains a
 * text.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjmediasub.MediaMessageBoardActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TjMediaDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
    }

    @Test
    public void theFeedsAccountOpensItsPageWithContentsAndIsFollowedAfterLogin() throws Exception {
        // the home feed (推荐)'s self-media strip, with the stand-in's accounts 101 and 102
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be looked up on the very
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(499)).commitNow();
        RecyclerView feed = ((SmartRefreshView) host.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // scrolled down to it
        TestTJBase.idleUntil(() -> {
            feed.scrollBy(0, 200);
            return feed.findViewById(R.id.refresh) != null;
        });
        RecyclerView list = feed.findViewById(R.id.refresh);
        // More than two cells are needed: the first account, at least one more, and the last cell
        // that opens 订阅号.
        TestTJBase.idleUntil(() -> list.getChildCount() > 2);
        assertTrue(shows(list.getChildAt(0), "城市发布"));
        list.getChildAt(0).performClick();
        // This Intent is kept so its account id can be compared with the one opened from 订阅号.
        Intent fromStrip = shadowOf(host).getNextStartedActivity();
        // the strip's last cell opens 订阅号, which stays open behind the account page
        list.getChildAt(list.getChildCount() - 1).performClick();
        MediaCategoryActivity accounts = Robolectric.buildActivity(MediaCategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((SmartRefreshView) accounts.findViewById(R.id.srv_list)).getRecyclerView();
        TestTJBase.idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(accounts).getNextStartedActivity();
        assertEquals(TjMediaDetailActivity.class.getName(), open.getComponent().getClassName());
        // the strip's first cell opens the same account
        assertEquals(open.getIntExtra("id", 0), fromStrip.getIntExtra("id", -1));

        TjMediaDetailActivity page = Robolectric.buildActivity(TjMediaDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.media_anthor_title);
        // the account's newest content heads its list
        TestTJBase.idleUntil(() -> shows(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理"));
        assertEquals("城市发布", name.getText().toString());
        assertTrue(shows(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理"));
        View row = shown(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理");
        // Climbs from the matched TextView to the direct child of a RecyclerView, which is the
        // whole row. The text must sit inside a RecyclerView row; otherwise the climb reaches a
        // parent that is not a View and the cast throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView contents = (RecyclerView) row.getParent();
        // A manual 720 x 4000 measure and layout binds rows beyond the first, so that shows can
        // find them.
        contents.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        contents.layout(0, 0, 720, 4000);
        // the big-picture row (新开三条公交线路) shows its date too, the small-picture row its title
        assertTrue(shows(contents, "2024-05-02 09:00:00"));
        assertTrue(shows(contents, "城市发布：五一假期出行提示"));
        // a row reads its article aloud (听) and opens it; the article names the account
        row.findViewById(R.id.tv_audio_play).performClick();
        // The player control from StarrySky is polled until the row's title is the song that is
        // playing.
        PlayerControl player = StarrySky.Companion.with();
        TestTJBase.idleUntil(() -> "城市发布：政务服务大厅延时办理".equals(player.getNowPlayingSongInfo().getSongName()));
        assertEquals("城市发布：政务服务大厅延时办理", player.getNowPlayingSongInfo().getSongName());
        row.performClick();
        String body = DetailTestSupport.articleBody(shadowOf(page).getNextStartedActivity(), "政务服务大厅延时办理");
        // The opened article's body names the account.
        assertTrue(body, body.contains("\"name\":\"城市发布\""));
        assertTrue(body, body.contains("5003.html\"")); // the link a share sends

        TextView follow = page.findViewById(R.id.sub_state);
        // While logged out, the follow button reads "+ 关注".
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        // The first tap while logged out opens UserLoginActivity instead of following.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) loginPage.findViewById(R.id.et_login_password)).setText("jifeng-2024");
        loginPage.findViewById(R.id.tv_login).performClick();
        // Login is complete once the login screen finishes; only then does the next tap follow.
        TestTJBase.idleUntil(loginPage::isFinishing);

        follow.performClick();
        TestTJBase.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        TextView count = page.findViewById(R.id.media_sub_count);
        // Following raises the shown count, which ends in 121 here; unfollowing brings it back to
        // 120.
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("121"));
        // 订阅号 reads its rows again: 城市发布 now shows as followed there too
        TestTJBase.idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_substate).isSelected());
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_substate).isSelected());
        // a second tap unfollows
        follow.performClick();
        TestTJBase.idleUntil(() -> "+ 关注".equals(follow.getText().toString()));
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("120"));

        // 分享's card shows the account's picture
        page.findViewById(R.id.media_share).performClick();
        // The share dialog builds its card asynchronously, so the test waits for a dialog that
        // contains iv_card_image.
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_card_image) != null);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_card_image).getVisibility());
        // The share dialog is closed before the float button is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.floatbtn).performClick();
        Intent board = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaMessageBoardActivity.class.getName(), board.getComponent().getClassName());
        // The message board receives the same account id under the Media_ID key.
        assertEquals(open.getIntExtra("id", 0), board.getIntExtra(MediaMessageBoardActivity.Media_ID, -1));
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    /**
     * Pre-order depth-first search that returns the first match in child order. A view that is not
     * VISIBLE (INVISIBLE or GONE) prunes its whole subtree, so text inside a hidden parent is
     * never found. The match is a substring match, not an equality check.
     */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
