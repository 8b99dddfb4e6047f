package com.tj.huodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Shared setup of the activity tests: TJBase as the App sets it (no H5 address), nobody
 * logged in; screens are opened with the Intent the provider (or the screen before) started.
 */
public final class TestHuodong {
    /** activity 1 of data/huodong.json: open for sign-up and votes, entries are members */
    public static final int WALK = 1;

    private TestHuodong() {
    }

    public static Application setUp() throws Exception {
        Application app = TestTJBase.setUp();
        SPUtils.put(app, "user_login_status", 1);
        User.getInstance().setIsLogined(false);
        return app;
    }

    public static void login(Application app, int memberId, String name) {
        SPUtils.put(app, "user_login_status", 2);
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(memberId);
        user.setUsername(name);
    }

    /** The screen the last startActivity asked for, created and resumed. */
    public static <T extends Activity> T startNext(Application app, Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The verification code the stand-in sent to the phone. */
    public static String codeSentTo(String phone) throws Exception {
        byte[] answer = StubServer.fetch(StubServer.BASE_URL + "__stub/huodong/authCode?phone=" + phone);
        return JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
    }
}
