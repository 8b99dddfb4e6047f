package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A page of media account contents.
 */
public class ContentDataBean implements Serializable {
}
