package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * The media account categories.
 */
public class CategoryDataBean implements Serializable {
}
