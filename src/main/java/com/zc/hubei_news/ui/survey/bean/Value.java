/*
 * Serializable holder for one answer string, null until set.
 */
package com.zc.hubei_news.ui.survey.bean;

import java.io.Serializable;

/**
 * A text answer.
 */
public class Value implements Serializable {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
