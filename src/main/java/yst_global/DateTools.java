package yst_global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTools {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The weekday of a yyyy-MM-dd date, for example 星期一, or "" when the text does not parse.
     */
    public static String getWeek(String date) {
        return week(date, "yyyy-MM-dd");
    }

    /**
     * The weekday of a yyyy-MM-dd HH:mm:ss time, or "" when the text does not parse.
     */
    public static String getWeekOfDateTime(String time) {
        return week(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String week(String text, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
