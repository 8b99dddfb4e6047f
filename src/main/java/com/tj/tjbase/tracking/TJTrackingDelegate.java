package com.tj.tjbase.tracking;

import android.content.Context;

import java.util.Map;

/**
 * 数据上报代理接口
 */
public interface TJTrackingDelegate {
	/**
	 * pv页面开始（新页面出现）
	 *
	 * @param pageName 页面名称
	 */
	void trackPageBegin(String pageName);

	/**
	 * pv页面结束（新页面出现）
	 *
	 * @param context    上下文
	 * @param pageName   当前页面名称
	 * @param attributes 需要上报的属性
	 */
	void trackPageEnd(Context context, String pageName, Map<String, String> attributes);

	/**
	 * 事项触发，包含：点击事件，列表滚动等
	 *
	 * @param eventId 事件名
	 * @param name    消息名
	 * @param params  额外参数
	 */
	void trackClickEvent(String eventId, String name, Map<String, String> params);

	/**
	 * 自定义事件
	 */
	void trackCustomEvent(String eventId, String name, Map<String, String> args);
}
