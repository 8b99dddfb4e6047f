/*
 * Outcome codes that task code can report, from success to cancellation.
 */
package com.fenvoro.chinawoman.utils;

/**
 * 任务执行结果枚举
 */
public enum TaskResult {
    OK, NO_DATA, FAILED, NETWORK_FAILED, NOT_SET_DEFAULT_CITY, CANCEL
}
