/*
 * Obtains and stores OAuth tokens for TokenInterceptor. Each of the three grants (anonymous,
 * password, refresh) is posted as a form by requestToken, which runs one grant at a time, parses
 * the answer into a TokenBean and saves it through SPUtils. getLocalToken and addRequestHeader
 * read the stored access token back. isResponseTokenInvalid examines an answer without consuming
 * its body. convertValidRequest chooses the grant by the stored login status and returns a copy of
 * the request carrying the new header.
 */
package com.tj.tjbase.net.chain;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.utils.AppConstant;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Tokens from the OAuth endpoint (AppConstant.ANONYMOUS_TOKEN_URL under the host), kept in the
 * user's SharedPreferences keys. A logged-in user's token is renewed with its refresh token; an
 * anonymous one is replaced by a new anonymous token.
 */
public class TokenNetChainImpl implements ITokenNetChain {
    private static final String TAG = "TokenNetChainImpl";
    /**
     * The names of the stored entries; renaming one leaves tokens already saved under the old name
     * unread.
     */
    public static final String KEY_ACCESS_TOKEN = "user_access_token_news_integration";
    public static final String KEY_REFRESH_TOKEN = "user_refresh_token_news_integration";
    public static final String KEY_SCOPE = "user_scope_news_integration";
    public static final String KEY_EXPIRE_TIME = "user_token_expire_time";
    /**
     * The login status is read as an int with default 1; only the value 2 counts as logged in.
     */
    private static final String KEY_LOGIN_STATUS = "user_login_status";
    private static final int LOGIN_STATUS_LOGINED = 2;
    /**
     * Static, so every instance shares it: parallel requests that all need a token each fetch one,
     * but one after another, and the writes of saveToken never interleave.
     */
    private static final Object LOCK = new Object();

    // a client of its own: the token request must not pass through TokenInterceptor again
    private static final OkHttpClient TOKEN_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private Context getContext() {
        return TJBase.getInstance().getContext();
    }

    @Override
    public String getLocalToken() {
        return SPUtils.getString(getContext(), KEY_ACCESS_TOKEN, "");
    }

    @Override
    public TokenBean anonymousToken() throws ApiException {
        // The password is sent as an empty field, and scope "client" is added only here; the other
        // two grants send no scope.
        FormBody body = new FormBody.Builder()
                .add("grant_type", AppConstant.GRANT_TYPE)
                .add("username", AppConstant.USER_NAME)
                .add("password", "")
                .add("client_id", AppConstant.CLIENT_ID)
                .add("client_secret", AppConstant.CLIENT_SECRET)
                .add("scope", "client")
                .build();
        return requestToken(body);
    }

    /**
     * Password grant for a member's own account; the tokens are stored like the anonymous ones.
     */
    public TokenBean passwordToken(String username, String password) throws ApiException {
        FormBody body = new FormBody.Builder()
                .add("grant_type", AppConstant.GRANT_TYPE)
                .add("username", username)
                .add("password", password)
                .add("client_id", AppConstant.CLIENT_ID)
                .add("client_secret", AppConstant.CLIENT_SECRET)
                .build();
        return requestToken(body);
    }

    /**
     * Uses AppConstant.REFRESH_TOKEN as the grant_type; the answer is saved by the same path as
     * the other grants.
     */
    private TokenBean refreshToken(String refreshToken) throws ApiException {
        FormBody body = new FormBody.Builder()
                .add("grant_type", AppConstant.REFRESH_TOKEN)
                .add("refresh_token", refreshToken)
                .add("client_id", AppConstant.CLIENT_ID)
                .add("client_secret", AppConstant.CLIENT_SECRET)
                .build();
        return requestToken(body);
    }

    private TokenBean requestToken(FormBody body) throws ApiException {
        // The lock is held for the whole network round trip, so a slow token server holds up every
        // other grant for up to the 15-second timeouts.
        synchronized (LOCK) {
            // The URL is built outside the try, so a host that OkHttp cannot parse throws
            // IllegalArgumentException instead of ApiException.
            Request request = new Request.Builder()
                    .url(TJBase.getInstance().getHost() + AppConstant.ANONYMOUS_TOKEN_URL)
                    .post(body)
                    .build();
            try (Response response = TOKEN_CLIENT.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                // The body is read before the status check so the server's error text can go into
                // the exception; try-with-resources closes the response on both paths.
                String json = responseBody != null ? responseBody.string() : "";
                if (!response.isSuccessful()) {
                    throw new ApiException("token request failed: " + json, String.valueOf(response.code()));
                }
                TokenBean tokenBean = new Gson().fromJson(json, TokenBean.class);
                // Gson returns null for an empty body; such an answer, or one without
                // access_token, is rejected before saveToken, so the stored tokens stay as they
                // were.
                if (tokenBean == null || TextUtils.isEmpty(tokenBean.getAccessToken())) {
                    throw new ApiException("token answer without access_token");
                }
                saveToken(tokenBean);
                return tokenBean;
            } catch (IOException | RuntimeException e) {
                LogUtil.e(TAG, "requestToken error:" + e.getMessage());
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }
    }

    private void saveToken(TokenBean tokenBean) {
        Context context = getContext();
        SPUtils.put(context, KEY_ACCESS_TOKEN, tokenBean.getAccessToken());
        // The refresh token and scope are overwritten only when present, so an answer without them
        // keeps the earlier values; the access token and expiry are always written.
        if (!TextUtils.isEmpty(tokenBean.getRefreshToken())) {
            SPUtils.put(context, KEY_REFRESH_TOKEN, tokenBean.getRefreshToken());
        }
        if (!TextUtils.isEmpty(tokenBean.getScope())) {
            SPUtils.put(context, KEY_SCOPE, tokenBean.getScope());
        }
        // Stores a lifetime in milliseconds, not a point in time: expires_in 7200 is saved as
        // 7200000.
        SPUtils.put(context, KEY_EXPIRE_TIME, tokenBean.getExpiresIn() * 1000);
    }

    @Override
    public void addRequestHeader(Request.Builder builder, TokenBean tokenBean) {
        // A token from a grant that just completed is used directly instead of being read back.
        // header() replaces any earlier value of that name, so a retried request carries only the
        // new token; with no token, the header is left out.
        String token = tokenBean != null ? tokenBean.getAccessToken() : getLocalToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(AppConstant.TOKEN_NAME, AppConstant.TOKEN_TYPE + token);
        }
    }

    /**
     * Invalid when the HTTP status is 401, or the body's envelope says code/error 401 or
     * invalid_token.
     */
    @Override
    public boolean isResponseTokenInvalid(Response response) throws IOException {
        if (response.code() == 401) {
            return true;
        }
        // peekBody copies at most 64 KB and leaves the real body unread for the caller; a JSON
        // object cut off at that limit fails to parse and counts as valid.
        ResponseBody peek = response.peekBody(64 * 1024);
        String json = peek.string();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject object = element.getAsJsonObject();
            // Primitives are compared as text, so both {"code":401} and {"code":"401"} match, as
            // does {"error":"invalid_token"}.
            return "401".equals(stringOf(object, "code"))
                    || "401".equals(stringOf(object, "error"))
                    || "invalid_token".equals(stringOf(object, "error"));
        } catch (RuntimeException e) {
            // A parse failure counts as a valid token, so a malformed body is passed on instead of
            // starting a token fetch.
            return false;
        }
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // Null for a missing field, JSON null, an object or an array, so only primitive values are
        // compared.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * A logged-in user only gets a refreshed user token (no silent switch to anonymous); otherwise
     * a new anonymous token is fetched.
     */
    @Override
    public Request convertValidRequest(Request request) throws ApiException {
        Context context = getContext();
        TokenBean tokenBean;
        if (SPUtils.getInt(context, KEY_LOGIN_STATUS, 1) == LOGIN_STATUS_LOGINED) {
            String refresh = SPUtils.getString(context, KEY_REFRESH_TOKEN, "");
            if (TextUtils.isEmpty(refresh)) {
                // A logged-in session without a refresh token fails with code "401" instead of
                // falling back to an anonymous token.
                throw new ApiException("no refresh token", "401");
            }
            tokenBean = refreshToken(refresh);
        } else {
            tokenBean = anonymousToken();
        }
        // newBuilder copies the method, body and other headers; the request passed in stays
        // unchanged.
        Request.Builder builder = request.newBuilder();
        addRequestHeader(builder, tokenBean);
        return builder.build();
    }
}
