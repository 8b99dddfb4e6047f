/*
 * Shared string constants for request signing, headers, app and node codes, and token request
 * fields. Because they are static final String literals, they are compile-time constants copied
 * into each caller, so changing one means recompiling the callers that use it.
 */
package com.tj.tjbase.utils;

public class AppConstant {

    /**
     * 传输正文的密匙
     */
    public static final String APP_HTTP_SIGN_KEY = "YOUR_APP_HTTP_SIGN_KEY";
    /**
     * 公钥
     */
    public static final String PUBLIC_KEY_STR = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEhfEl+m/qRJj93nKit8y5IQUxLlbwivFkiXC+XD4HymbuqyWhuLqa+/AuWJPrOXouNlIZKPNJSS9Xn59FQkdTLHZpuV1197YarvQKn5kMb5YgZ/bBL8rksggNebvenm4KaJVNvXEDWS181dRnuIKgeHZeaWCakEz4u3JjO0xvjwIDAQAB";
    /**
     * 版本号
     */
    public static final String APP_INTERFACE_VERSION = "version";
    public static final String APP_HTTP_HEADER_SIGN = "sign";
    public static final String APP_HTTP_HEADER_UID = "uid";
    //请求头
    public static final String TOKEN_NAME = "authorization";
    /**
     * The trailing space lets a caller append the token directly, giving "bearer " followed by the
     * token.
     */
    public static final String TOKEN_TYPE = "bearer ";

    /**
     * appCode
     */
    public static final String APP_CODE = "YOUR_APP_CODE";

    /**
     * 节点代码
     */
    public static final String NODE_CODE = "YOUR_NODE_CODE";

    public static final String ANONYMOUS_TOKEN_URL = "oauth/token";
    public static final String USER_NAME = "anonymous";
    public static final String CLIENT_ID = "member";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String GRANT_TYPE = "password";
    public static final String REFRESH_TOKEN = "refresh_token";

}
