/*
 * Serializable holder for one answer, keeping the subtopic id and value together with flags and
 * counts set through plain accessors.
 */
package com.zc.hubei_news.ui.survey.bean;

import java.io.Serializable;

/**
 * The answer to one question of a survey, as sent: value is the option ids or the text.
 */
public class SubjectValue implements Serializable {
    /**
     * An Integer, so the subtopic id can be null; the other fields default to false or 0 until
     * set.
     */
    private Integer subtopic_id;
    private String value;
    private boolean valueFageIsArray;
    private boolean isAnswer;
    private int anwserNum;
    private int num0ptions;
    private int mostOptions;

    public Integer getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(Integer subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }

    /**
     * The boolean isAnswer is read through isAnswer() and written through setIsAnswer.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public int getNum0ptions() {
        return num0ptions;
    }

    public void setNum0ptions(int num0ptions) {
        this.num0ptions = num0ptions;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }
}
