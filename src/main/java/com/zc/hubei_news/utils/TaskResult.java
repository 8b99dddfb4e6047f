/*
 * Outcome codes a task can report, from success to cancellation.
 */
package com.zc.hubei_news.utils;

/**
 *  Task返回结果
 */
public enum TaskResult {
	OK,
	NO_DATA,
	FAILED,
	NETWORK_FAILED,
	NOT_SET_DEFAULT_CITY,
	CANCEL
}
