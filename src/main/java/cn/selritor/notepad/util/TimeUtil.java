package cn.selritor.notepad.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long FAST_REQUEST_INTERVAL = 3000;
    private static long lastClickTime;
    private static long lastRequestTime;

    /**
     * True when called again within FAST_CLICK_INTERVAL of the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) return true;
        lastClickTime = now;
        return false;
    }

    /**
     * True while a request started less than FAST_REQUEST_INTERVAL ago has not been reset.
     */
    public static synchronized boolean isFastRequestTime() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < FAST_REQUEST_INTERVAL) return true;
        lastRequestTime = now;
        return false;
    }

    public static synchronized void resetFastRequestTime() {
        lastRequestTime = 0;
    }

    public static String getDateWithMinute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getDateWithYearMonthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Formats a duration in ms as mm:ss, e.g. 65000 gives "01:05".
     */
    public static String getDateWithMinuteSecond(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Parses text from getDateWithMinute; unparsable text gives the current time.
     */
    public static long getLongTime(String date) {
        return parse("yyyy-MM-dd HH:mm", date);
    }

    /**
     * Parses text from getDateWithYearMonthDay; unparsable text gives the current time.
     */
    public static long getLongTime1(String date) {
        return parse("yyyy-MM-dd", date);
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
