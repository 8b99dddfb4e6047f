package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * The channels of questions to experts.
 */
public class AnswerListDataBean implements Serializable {
}
