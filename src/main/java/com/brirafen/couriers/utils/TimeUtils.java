/*
 * Parses, formats and shifts dates held as strings, second or millisecond timestamps and Calendar
 * fields. It creates a new SimpleDateFormat on every call and works in the device's default time
 * zone. Four parsers (secondsBetweenDateTimes, subtractTenDays, getDaysInMonth and compareDate)
 * first rewrite '/' to '-', so slash-separated input is accepted. Parse failures are caught and
 * turned into a fallback: 0, an empty string, the input itself in formatEpochMinute, or the
 * current date's field in getDayOfMonthOf and getMonthOf. The date arithmetic sets DAY_OF_MONTH
 * beyond its range and relies on lenient Calendar rollover into neighbouring months.
 */
package com.brirafen.couriers.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class TimeUtils {

    /**
     * 计算两个日期之间的间隔秒钟
     * @param startDate 格式：yyyy-MM-dd HH:mm:ss
     * @param endDate 格式：yyyy-MM-dd HH:mm:ss
     * @return 间隔时间为秒钟，解析失败返回0
     */
    public static int secondsBetweenDateTimes(String startDate, String endDate) {
        int second = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date a = sdf.parse(startDate.replace("/", "-"));
            Date b = sdf.parse(endDate.replace("/", "-"));
            // The difference is start minus end, so a start one hour before the end gives -3600.
            // Only ParseException is caught, so a null argument throws NullPointerException.
            long diff = a.getTime() - b.getTime();
            // The int cast holds gaps of up to about 68 years (2^31 seconds) before it wraps.
            second = (int) (diff / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    /**
     * 计算两个日期(yyyy-MM-dd)之间的间隔秒数
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    public static int secondsBetweenDates(String startDate, String endDate) {
        int second = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date a = sdf.parse(startDate);
            Date b = sdf.parse(endDate);
            // Both dates parse to local midnight, so one day apart gives 86400, except across a
            // daylight-saving change, where that day is an hour shorter or longer.
            long diff = a.getTime() - b.getTime();
            second = (int) (diff / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }


    /**
     * @param startTime 开始时间 yyyy-MM-dd HH:mm
     * @param endTime 结束时间  yyyy-MM-dd HH:mm
     * @return 间隔时间（秒）
     */
    public static Long secondsBetweenMinuteDateTimes(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long diff = 0;
        try {
            Date a = sdf.parse(startTime);
            Date b = sdf.parse(endTime);
            long startDate = a.getTime();
            long endDate = b.getTime();
            LogUtils3.debugTagged("date", startDate + "->" + endDate);
            // The value is kept as a long and boxed on return. A start of 10:30 and an end of
            // 10:00 on the same day give 1800, and a parse failure returns 0.
            diff = (startDate - endDate) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }


    /**
     * 将日期格式化为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        // A formatting failure is swallowed and yields an empty string, the same as a null date.
        if (date == null) {
            return "";
        }
        String result = "";
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf2.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 时间戳转时间
     *
     * @return 只有时间
     */
    public static String formatTimeOfDay(String time) {
        // Input is in seconds. Fewer than 10 characters returns empty, and non-numeric text is
        // caught and also returns empty. The output has no separators, so 14:05:09 local time
        // prints as 140509.
        if (InputValidator.isBlank(time) || time.length() < 10) {
            return "";
        }
        try {
            long timeNow = Long.parseLong(time);
            long timeMs = timeNow * 1000L;
            Date date = new Date(timeMs);//秒转换成毫秒
            SimpleDateFormat format = new SimpleDateFormat("HHmmss", Locale.CHINA);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间加9天
     */
    public static String addNineDays(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String dateFormat;
        try {
            Date d = sdf.parse(date);//注意格式匹配
            calendar.setTime(d);
            // Calendar is lenient by default, so day 25 of a 30-day month plus 9 becomes day 34,
            // which rolls over to day 4 of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 9);
            dateFormat = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            dateFormat = "";
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * 时间加 days-1 天
     */

    public static String addDays(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String dateFormat;
        try {
            Date d = sdf.parse(date);//注意格式匹配
            calendar.setTime(d);
            // The offset is days - 1, so days = 1 returns the same date, days = 7 moves six days
            // ahead, and days = 0 moves back one day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (days - 1));
            dateFormat = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            dateFormat = "";
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * 时间减10天
     */
    public static String subtractTenDays(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        String dateFormat;
        try {
            Date d = sdf.parse(date.replace("/", "-"));
            calendar.setTime(d);
            // The time of day is kept. Day 5 minus 10 is day -5, which rolls back to day 26 when
            // the previous month has 31 days.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 10);
            Log.e("TGA", calendar.getTime() + "-------------->");
            Log.e("TGA", sdf.format(calendar.getTime()) + "-------------->");
            dateFormat = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            dateFormat = "";
            e.printStackTrace();
        }
        return dateFormat;
    }


    /**
     * 时间减9天
     */
    public static String subtractNineDays(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String dateFormat;
        try {
            Date d = sdf.parse(date);//注意格式匹配
            calendar.setTime(d);
            // This uses the same rollover on a date-only value, but unlike subtractTenDays it does
            // not accept slashes.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 9);
            dateFormat = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            dateFormat = "";
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * 获取当前日期
     *
     * @return 年月日
     */
    public static String getTodayChineseDate() {
        Date date = new Date();
        // Fixing Locale.CHINA keeps the output independent of the device locale; getTodayDate and
        // the other Locale-less variants below use the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 获取当前时间
     *
     * @return 年月日时分秒
     */
    public static String getNowChineseDateTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 得到当前年月份
     *
     * @return 格式：yyyy-MM
     */
    public static String getCurrentYearMonthChinese() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 获取当前时间("yyyy-MM-dd HH:mm:ss")。
     *
     * @return 返回当前时间
     */
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 获取当前日期("yyyy-MM-dd")。
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 得到当前年月份
     *
     * @return 格式：yyyy-MM
     */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * 格式化时间戳为字符串。
     *
     * @param time 格式化的时间戳（秒）
     * @return 字符串。
     */
    public static String formatUnixSeconds(long time) {
        // This takes seconds, unlike formatMillis and getDateUPTOyyyyMMddHHmmSS, which take
        // milliseconds. An input of 0 prints the epoch in the device's time zone.
        long timeMillis = time * 1000;//秒转换成毫秒
        Date date = new Date(timeMillis);

        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /*** ================== 简单时间日期处理 =====================*/

    /**
     * 获得当前的月中天(几号)
     */
    public static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得字符串代表的月中天
     */
    public static int getDayOfMonthOf(String yyyyMmdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date dateBean = sdf.parse(yyyyMmdd);//注意格式匹配
            cal.setTime(dateBean);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the calendar still holds the current time, so today's day of month is
        // returned instead of an error value.
        return cal.get(Calendar.DAY_OF_MONTH);
    }


    public static String formatMillis(long timeMillis) {
        Date date = new Date(timeMillis);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String formatEpochMinute(String value) {
        if (value == null) return null;
        try {
            long millis = Long.parseLong(value);
            // The value is read as epoch milliseconds and passed as a Number, which
            // DateFormat.format accepts. Non-numeric input is returned unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(millis);
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * 获得某月的天数
     *
     * @param dateMonth 格式：yyyy-MM
     */
    public static int getDaysInMonth(String dateMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar cal;
        try {
            cal = Calendar.getInstance();
            cal.setTime(sdf.parse(dateMonth.replace("/", "-")));
            // Parsing yyyy-MM lands on the first of that month, and getActualMaximum then gives
            // the month's length, for example 29 for February of a leap year.
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获得本月最后一天(yyyy-MM-dd)
     */
    public static String getLastDayOfMonth() {
        String format = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar ca = Calendar.getInstance();
            // getActualMaximum is read for the current month before the day is set, so the result
            // is day 28 to 31, as that month requires.
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
            format = sdf.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获得本月第一天(yyyy-MM-dd)
     */
    public static String getFirstDayOfMonth() {
        String format = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar ca = Calendar.getInstance();
            //设置日历中月份的第一天
            ca.set(Calendar.DAY_OF_MONTH, 1);
            format = sdf.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获取当前所在月份 1-12月
     */
    public static int getCurrentMonthNumber() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得字符串代表的月份
     */
    public static int getMonthOf(String yyyyMmdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date dateBean = sdf.parse(yyyyMmdd);
            //注意格式匹配
            cal.setTime(dateBean);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This has the same fallback as getDayOfMonthOf: a parse failure leaves the current time,
        // so the current month is returned. Calendar months start at 0, hence the +1.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得当前的年份（4位数字）
     */
    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /** 默认查询开始日期: 本月第一天 (yyyy-MM-dd) */
    public static String getDefaultStartDate() {
        // Together with getDefaultEndDate, this spans the current month up to today.
        return getFirstDayOfMonth();
    }

    /** 默认查询结束日期: 今天 (yyyy-MM-dd) */
    public static String getDefaultEndDate() {
        return getTodayDate();
    }

    /**
     * 比较两个 "yyyy-MM-dd HH:mm:ss" 时间: 前者晚于后者返回 1, 早于返回 -1, 相同或解析失败返回 0
     */
    public static int compareDate(String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date a = sdf.parse(first.replace("/", "-"));
            Date b = sdf.parse(second.replace("/", "-"));
            // Only ParseException is caught, so a null argument throws NullPointerException.
            return Integer.signum(a.compareTo(b));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss */
    public static String getDateUPTOyyyyMMddHHmmSS(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis));
    }
}
