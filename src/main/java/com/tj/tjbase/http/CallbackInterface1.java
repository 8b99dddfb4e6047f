package com.tj.tjbase.http;

/**
 * Completion of an asynchronous job with a success flag and an int result.
 */
public interface CallbackInterface1 {
    void onComplete(boolean isSuccess, int value);
}
