/*
 * Adapter for xUtils progress callbacks, where every event does nothing by default, so subclasses
 * override only the ones they need. onError alone acts, logging the exception's message under TAG.
 */
package com.tj.tjbase.http;

import com.tj.tjbase.utils.LogUtil;

import org.xutils.common.Callback;

/**
 * Base xUtils callback: every event is optional, errors are logged.
 */
public abstract class CallBack<T> implements Callback.ProgressCallback<T> {
    private static final String TAG = "CallBack";

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only the message is logged, with no stack trace; a null message prints as
        // "onError:null".
        LogUtil.e(TAG, "onError:" + ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
