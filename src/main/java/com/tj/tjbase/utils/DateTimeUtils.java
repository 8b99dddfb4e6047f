/*
 * Formats epoch milliseconds with a caller-given SimpleDateFormat pattern in the default locale
 * and time zone. A new formatter is built on every call, so no instance of that non-thread-safe
 * class is shared.
 */
package com.tj.tjbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * 将毫秒时间转换为指定格式的日期字符串
     */
    public static String convertTimes2Date(long times, String dateFromat) {
        Date date = new Date(times);
        SimpleDateFormat format = new SimpleDateFormat(dateFromat);
        return format.format(date);
    }


}
