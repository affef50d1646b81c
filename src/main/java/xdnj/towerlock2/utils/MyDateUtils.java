package xdnj.towerlock2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times as the locks and the authorisations carry them: lock clocks count seconds, authorisation
 * windows are "yyyy-MM-dd HH:mm:ss" (a period) or "HH:mm:ss" (a daily window).
 */
public class MyDateUtils {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static Long ms2s(long millis) {
        return millis / 1000;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to a stamp in seconds; 0 when it cannot be read.
     */
    public static long date2Timestamp(String date) {
        try {
            return new SimpleDateFormat(YMDHMS).parse(date).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A stamp in seconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String timestamp2Date(Long seconds) {
        return new SimpleDateFormat(YMDHMS).format(new Date(seconds * 1000));
    }

    /**
     * True when now lies within [begin, end], both "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean isInDate(Date now, String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat(YMDHMS);
        try {
            Date from = format.parse(begin);
            Date to = format.parse(end);
            return !now.before(from) && !now.after(to);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the time of day of now (milliseconds) lies within [begin, end], given as "HH:mm:ss"
     * (only the time part of a longer text is read).
     */
    public static boolean isInTime(long now, String begin, String end) {
        try {
            int from = secondsOfDay(begin);
            int to = secondsOfDay(end);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            int time = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
            return time >= from && time <= to;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int secondsOfDay(String time) {
        String t = time.trim();
        t = t.substring(t.lastIndexOf(' ') + 1);
        String[] parts = t.split(":");
        int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
        if (parts.length > 2) {
            seconds += Integer.parseInt(parts[2]);
        }
        return seconds;
    }
}
