/*
 * Static date helpers built on SimpleDateFormat, with a new formatter made on each call. They
 * format the current time or a given Date and parse strings into a Date or epoch milliseconds.
 * They compare or subtract two yyyy-MM-dd HH:mm strings, map string lengths to patterns and
 * weekday numbers to names, and turn millisecond durations into mm:ss text or whole seconds.
 * Formatters made without a locale use the device's default locale, and all of them use the
 * device's default time zone.
 */
package com.raltevex.school.student.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间和日期格式化工具类
 *     SimpleDateFormat类并不是线程安全的，可以将其作为局部变量或使用ThreadLocal来解决非线程安全的问题
 *
 */
public class DateUtils {

    /**
     * 以yyyy-MM-dd HH:mm:ss格式来格式化，获取当前日期
     */
    public static String getCurrentDateTime() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * 以指定的格式来格式化当前日期
     */
    public static String formatCurrent(String pattern) {
        return formatNow(pattern);
    }
    
    public static String formatNow(String pattern) {
        // The locale only changes localized text such as month names; the time zone is still the
        // device default.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        Date now = new Date();
        return format.format(now);
    }
    
    /**
     * 根据预设格式将字符串转换为时间
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.parse(date);
    }

    /**
     * 解析时间字符串，并返回时间（long）
     * @param date 时间字符串，格式：yyyy-MM-dd HH:mm:ss
     * @return 解析失败返回0；
     */
    public static long parseToMillis(String date){
        // Blank input returns 0, the same value as a parse failure.
        if (date == null || date.trim().equals("")) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // parse reads from the start of the string and ignores trailing text, so "2019-04-11
            // 08:00:00.5" still parses.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 时间格式化
     * 默认（0）年-月-日 时:分:秒  （1）xx月xx日
     * @param style 格式化样式
     */
    public static String formatDateStyle(Date date,int style) {
        SimpleDateFormat dateFormat;
        // Any style other than 1 falls back to the full date-time pattern.
        if(style == 0){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }else if(style == 1){
            dateFormat = new SimpleDateFormat("MM月dd日");
        }else{
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return dateFormat.format(date);
    }

    /**
     * 以yyyy-MM-dd HH:mm:ss格式来格式化日期
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 以yyyy-MM-dd HH:mm格式来格式化日期
     */
    public static String formatDateMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Returns 1 when startTime is before endTime, 2 when they are equal to the minute, 3 when it
     * is after, and 0 if either fails to parse; e.g. end 2019-04-11 10:00 and start 09:30 gives 1.
     */
    public static int compareDateTime(String endTime,String startTime){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int result=0;
        try {
            Date activityTime = dateFormat.parse(endTime);
            Date nowTime = dateFormat.parse(startTime);
            if(nowTime.getTime() < activityTime.getTime()){
                result=1;
            }else if(nowTime.getTime() == activityTime.getTime()){
                result=2;
            }else if(nowTime.getTime() > activityTime.getTime()){
                result=3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Whole days of startTime minus endTime, truncated toward zero: start 2019-04-12 06:00 minus
     * end 2019-04-11 08:00 is 22 hours, so 0, and the reverse order gives negative counts; parse
     * failures give 0.
     */
    public static long daysBetween(String endTime,String startTime){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long day=0;
        try {
            Date activityTime = dateFormat.parse(endTime);
            Date nowTime = dateFormat.parse(startTime);
            day = (nowTime.getTime() - activityTime.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 根据输入的日期字符串，返回匹配的时间格式
     */
    public static String detectDatePattern(String dateStr) {
        // Chooses by length alone: 19 characters gives seconds, 16 gives minutes, and anything
        // else the date-only pattern; the characters themselves are not checked.
        if (dateStr.length()==19){
            return "yyyy-MM-dd HH:mm:ss" ;
        } else if(dateStr.length()==16){
            return "yyyy-MM-dd HH:mm";
        }else if(dateStr.length()==10){
            return "yyyy-MM-dd";
        }else{
            return "yyyy-MM-dd";
        }
    }

    /**
     * Uses 1 (Monday) to 7 (Sunday), the same numbering getWeekdayIndex returns; any other string
     * gives empty text.
     */
    public static String weekdayName(String index) {
        String weekday="";
        switch (index){
            case "1":
                weekday="周一";
                break;
            case "2":
                weekday="周二";
                break;
            case "3":
                weekday="周三";
                break;
            case "4":
                weekday="周四";
                break;
            case "5":
                weekday="周五";
                break;
            case "6":
                weekday="周六";
                break;
            case "7":
                weekday="周日";
                break;
        }
        return weekday;
    }

    /**
     * 毫秒转成标准时间格式
     * 00:00
     */
    public static String formatDuration(double duration) {
        // Example: 125500 ms is 125.5 s, so min 2 and seconds 5, giving "02:05"; minutes never
        // roll into hours, so 3600000 ms gives "60:00".
        double totalSeconds = duration / 1000;
        int min = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        String secondsText;
        if (seconds < 10) {
            secondsText = "0" + seconds;
        } else {
            secondsText = String.valueOf(seconds);
        }
        return (min < 10 ? "0" + min : String.valueOf(min)) + ":" + secondsText;
    }

    /**
     * 获取传入日期的星期序号（如2019-04-11>>>4）
     *
     * @param date ：2019-04-11
     */
    public static int getWeekdayIndex(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int index=0;
        try {
            cal.setTime(format.parse(date));
            //获取数据
            index = cal.get(Calendar.DAY_OF_WEEK)-1;
        }catch (Exception e){
            return 0;
        }

        // Calendar counts Sunday as 1, so DAY_OF_WEEK - 1 gives Sunday 0, which becomes 7;
        // 2019-04-11 is a Thursday, DAY_OF_WEEK 5, so the result is 4, and 0 only comes from a
        // parse failure.
        if (index==0){
            index=7;
        }
        return index;
    }

    /**
     * Truncates to whole seconds: 125500 ms gives 2*60 + 5 = 125.
     */
    public static int msToSeconds(double duration) {
        double second = duration / 1000;
        int min = (int) (second / 60);
        int haft = (int) (second % 60);
        return min*60+haft;
    }

}
