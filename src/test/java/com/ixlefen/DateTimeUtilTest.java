package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateTimeUtilTest {

    @Test
    public void readsServerTimesAndFormatsCountdowns() {
        assertEquals(1462330921123L, DateTimeUtil.parseIsoTime("2016-05-04T03:02:01.123Z").getTime());
        assertEquals(1462330921000L, DateTimeUtil.parseIsoTime("2016-05-04T03:02:01Z").getTime());
        assertNull(DateTimeUtil.parseIsoTime("not a time"));
        assertEquals("01:01:05", DateTimeUtil.formatDuration(3665_000L));
        assertEquals("01:05", DateUtils2.formatDuration(65L));
        assertEquals("刚刚", DateTimeUtil.formatRelativeTime(System.currentTimeMillis()));
    }
}
