package com.tj.tjbase.function.handler;

/**
 * Result of a subscribe toggle: isSuc tells whether the server accepted it, isSub is 1 after
 * subscribing and 2 after unsubscribing.
 */
public interface CallbackInterfaceMediaSub {

    void onComplete(boolean isSuc, int isSub);
}
