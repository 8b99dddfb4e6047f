package com.tj.tjbase.bean;

/**
 * Content type codes as the server sends them in contentType.
 */
public enum TypeContent {
    ACTIVITY(1),
    LOTTERY(2),
    VOTE(3),
    LIVEROOM(4),
    NEWS(5),
    GALLERY(6),
    SPECIAL(7),
    AD(8),
    VIDEO(9),
    SURVEY(10),
    AUDIO(11),
    EXPLICIKLINK(12),
    SPECIAL_COLUMN(13),
    BAO_LIAO(16),
    SHORTVIDEO(18),
    TOPIC_OF_CONVERSATION(20);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * A code with no entry is taken as NEWS, so the result is never null.
     */
    public static TypeContent valueOf(int value) {
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NEWS;
    }
}
