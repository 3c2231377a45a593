/*
 * Converts timestamps and durations into display strings and answers calendar-day questions about
 * them. Inputs are seconds or milliseconds since the epoch; methods that take seconds multiply by
 * 1000 before building a Date. Each formatting call builds a new SimpleDateFormat in the default
 * locale and time zone, so no formatter is shared between threads. Day comparisons in
 * getMypaperTime, isNow and the private isToday format both instants as day strings and compare
 * the text.
 */
package com.dalrotia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Rounds up to whole minutes: 61 s is 1 minute plus a 1 s remainder, so "2min"; 120 s gives
     * "2min"; 0 gives "0min".
     */
    public static String secondsTommDuration(long duration) {
        long min = TimeUnit.SECONDS.toMinutes(duration);

        long second = TimeUnit.MINUTES.toSeconds(min);

        if (duration - second > 0) {
            min = min + 1;
        }

        return String.valueOf(min) + "min";

    }

    /**
     * Splits seconds into hours, minutes and seconds, zero-padding each value below 10: 3725 gives
     * 01:02:05, and hours of 100 or more print in full.
     */
    public static String secondsToHHmmssDuration(long duration) {
        long hour = TimeUnit.SECONDS.toHours(duration);

        long rest = duration - TimeUnit.HOURS.toSeconds(hour);

        long min = TimeUnit.SECONDS.toMinutes(rest);
        long second = rest - TimeUnit.MINUTES.toSeconds(min);
        StringBuffer sb = new StringBuffer();
        sb.append(hour >= 10 ? hour : "0" + hour);
        sb.append(":");
        sb.append(min >= 10 ? min : "0" + min);
        sb.append(":");
        sb.append(second >= 10 ? second : "0" + second);
        return sb.toString();
    }

    public static String millSecondsToHHmmssDuration(long duration) {
        long hour = TimeUnit.MILLISECONDS.toHours(duration);

        long rest = duration - TimeUnit.HOURS.toMillis(hour);

        long min = TimeUnit.MILLISECONDS.toMinutes(rest);
        long second = rest - TimeUnit.MINUTES.toMillis(min);
        StringBuffer sb = new StringBuffer();
        sb.append(hour >= 10 ? hour : "0" + hour);
        sb.append(":");
        sb.append(min >= 10 ? min : "0" + min);
        sb.append(":");
        // Here second is still in milliseconds; the 10000 threshold equals 10 s, and the division
        // drops the remaining milliseconds, so 5500 ms shows as 05.
        sb.append(second >= 10000 ? second / 1000 : "0" + second / 1000);
        return sb.toString();
    }

    /**
     * Returns {days, hours, minutes, leftover milliseconds}: 90061001 ms gives 1 day, 1 hour, 1
     * minute and 1001 ms.
     */
    public static long[] millSecondsToDDHHmmDuration(long duration) {
        long day = TimeUnit.MILLISECONDS.toDays(duration);

        long rest = duration - TimeUnit.DAYS.toMillis(day);

        long hour = TimeUnit.MILLISECONDS.toHours(rest);

        rest = rest - TimeUnit.HOURS.toMillis(hour);

        long min = TimeUnit.MILLISECONDS.toMinutes(rest);

        long[] duration1 = {day, hour, min, rest - TimeUnit.MINUTES.toMillis(min)};
        return duration1;

    }

    /**
     *
     * @param time created_at 创建时间戳 （单位s）
     * @return 刚刚、HH:mm 或 yyyy/MM/dd
     */
    public static String getMypaperTime(long time) {
        long nowtime = System.currentTimeMillis();
        long timeMillis = time * 1000;// 转化为毫秒时间戳
        if (isToday(nowtime, timeMillis)) {
            // A timestamp later than now on the same day gives a negative difference and so also
            // takes the first branch.
            if (nowtime - timeMillis < 60 * 1000) {
                return "刚刚";
            } else {
                return millSecondsToHHmm(timeMillis);
            }
        } else {
            // Any other calendar day, past or future, is shown as year/month/day.
            return millSecondsToyyyyMMdd(timeMillis);
        }
    }

    public static int hoursBetween(long timeSecond, long timeSecondA) {
        // The divisor is one hour in seconds. The result truncates toward zero, and parseInt
        // throws once the value leaves int range.
        long between_hours = (timeSecondA - timeSecond) / (60 * 60);
        return Integer.parseInt(String.valueOf(between_hours));
    }


    public static String secondsToyyyyMdHHmm(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(seconds * 1000));
    }

    public static String secondsToyyyyMdHHmm_style2(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(new Date(seconds * 1000));
    }

    public static String secondsToHHmm(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(seconds * 1000));
    }

    /**
     * Despite the parameter name, this and the following mill-prefixed formatters pass their
     * argument to Date as milliseconds.
     */
    public static String millSecondsToHHmm(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(seconds));
    }

    public static String millSecondsToyyyyMd(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(seconds));
    }

    public static String millSecondsToyyyyMMdd(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(seconds));
    }

    public static String millSecondsToHHmmss(long millSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(millSeconds));
    }


    public static String millSecondsToMDHHmm(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(seconds));
    }

    public static String millSecondToyyyyMdHHmm(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(seconds));
    }

    public static String millSecondToyyyyMMdd(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(seconds));
    }

    /**
     * Both arguments are seconds; the result is true when they fall on the same calendar day in
     * the default time zone.
     */
    public static boolean isNow(long nowTime, long timeSeconds) {
        return isToday(nowTime * 1000, timeSeconds * 1000);
    }

    private static boolean isToday(long nowtimeMillis, long otherSeconds) {
        Date date2 = new Date(nowtimeMillis);
        Date date1 = new Date(otherSeconds);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        // The yyyyMMdd strings are equal exactly when the two instants share year, month and day.
        String nowDay = sf.format(date1);
        String day = sf.format(date2);
        if (day.equals(nowDay)) return true;
        else return false;
    }

    public static boolean isTomorrow(long nowSecond, long timeSeconds) {
        long nowTime = nowSecond * 1000;
        long tomorrow = timeSeconds * 1000;
        Date date2 = new Date(nowTime);
        // getDay returns the weekday, 0 for Sunday through 6 for Saturday, so the second test
        // covers Saturday followed by Sunday.
        int nowDay = date2.getDay();
        Date date1 = new Date(tomorrow);
        int tomorrowDay = date1.getDay();
        // Both the next-weekday step and a gap strictly between 0 and 24 hours are required:
        // Monday 23:00 to Tuesday 01:00 passes, while a Tuesday one week later fails the gap test.
        if ((tomorrowDay - nowDay == 1 || (tomorrowDay == 0 && nowDay == 6)) && (tomorrow - nowTime > 0 && tomorrow - nowTime < 24 * 3600000))
            return true;
        else return false;
    }

    /**
     * 判断 在不在今天内
     *
     * @return false 否  true  是
     */
    public static boolean isToday(String valueString) {
        long nowSecond = System.currentTimeMillis();
        //in yyyy.MM.dd format
        String nowDay = DateUtil.millSecondsToyyyyMd(nowSecond);
        // This is a substring match against today's yyyy.MM.dd text, so any string containing
        // today's date anywhere counts; a null string throws NullPointerException.
        if (valueString.contains(nowDay)) return true;
        return false;
    }

    /**
     * 国庆活动 时间限制
     */
    public static boolean isInNationalTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");//设置日期格式
        String beginTime = "2018/9/30 00:00";// 开始时间
        String endTime = "2018/10/7 24:00";// 结束时间

        Date now = new Date();

        // If either fixed bound fails to parse, the method returns false instead of throwing.
        try {
            // 格式化后的日期
            Date beginDate = df.parse(beginTime);
            Date endDate = df.parse(endTime);

            return belongCalendar(now, beginDate, endDate);

        } catch (Exception e) {
            return false;
        }
    }

    //2017/11/07  12:23 - 13:23
    // 2017/11/07  12:23 - 11/15 13:23
    public static String getTimebetween(boolean isFirstDate, long seconds1, long seconds2) {
        Date date = new Date();
        date.setTime(seconds1 * 1000);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int startYear = cal.get(Calendar.YEAR);
        int startMonth = cal.get(Calendar.MONTH) + 1;
        int startDays = cal.get(Calendar.DATE);
        int startHour = cal.get(Calendar.HOUR_OF_DAY);
        int startMin = cal.get(Calendar.MINUTE);
        date.setTime(seconds2 * 1000);
        cal.setTime(date);
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH) + 1;
        int endDays = cal.get(Calendar.DATE);
        int endHour = cal.get(Calendar.HOUR_OF_DAY);
        int endMin = cal.get(Calendar.MINUTE);


        StringBuffer stringBuffer = new StringBuffer();

        // isFirstDate adds the year before the start date; otherwise the start prints as MM/dd,
        // two spaces, then HH:mm.
        if (isFirstDate) {
            stringBuffer.append(startYear + "/");
        }
        stringBuffer.append(startMonth < 10 ? "0" + startMonth : startMonth);
        stringBuffer.append("/");
        stringBuffer.append(startDays < 10 ? "0" + startDays : startDays);
        stringBuffer.append("  ");
        stringBuffer.append(startHour < 10 ? "0" + startHour : startHour);
        stringBuffer.append(":");
        stringBuffer.append(startMin < 10 ? "0" + startMin : startMin);

        stringBuffer.append(" - ");

        // The end date is left out when both instants share year, month and day, so a same-day
        // range ends with only HH:mm; a different day adds MM/dd, and a different year also adds
        // the end year when isFirstDate is set.
        if (startYear == endYear) {
            if (startMonth == endMonth) {
                if (startDays != endDays) {
                    stringBuffer.append(endMonth < 10 ? "0" + endMonth : endMonth);
                    stringBuffer.append("/");
                    stringBuffer.append(endDays < 10 ? "0" + endDays : endDays);
                    stringBuffer.append(" ");
                }
            } else {
                stringBuffer.append(endMonth < 10 ? "0" + endMonth : endMonth);
                stringBuffer.append("/");
                stringBuffer.append(endDays < 10 ? "0" + endDays : endDays);
                stringBuffer.append(" ");
            }
        } else {
            if (isFirstDate) {
                stringBuffer.append(endYear + "/");
            }
            stringBuffer.append(endMonth < 10 ? "0" + endMonth : endMonth);
            stringBuffer.append("/");
            stringBuffer.append(endDays < 10 ? "0" + endDays : endDays);
            stringBuffer.append(" ");
        }
        stringBuffer.append(endHour < 10 ? "0" + endHour : endHour);
        stringBuffer.append(":");
        stringBuffer.append(endMin < 10 ? "0" + endMin : endMin);
        return stringBuffer.toString();
    }

    private static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Calendar.after and before are strict, so the equality checks below make both bounds
        // inclusive.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            if (nowTime.compareTo(beginTime) == 0 || nowTime.compareTo(endTime) == 0) {
                return true;
            }
            return false;
        }
    }

}
