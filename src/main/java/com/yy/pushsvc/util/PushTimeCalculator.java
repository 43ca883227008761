/*
 * Estimates server time as an offset from the monotonic clock since boot, so readings are
 * unaffected when the device's wall clock changes. setCurrentSrvTime stores the offset and
 * getCurrentTimeMillis adds it back. Until a server time is set, the offset reflects local wall
 * time. Static helpers compare minute gaps and format times as text.
 */
package com.yy.pushsvc.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushTimeCalculator {

    private Long mCalculatedTime;//服务器时间与本地单调时钟的差值

    private static PushTimeCalculator mInstance;

    private PushTimeCalculator() {
        mCalculatedTime = 0L;
        setCurrentSrvTime(System.currentTimeMillis());// 先用本地时间填充，等服务器时间同步过来后替换
    }

    public static PushTimeCalculator getInstance() {
        if (mInstance == null) {
            mInstance = new PushTimeCalculator();
        }
        return mInstance;
    }

    /**
     * 两个毫秒时间相差的分钟数是否达到间隔
     */
    public static synchronized boolean isLastTime(long firstTime, long secondTime,
                                                  final int intervalTime) {
        // Both times are cut to whole minutes before subtracting, so 59,999 ms and 60,000 ms give
        // 0 and 1, a one-minute gap though only 1 ms apart, while 0 and 119,999 ms also give 1.
        long firstTimeT = firstTime / 1000 / 60;
        long secondTimeT = secondTime / 1000 / 60;
        // Absolute difference, so argument order does not matter.
        long xTimeT = Math.abs(secondTimeT - firstTimeT);
        if (xTimeT >= intervalTime) {
            return true;
        }
        return false;
    }

    public void setCurrentSrvTime(long currenttime) {
        synchronized (mCalculatedTime) {
            // Example: server time 1,700,000,000,000 with elapsedRealtime at 5,000 ms stores
            // 1,699,999,995,000; 2,000 ms later the clock reads 1,700,000,002,000.
            mCalculatedTime = currenttime - SystemClock.elapsedRealtime();
        }
    }

    private long currentTimeMillis() {
        synchronized (mCalculatedTime) {
            return SystemClock.elapsedRealtime() + mCalculatedTime;
        }
    }

    /**
     * 取得当前的服务器时间,单位:ms
     */
    public static long getCurrentTimeMillis() {
        return PushTimeCalculator.getInstance().currentTimeMillis();
    }

    public static long getCurrentTimeSecond() {
        return getCurrentTimeMillis() / 1000;
    }

    /**
     * Formats whole seconds since the epoch in the device's default time zone, and returns the
     * text "null" if formatting fails.
     */
    public static String secondToDate(long second) {
        String date = "null";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date datetime = new Date(second * 1000);
            date = simpleDateFormat.format(datetime);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Same as secondToDate but takes milliseconds and keeps them in the output.
     */
    public static String millisToDate(long millis) {
        String date = "null";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date datetime = new Date(millis);
            date = simpleDateFormat.format(datetime);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 取得开机以来的秒数
     */
    public static long getSystemElapsedSecond() {
        // elapsedRealtime keeps counting during deep sleep, so this counts seconds since boot
        // including sleep.
        return SystemClock.elapsedRealtime() / 1000;
    }
}
