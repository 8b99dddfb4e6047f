package com.zc.hubei_news.ui.servicehall.bean;

import java.io.Serializable;

/**
 * A service of the service hall.
 */
public class AppFindServiceBean implements Serializable {
}
