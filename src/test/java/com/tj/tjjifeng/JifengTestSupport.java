/*
 * Test harness for the points module under Robolectric. setUp configures TJBase and xUtils, clears
 * any user, fetches an anonymous token and opens a bare host Activity. login then swaps in a
 * member's password-grant token and marks the User as logged in. call, checkIn and balance reach
 * the server directly over OkHttp with the stored token, so tests can change or read the member's
 * state outside the screens. started and open turn an Intent a screen started into a running
 * activity. texts reads a RecyclerView's rows, and tearDown destroys every opened screen and
 * resets the stored login state.
 */
package com.tj.tjjifeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.utils.AppConstant;
import com.tj.tjbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the points tests: a member logged in as the app stores it, the Intents the
 * provider builds, opening screens, and the member's own calls to the stand-in.
 */
public final class JifengTestSupport {
    /**
     * The user id login gives the member; checkIn and balance send it as memberId.
     */
    public static final int MEMBER_ID = 1001;
    private static final String USERNAME = "13800000001";
    private static final String PASSWORD = "jifeng-2024";

    /**
     * Controllers in build order; tearDown destroys each of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * One client for login and call, built without the app's Retrofit stack or interceptors, so
     * its requests carry only the headers set here.
     */
    private final OkHttpClient http = new OkHttpClient();
    private Application app;
    private Activity host;

    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        TJBase.getInstance().initXUtils();
        // User is a single shared instance, so a user an earlier test left logged in is cleared
        // first.
        User.getInstance().clearUserInfo();
        // the anonymous token the app holds from its first request on
        new TokenNetChainImpl().anonymousToken();
        // The bare host is what provider calls launch from, and started() reads its Intents.
        host = open(Activity.class, null).get();
    }

    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        User.getInstance().clearUserInfo();
        // Status 1 and an empty access token put preferences back in the logged-out state that
        // setUp and login start from.
        SPUtils.put(app, "user_login_status", 1);
        SPUtils.put(app, TokenNetChainImpl.KEY_ACCESS_TOKEN, "");
    }

    /**
     * Logs the member in: a password-grant token of the stand-in's oauth family, kept under the
     * app's keys, and the logged-in User.
     */
    public void login() throws Exception {
        // A password grant posted to the same token URL the anonymous token uses; the grant type
        // and client credentials come from AppConstant.
        FormBody body = new FormBody.Builder()
                .add("grant_type", AppConstant.GRANT_TYPE)
                .add("username", USERNAME)
                .add("password", PASSWORD)
                .add("client_id", AppConstant.CLIENT_ID)
                .add("client_secret", AppConstant.CLIENT_SECRET)
                .build();
        Request request = new Request.Builder().url(TJBase.getInstance().getHost() + AppConstant.ANONYMOUS_TOKEN_URL).post(body).build();
        // A reply missing access_token, refresh_token or scope throws JSONException from
        // getString, leaving only the keys stored before it.
        try (Response response = http.newCall(request).execute()) {
            JSONObject token = new JSONObject(response.body().string());
            SPUtils.put(app, TokenNetChainImpl.KEY_ACCESS_TOKEN, token.getString("access_token"));
            SPUtils.put(app, TokenNetChainImpl.KEY_REFRESH_TOKEN, token.getString("refresh_token"));
            SPUtils.put(app, TokenNetChainImpl.KEY_SCOPE, token.getString("scope"));
        }
        // Then the app-side login state: status 2 and the User's id, name and logged-in flag; no
        // user details are fetched from the server.
        SPUtils.put(app, "user_login_status", 2);
        User user = User.getInstance();
        user.setUserId(MEMBER_ID);
        user.setUsername(USERNAME);
        user.setIsLogined(true);
    }

    /**
     * A call of the logged-in member to the stand-in's amc family, as the app's other screens make
     * them (e.g. the daily check-in of the "me" tab); returns the answer.
     */
    public JSONObject call(String endpoint, Map<String, ?> params) throws Exception {
        // Parameters go into the query string, each value through String.valueOf, e.g.
        // memberId=1001.
        HttpUrl.Builder url = HttpUrl.get(TJBase.getInstance().getHost() + "member/anonymous/amc/" + endpoint).newBuilder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        // The header value is the token type prefix followed by the stored access token; without
        // login it sends the anonymous token from setUp.
        Request request = new Request.Builder().url(url.build())
                .header(AppConstant.TOKEN_NAME, AppConstant.TOKEN_TYPE + SPUtils.getString(app, TokenNetChainImpl.KEY_ACCESS_TOKEN, ""))
                .build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    public JSONObject checkIn() throws Exception {
        return call("sign", Map.of("memberId", MEMBER_ID));
    }

    public int balance() throws Exception {
        // Reads data.totalScore; a reply without it throws JSONException rather than giving 0.
        return call("signAndScore", Map.of("memberId", MEMBER_ID)).getJSONObject("data").getInt("totalScore");
    }

    public TJJiFengProviderImpl provider() {
        return new TJJiFengProviderImpl();
    }

    public Activity host() {
        return host;
    }

    /**
     * The Intent the last launch from the given screen started.
     */
    public static Intent started(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so each launch can be read only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    public Intent started() {
        return started(host);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // Builds the activity named by the Intent's explicit component and hands it the Intent as
        // the one it was started with.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out and returns the text of the given view of each row shown.
     */
    public static List<String> texts(RecyclerView list, int viewId) {
        // Unlike the anchor helper, this lays out at 1080 by 5000 and also keeps rows whose view
        // is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The generic findViewById casts to TextView here, so a row whose view with this id is
            // of another type throws ClassCastException.
            TextView view = list.getChildAt(i).findViewById(viewId);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Same 10 s limit and main-looper draining as TestTJBase.
        TestTJBase.idleUntil(done);
    }
}
