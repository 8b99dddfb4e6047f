package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * The result of a finished answer sheet, handed to the finish screen.
 */
public class AskSuccessData implements Serializable {
}
