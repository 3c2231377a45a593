/*
 * Formats durations as zero-padded hours, minutes and seconds joined by colons, and epoch seconds
 * as a date-time string. Hours are not capped at 24, and the date uses the device's default time
 * zone.
 */
package com.dalrotia.learningpackage.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NwnDateUtils {


    // 秒转化为时分秒
    public static String secondsToHHmmssDuration(long seconds) {
        String time;
        // Hours are taken first and their seconds subtracted, then minutes, leaving the seconds;
        // e.g. 90061 gives 25 hours, 1 minute, 1 second, printed as "25:01:01".
        long hour = TimeUnit.SECONDS.toHours(seconds);
        long hourOfSeconds = TimeUnit.HOURS.toSeconds(hour);
        long afterHoursSeconds = seconds - hourOfSeconds;
        long minutes = TimeUnit.SECONDS.toMinutes(afterHoursSeconds);
        long minutesOfSeconds = TimeUnit.MINUTES.toSeconds(minutes);
        long afterMinutesSeconds = afterHoursSeconds - minutesOfSeconds;

        StringBuffer buffer = new StringBuffer();
        // Values under 10 get a leading "0"; larger hour counts print with all their digits.
        buffer.append((hour >= 10 ? hour : "0" + hour)).append(":");
        buffer.append((minutes >= 10 ? minutes : "0" + minutes)).append(":");
        buffer.append((afterMinutesSeconds >= 10 ? afterMinutesSeconds : "0" + afterMinutesSeconds));
        time = buffer.toString();

        return time;
    }

    // 毫秒转化为时分秒
    public static String millSecondsToHHmmssDuration(long millSeconds) {
        String time;
        long hour = TimeUnit.MILLISECONDS.toHours(millSeconds);
        long hourOfSeconds = TimeUnit.HOURS.toMillis(hour);
        // Despite the names, these values stay in milliseconds until the final division.
        long afterHoursSeconds = millSeconds - hourOfSeconds;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(afterHoursSeconds);
        long minutesOfSeconds = TimeUnit.MINUTES.toMillis(minutes);
        long afterMinutesSeconds = afterHoursSeconds - minutesOfSeconds;

        StringBuffer buffer = new StringBuffer();
        buffer.append((hour >= 10 ? hour : "0" + hour)).append(":");
        buffer.append((minutes >= 10 ? minutes : "0" + minutes)).append(":");
        // The leftover is still in milliseconds, so it is compared with 10,000 and divided by
        // 1,000, dropping the remainder; e.g. 3,725,500 ms leaves 5,500 ms after 1 hour and 2
        // minutes, giving "01:02:05".
        buffer.append((afterMinutesSeconds >= 10 * 1000 ? afterMinutesSeconds / 1000 : "0" + afterMinutesSeconds / 1000));
        time = buffer.toString();

        return time;
    }

    // 秒转化为时间
    public static String secondsToyyyyMdHHmm_style2(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Seconds are multiplied by 1,000 because Date takes milliseconds since the epoch.
        String data = simpleDateFormat.format(new Date(seconds * 1000));
        return data;
    }
}
