/*
 * Checks the token handling around BaseModel's version request against StubServer, which counts
 * the tokens it issues and rejects. The first test calls with no stored token and sees one
 * anonymous token issued up front. It then expires every token and sees one rejection, then one
 * renewal that the retried call succeeds with. The second test logs a member in first and checks
 * that the member's expired token is renewed with user scope.
 */
package com.tj.tjbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTokenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
    }

    /**
     * Query of the version request; nodeCode must match the one TJBase was configured with.
     */
    private static Map<String, String> versionQuery() {
        Map<String, String> map = new HashMap<>();
        map.put("nodeCode", TestTJBase.NODE_CODE);
        map.put("version", "4.0.4.0.1");
        map.put("appCode", "YOUR_APP_CODE");
        return map;
    }

    /**
     * Access token as the token chain stores it in preferences; empty when none is stored.
     */
    private String storedToken() {
        return SPUtils.getString(app, TokenNetChainImpl.KEY_ACCESS_TOKEN, "");
    }

    @Test
    public void sendsAnAnonymousTokenAndRenewsItOnceWhenRejected() throws Exception {
        String first = BaseModel.instance().getVersionMode(versionQuery()).blockingFirst();
        JSONObject answer = new JSONObject(first);
        assertEquals("200", answer.getString("code"));
        assertFalse(answer.getJSONObject("data").getString("versionName").isEmpty());
        // the token was fetched before the call, so the server never had to refuse it
        assertEquals(1, StubServer.stat("token.issued"));
        assertEquals(0, StubServer.stat("token.rejected"));
        String firstToken = storedToken();
        assertFalse(firstToken.isEmpty());

        // Makes the server refuse every token issued so far, forcing the next call down the
        // renewal path.
        StubServer.expireTokens();
        String second = BaseModel.instance().getVersionMode(versionQuery()).blockingFirst();

        assertEquals("200", new JSONObject(second).getString("code"));
        assertEquals(1, StubServer.stat("token.rejected"));
        // Counts run from setUp's server reset, so two issued and one rejected means exactly one
        // retry.
        assertEquals(2, StubServer.stat("token.issued"));
        assertNotEquals(firstToken, storedToken());
    }

    @Test
    public void aMembersRejectedTokenIsRenewedAsTheMembersOwn() throws Exception {
        new TokenNetChainImpl().passwordToken("13800000001", "jifeng-2024");
        // Status 2 is the logged-in value the app stores, set here the same way
        // JifengTestSupport.login sets it.
        SPUtils.put(app, "user_login_status", 2);
        String memberToken = storedToken();

        StubServer.expireTokens();
        String answer = BaseModel.instance().getVersionMode(versionQuery()).blockingFirst();

        assertEquals("200", new JSONObject(answer).getString("code"));
        assertNotEquals(memberToken, storedToken());
        // renewed through the member's refresh token, not swapped for an anonymous one
        assertEquals("user", SPUtils.getString(app, TokenNetChainImpl.KEY_SCOPE, ""));
    }
}
