// Stand-in for haibin CalendarView (not served by any registry): Chinese lunar date text for a Gregorian day.
package com.haibin.calendarview;

final class LunarUtil {
    /**
     * Lunar years 1900-2100: bits 0-3 leap month (0 = none), bits 4-15 months 12..1 long (30 days)
     * when set, bit 16 leap month long.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** Day number of 1900-01-31, lunar new year 1900. */
    private static final int BASE = epochDay(1900, 1, 31);

    private LunarUtil() {
    }

    /** Days since 1970-01-01 of a Gregorian date. */
    static int epochDay(int y, int m, int d) {
        y -= m <= 2 ? 1 : 0;
        int era = Math.floorDiv(y, 400);
        int yoe = y - era * 400;
        int doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        return leapMonth(year) == 0 ? 0 : (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        int sum = leapDays(year);
        for (int m = 1; m <= 12; m++) sum += monthDays(year, m);
        return sum;
    }

    /** {lunarYear, lunarMonth, lunarDay, isLeap(0/1)}, or null outside 1900-2100. */
    static int[] toLunar(int year, int month, int day) {
        int offset = epochDay(year, month, day) - BASE;
        if (offset < 0) return null;
        int y = 1900;
        for (int days; y <= 2100 && offset >= (days = yearDays(y)); y++) offset -= days;
        if (y > 2100) return null;
        int leap = leapMonth(y);
        for (int m = 1; m <= 12; m++) {
            int days = monthDays(y, m);
            if (offset < days) return new int[]{y, m, offset + 1, 0};
            offset -= days;
            if (m == leap) {
                days = leapDays(y);
                if (offset < days) return new int[]{y, m, offset + 1, 1};
                offset -= days;
            }
        }
        return null;
    }

    /** The month name on a lunar month's first day, else the day name such as 初五 or 廿三. */
    static String lunarText(int year, int month, int day) {
        int[] lunar = toLunar(year, month, day);
        if (lunar == null) return "";
        int d = lunar[2];
        if (d == 1) return (lunar[3] == 1 ? "闰" : "") + MONTHS[lunar[1] - 1];
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        // Only month and day names come out here, while the library's Calendar.getLunar shows a
        // traditional festival or solar term in place of the day name when the day has one.
        return TENS[d / 10 - (d % 10 == 0 ? 1 : 0)] + DIGITS[d % 10];
    }
}
