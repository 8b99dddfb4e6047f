/*
 * Carries a login state code; the static constants give a broadcast key and the codes for login
 * success (1) and logout (-1).
 */
package com.fenvoro.chinawoman.event;

/**
 * @Description: 发送接收用户信息
 */
public class UserMessageEvent {
    private static String BASE = "chwtjuser";
    public static String REFRESH_USER_LOGIN_STATE = BASE + "login_state";
    public static int REFRESH_USER_LOGIN_SUC = 1;
    public static int REFRESH_USER_OUT_LOGIN = -1;

    private int loginState = 0;
    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {

        return loginState;
    }
}
