package xdnj.towerlock2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time text as the screens show it ("yyyy-MM-dd HH:mm:ss"), and back. Stamps are in
 * milliseconds unless a method says seconds.
 */
public class DateUtil {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String HMS = "HH:mm:ss";

    public static String getYMDHMS(Date date) {
        return new SimpleDateFormat(YMDHMS).format(date);
    }

    /**
     * Time of day only, e.g. "08:30:00".
     */
    public static String getHourS(Date date) {
        return new SimpleDateFormat(HMS).format(date);
    }

    /**
     * A millisecond stamp given as text, e.g. "1546300800000".
     */
    public static String stampToDate(String stamp) {
        return stampToDate(Long.parseLong(stamp.trim()));
    }

    public static String stampToDate(long stamp) {
        return getYMDHMS(new Date(stamp));
    }

    /**
     * A stamp in seconds, as the locks count time.
     */
    public static String longToDate(long seconds) {
        return getYMDHMS(new Date(seconds * 1000));
    }

    public static String getcurrentTimeMillis(long millis) {
        return stampToDate(millis);
    }

    /**
     * The millisecond stamp of a "yyyy-MM-dd HH:mm:ss" text; 0 when it cannot be read.
     */
    public static long getcurrentTimeMillis2(String time) {
        try {
            return new SimpleDateFormat(YMDHMS).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getcurrentTime() {
        return getYMDHMS(new Date());
    }

    /**
     * Day of the week as two digits, "01" for Monday to "07" for Sunday.
     */
    public static String getWeekOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            day = 7;
        }
        return "0" + day;
    }

    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when begin comes strictly before end. Both are "yyyy-MM-dd HH:mm:ss" or both "HH:mm:ss".
     */
    public static boolean compare(String begin, String end) {
        String pattern = begin.trim().length() > HMS.length() ? YMDHMS : HMS;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(begin).before(format.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
