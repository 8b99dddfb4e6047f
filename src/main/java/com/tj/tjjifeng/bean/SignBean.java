package com.tj.tjjifeng.bean;

/**
 * One tile of the sign-in strip: its day label, the points of that day and whether it is signed.
 */
public class SignBean {
    private String signDays;
    private int signScore;
    private boolean signed;

    public SignBean(String signDays, int signScore, boolean signed) {
        this.signDays = signDays;
        this.signScore = signScore;
        this.signed = signed;
    }

    public String getSignDays() {
        return signDays;
    }

    public int getSignScore() {
        return signScore;
    }

    public boolean isSigned() {
        return signed;
    }
}
