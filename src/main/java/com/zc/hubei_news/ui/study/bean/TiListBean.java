package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question: type 1 single choice, 2 multiple choice, 3 fill in; once the sheet is answered
 * (endAnswer) the user's answer (selfKey) and the right one (rightKey) are sent along.
 */
public class TiListBean implements Serializable {
    private int subjectId;
    private String title;
    private int type;
    private List<OptionsBean> options;
    private boolean endAnswer;
    private RightKeyBean rightKey;
    private RightKeyBean selfKey;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public boolean isEndAnswer() {
        return endAnswer;
    }

    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public RightKeyBean getRightKey() {
        return rightKey;
    }

    public void setRightKey(RightKeyBean rightKey) {
        this.rightKey = rightKey;
    }

    public RightKeyBean getSelfKey() {
        return selfKey;
    }

    public void setSelfKey(RightKeyBean selfKey) {
        this.selfKey = selfKey;
    }
}
