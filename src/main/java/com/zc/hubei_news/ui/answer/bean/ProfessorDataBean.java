package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * A page of questions answered by experts.
 */
public class ProfessorDataBean implements Serializable {
}
