/*
 * Subtype of ContentBean with no added fields or methods; it differs only by class.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class ContentBeanNews extends ContentBean {
}
