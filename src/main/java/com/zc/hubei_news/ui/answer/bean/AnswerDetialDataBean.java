package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * A question answered by an expert.
 */
public class AnswerDetialDataBean implements Serializable {
}
