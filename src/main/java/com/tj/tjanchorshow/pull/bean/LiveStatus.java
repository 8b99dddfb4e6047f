package com.tj.tjanchorshow.pull.bean;

/**
 * State of a live line; value is what the server sends and takes as liveStatus (0 means any).
 */
public enum LiveStatus {
    Notice(1, "预告"),
    Live(2, "直播中"),
    Review(3, "回顾");

    public final int value;
    public final String label;

    LiveStatus(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * @return the state with this value, or null for 0 and unknown values
     */
    public static LiveStatus of(int value) {
        for (LiveStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
