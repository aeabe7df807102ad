/*
 * Static helpers that format millisecond durations as HH:mm:ss and compare date strings with today
 * in the device's default time zone. The parsing methods catch failures and return false or -1
 * instead of throwing.
 */
package utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 判断是否是生日
     */
    public static boolean isBirthday(String birthday){
        if(!TextUtils.isEmpty(birthday)){
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.US);
            try {
                Date mDate = dateFormat.parse(birthday);
                if(mDate != null){
                    // Compares only month and day, so "1990-05-17" matches any 17 May, and a 29
                    // February birthday matches only in leap years.
                    String birthdayStr = monthDayFormat.format(mDate);
                    String dateStr = monthDayFormat.format(date);
                    return birthdayStr.equals(dateStr);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    //将毫秒转换为时分秒（不含天）
    public static String formatTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // Whole days are dropped: 90,061,000 ms (1 d 1 h 1 min 1 s) gives "01:01:01".
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        // Only values below 10 get a leading zero, so each part prints at least two digits.
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strHour + ":" + strMinute + ":" + strSecond ;
    }

    //将毫秒转换为时分秒，小时数不按天截断
    public static String formatTimeInHours(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        // Hours keep counting past 24: 90,061,000 ms gives "25:01:01", and more than 99 hours
        // prints more digits.
        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strHour + ":" + strMinute + ":" + strSecond ;
    }


    public static long dateString2Millis(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // Returns -1 on any parse failure, including null input; the pattern uses the default
            // locale.
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isTodayDateTime(String date){
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // The time part is dropped after parsing, so only the calendar day is compared.
            Date d = dateTimeFormat.parse(date);
            String dateStr = dateFormat.format(d);
            String nowStr = dateFormat.format(new Date());
            return dateStr.equals(nowStr);
        } catch (Exception e){

        }
        return false;
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isToday(String date){
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Parsing and reformatting normalises the date; text after the date part is ignored by
            // parse, so a full date-time string also matches.
            String dateStr = dateFormat.format(dateFormat.parse(date));
            String nowStr = dateFormat.format(new Date());
            return dateStr.equals(nowStr);
        } catch (Exception e){
        }
        return false;
    }
}
