package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The "我" tab as MainActivity shows it, in a plain host, with the member logged in through the
 * login screen the tab opens; the screens it starts are built from the Intents it starts.
 */
public final class MineTestSupport {

    /** The tabs' hosts; logOut closes them, so a login is heard only by the test's own tab. */
    private static final List<ActivityController<FragmentActivity>> HOSTS = new ArrayList<>();

    private MineTestSupport() {
    }

    public static MineFragment showMine() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HOSTS.add(controller);
        FragmentActivity host = controller.get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TestTJBase.idleUntil(() -> true);
        return mine;
    }

    public static MineFragment showMineLoggedIn() throws Exception {
        return showMineLoggedIn("江城读者");
    }

    /**
     * Logs the data's member (or the one given) in from the tab's login text; the tab then shows `nickname`.
     */
    public static MineFragment showMineLoggedIn(String nickname) throws Exception {
        return showMineLoggedIn("13800000001", "jifeng-2024", nickname);
    }

    public static MineFragment showMineLoggedIn(String phone, String password, String nickname) throws Exception {
        MineFragment mine = showMine();
        click(mine, R.id.loginText);
        UserLoginActivity login = next(mine.requireActivity(), UserLoginActivity.class);
        logIn(login, phone, password);
        TestTJBase.idleUntil(login::isFinishing);
        TestTJBase.idleUntil(() -> nickname.equals(text(mine, R.id.loginText)));
        assertEquals(nickname, text(mine, R.id.loginText));
        return mine;
    }

    /**
     * Types the data's member's phone and password into the login screen and taps 登录.
     */
    public static void logIn(UserLoginActivity login) {
        logIn(login, "13800000001", "jifeng-2024");
    }

    public static void logIn(UserLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    public static void logOut() {
        for (ActivityController<FragmentActivity> host : HOSTS) {
            host.pause().stop().destroy();
        }
        HOSTS.clear();
        User.getInstance().clearUserInfo();
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_login_status", 1);
    }

    public static void click(MineFragment mine, int id) throws InterruptedException {
        tap(mine.requireView().findViewById(id));
    }

    /**
     * A click on an xUtils @Event view; xUtils drops an onClick that comes within 300 ms of the last one.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
    }

    public static String text(MineFragment mine, int id) {
        return ((TextView) mine.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Taps entry `position` of the icon grid below the header.
     */
    public static void clickGrid(MineFragment mine, int position) {
        RecyclerView grid = mine.requireView().findViewById(R.id.mine_icon_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The texts the list's rows show, after a layout pass.
     */
    public static String listText(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
