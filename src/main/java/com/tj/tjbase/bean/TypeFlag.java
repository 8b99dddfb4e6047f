package com.tj.tjbase.bean;

/**
 * Where a content item was opened from, sent as fromFlag: 0 a normal column, 1 a special (专题),
 * 2 a media account (媒体号).
 */
public enum TypeFlag {
    NORMAL(0),
    SPECIAL(1),
    MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * An unknown flag is taken as NORMAL.
     */
    public static TypeFlag valueOf(int fromFlag) {
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) {
                return flag;
            }
        }
        return NORMAL;
    }
}
