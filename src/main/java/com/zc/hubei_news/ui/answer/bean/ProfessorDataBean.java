/*
 * Pairs a total count with one list of answered-question entries, and the total is kept apart from
 * the list rather than derived from it.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions answered by experts.
 */
public class ProfessorDataBean implements Serializable {
    private int total;
    private List<AnswerDetialDataBean> list;

    public int getTotal() {
        return total;
    }

    public List<AnswerDetialDataBean> getList() {
        return list;
    }
}
