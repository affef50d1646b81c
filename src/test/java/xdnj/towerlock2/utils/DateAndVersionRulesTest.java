package xdnj.towerlock2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateAndVersionRulesTest {

    @Test
    public void timeTextStampsAndLockSecondsRoundTrip() {
        // NewsDbHelper asks for news newer than the newest one: its time plus one second.
        long newest = DateUtil.getcurrentTimeMillis2("2019-03-01 10:00:00");
        assertEquals("2019-03-01 10:00:01", DateUtil.getcurrentTimeMillis(newest + 1000));
        assertEquals(DateUtil.stampToDate(newest), DateUtil.stampToDate(String.valueOf(newest)));
        // Locks count seconds.
        long seconds = MyDateUtils.date2Timestamp("2019-03-01 10:00:00");
        assertEquals(newest / 1000, seconds);
        assertEquals("2019-03-01 10:00:00", MyDateUtils.timestamp2Date(seconds));
        assertEquals("2019-03-01 10:00:00", DateUtil.longToDate(seconds));
        assertEquals(Long.valueOf(1234), MyDateUtils.ms2s(1234999));
    }

    @Test
    public void authorisationWindowsOrderAndContainNow() {
        assertTrue(DateUtil.compare("2019-03-01 08:00:00", "2019-03-01 09:00:00"));
        assertFalse(DateUtil.compare("2019-03-01 09:00:00", "2019-03-01 08:00:00"));
        assertTrue(DateUtil.compare("08:00:00", "17:30:00"));
        assertFalse(DateUtil.compare("17:30:00", "08:00:00"));
        Date noon = new Date(DateUtil.getcurrentTimeMillis2("2019-03-01 12:00:00"));
        assertTrue(MyDateUtils.isInDate(noon, "2019-03-01 08:00:00", "2019-03-01 17:00:00"));
        assertFalse(MyDateUtils.isInDate(noon, "2019-03-01 13:00:00", "2019-03-01 17:00:00"));
        assertTrue(MyDateUtils.isInTime(noon.getTime(), "08:00:00", "17:00:00"));
        assertFalse(MyDateUtils.isInTime(noon.getTime(), "13:00:00", "17:00:00"));
    }

    @Test
    public void compareVersionIsNumericPartByPart() {
        assertEquals(1, Utils.compareVersion("1.10", "1.9"));
        assertEquals(-1, Utils.compareVersion("1.2", "1.2.1"));
        assertEquals(0, Utils.compareVersion("1.2", "1.2.0"));
        // No H5 version saved yet: any server version is newer.
        assertEquals(1, Utils.compareVersion("2", ""));
    }
}
