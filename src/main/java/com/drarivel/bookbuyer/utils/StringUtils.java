/*
 * Static helpers for the screens' text fields, lists, line ids and dates; none of them holds
 * state.
 */
package com.drarivel.bookbuyer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class StringUtils {
    /**
     * Sunday comes first, so index DAY_OF_WEEK minus 1 fits Calendar's numbering, in which SUNDAY
     * is 1.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * null, "" and blanks count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A quantity field's text as a whole number, or fallback when it holds none (emptied or mistyped).
     */
    public static int toInt(String text, int fallback) {
        try {
            // Trims first, so " 3 " gives 3, while "", "3.5" or "abc" give fallback.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 生成订单明细的唯一编号 (hex digits only, so it never holds the "_" and "," of server replies)
     */
    public static String autoIsbnId() {
        // A random UUID without its dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * "yyyy-MM-dd" to its weekday, e.g. "2026-12-16" to "星期三"; an unreadable date gives "".
     */
    public static String dateToWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The parser is lenient and reads only a leading date, so an out-of-range day rolls
            // over and trailing text is ignored.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
