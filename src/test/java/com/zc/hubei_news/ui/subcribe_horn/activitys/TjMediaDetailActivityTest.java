package com.zc.hubei_news.ui.subcribe_horn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjmediasub.MediaMessageBoardActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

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
        // the home feed's self-media strip with the stand-in's account 101
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelfMediaJsonBean.MediaJsonArrayBean account = new SelfMediaJsonBean.MediaJsonArrayBean();
        account.setId(101);
        account.setName("城市发布");
        SelfMediaJsonBean strip = new SelfMediaJsonBean();
        strip.setMediaJsonArray(Collections.singletonList(account));
        Content card = new Content();
        card.setSelfMediaJsonBean(strip);
        ViewGroup root = host.findViewById(android.R.id.content);
        View item = LayoutInflater.from(host).inflate(R.layout.com_item_special_follow, root, false);
        root.addView(item);
        new MultipleSelfMediaViewHolder(item, new CompositeDisposable()).setContent(card, host);
        RecyclerView list = item.findViewById(R.id.refresh);
        TestTJBase.idleUntil(() -> list.getChildCount() > 1);
        // the strip's last cell opens 订阅号, which stays open behind the account page
        list.getChildAt(list.getChildCount() - 1).performClick();
        MediaCategoryActivity accounts = Robolectric.buildActivity(MediaCategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((SmartRefreshView) accounts.findViewById(R.id.srv_list)).getRecyclerView();
        TestTJBase.idleUntil(() -> rows.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TjMediaDetailActivity.class.getName(), open.getComponent().getClassName());

        TjMediaDetailActivity page = Robolectric.buildActivity(TjMediaDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.media_anthor_title);
        // the account's newest content heads its list
        TestTJBase.idleUntil(() -> shows(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理"));
        assertEquals("城市发布", name.getText().toString());
        assertTrue(shows(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理"));
        View row = shown(page.getWindow().getDecorView(), "城市发布：政务服务大厅延时办理");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView contents = (RecyclerView) row.getParent();
        contents.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        contents.layout(0, 0, 720, 4000);
        // the big-picture row (新开三条公交线路) shows its date too, the small-picture row its title
        assertTrue(shows(contents, "2024-05-02 09:00:00"));
        assertTrue(shows(contents, "城市发布：五一假期出行提示"));
        // a row reads its article aloud (听) and opens it; the article names the account
        row.findViewById(R.id.tv_audio_play).performClick();
        PlayerControl player = StarrySky.Companion.with();
        TestTJBase.idleUntil(() -> "城市发布：政务服务大厅延时办理".equals(player.getNowPlayingSongInfo().getSongName()));
        assertEquals("城市发布：政务服务大厅延时办理", player.getNowPlayingSongInfo().getSongName());
        row.performClick();
        String body = DetailTestSupport.articleBody(shadowOf(page).getNextStartedActivity(), "政务服务大厅延时办理");
        assertTrue(body, body.contains("\"name\":\"城市发布\""));
        assertTrue(body, body.contains("5003.html\"")); // the link a share sends

        TextView follow = page.findViewById(R.id.sub_state);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) loginPage.findViewById(R.id.et_login_password)).setText("jifeng-2024");
        loginPage.findViewById(R.id.tv_login).performClick();
        TestTJBase.idleUntil(loginPage::isFinishing);

        follow.performClick();
        TestTJBase.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        TextView count = page.findViewById(R.id.media_sub_count);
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
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_card_image) != null);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_card_image).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.floatbtn).performClick();
        Intent board = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaMessageBoardActivity.class.getName(), board.getComponent().getClassName());
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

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
