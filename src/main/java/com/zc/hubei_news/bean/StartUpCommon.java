/*
 * Holds one public string constant that other code can reference by name.
 */
package com.zc.hubei_news.bean;

public class StartUpCommon {
	public static final String WX_INFO_MAIN_EXTRA = "wx_info_main_extra";
}
