package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus under REFRESH_USER_LOGIN_STATE when the user logs in, logs out or the
 * user info is refreshed.
 */
public class UserMessageEvent {
    private static final String BASE = "tjuser";
    public static final String REFRESH_USER_LOGIN_STATE = BASE + "login_state";
    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USERINFO_SUC = 2;
    public static final int REFRESH_USER_OUT_LOGIN = -1;

    private int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
