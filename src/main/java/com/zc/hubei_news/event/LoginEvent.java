package com.zc.hubei_news.event;

/**
 * Posted on EventBus when the user logs in or out; screens that show per-user data reload.
 */
public class LoginEvent {
}
