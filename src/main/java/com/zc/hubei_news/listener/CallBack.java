package com.zc.hubei_news.listener;

/**
 * xUtils callback of the app's requests: every event is optional, errors are logged (the base
 * library's CallBack).
 */
public abstract class CallBack<T> extends com.tj.tjbase.http.CallBack<T> {
}
