/*
 * Checks that DateTimeUtils formats epoch milliseconds in the JVM default time zone. The zone is
 * saved before and restored after each test so other tests keep theirs.
 */
package com.tj.tjbase.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateTimeUtilsTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsInTheDefaultZoneAndTruncatesMillis() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("1970-01-01 08:00:00", DateTimeUtils.convertTimes2Date(0, "yyyy-MM-dd HH:mm:ss"));
        // the last millisecond of a day stays on that day
        long lastMilli = 86_400_000L - 8 * 3_600_000L - 1;
        assertEquals("1970-01-01 23:59:59", DateTimeUtils.convertTimes2Date(lastMilli, "yyyy-MM-dd HH:mm:ss"));
    }
}
