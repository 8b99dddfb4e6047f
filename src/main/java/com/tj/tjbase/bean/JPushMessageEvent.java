/*
 * Event object with one on/off state, fixed by the constructor, plus a static key string for
 * refreshing that state.
 */
package com.tj.tjbase.bean;

public class JPushMessageEvent {
    private static String BASE = "tjjpush";

    public static String REFRESH_JPUSH_OPEN_STATE = BASE + "open_state";

    /**
     * The constructor always overwrites this true initializer.
     */
    private boolean openState = true;

    public JPushMessageEvent(boolean openState) {
        super();
        this.openState = openState;

    }

    public boolean isOpenState() {
        return openState;
    }
}
