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
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd", Locale.US);
            try {
                Date mDate = simpleDateFormat1.parse(birthday);
                if(mDate != null){
                    String birthdayStr = simpleDateFormat2.format(mDate);
                    String dateStr = simpleDateFormat2.format(date);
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
        // 86,400,000 still fits in an int.
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strHour + ":" + strMinute + ":" + strSecond ;
    }

    //将毫秒转换为时分秒，小时数不按天截断
    public static String formatTime2(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strHour + ":" + strMinute + ":" + strSecond ;
    }


    /**
     * Parses in the default time zone and returns -1 for null or unparseable input.
     */
    public static long dateString2Millis(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isToday2(String date){
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date d = simpleDateFormat1.parse(date);
            String dateStr = simpleDateFormat2.format(d);
            String nowStr = simpleDateFormat2.format(new Date());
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
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String dateStr = simpleDateFormat2.format(simpleDateFormat2.parse(date));
            String nowStr = simpleDateFormat2.format(new Date());
            return dateStr.equals(nowStr);
        } catch (Exception e){
        }
        return false;
    }
}
