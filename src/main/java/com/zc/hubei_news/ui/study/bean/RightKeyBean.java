package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * An answer to a question: option ids or words, comma separated.
 */
public class RightKeyBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
