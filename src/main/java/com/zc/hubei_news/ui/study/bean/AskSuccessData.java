package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * The result of a finished answer sheet, handed to the finish screen: the score of a graded
 * sheet and the lottery it earned.
 */
public class AskSuccessData implements Serializable {

    private boolean isGrade;
    private int score;
    private boolean isDrawRaffle;
    private int raffleId;
    private int raffleForm;

    public boolean isGrade() {
        return isGrade;
    }

    public int getScore() {
        return score;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }
}
