/*
 * Tracks the state of login-related calls in a static map keyed by interface name and logs each
 * step with the current thread name. start reports three patterns to the MonitorLoginProcess
 * callback: a call still marked START, a login starting after another login succeeded, and getSms
 * starting after an earlier getSms succeeded. The expected sequence per interface is start, then
 * success or fail, then finish, which removes the entry. success and fail only update entries that
 * start created, and clear empties the map and unregisters the callback.
 */
package com.yy.platform.loginlite;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoginLog {

    /**
     * Holds one entry per interface name, so overlapping calls to the same interface share and
     * overwrite a single entry.
     */
    private static ConcurrentHashMap<String, LoginLogEntry> map = new ConcurrentHashMap<>();

    /**
     * Only these four names take part in login-again detection, while getSms has its own check.
     */
    private static String[] filter = {"smsLogin", "passwordLogin", "creditLogin", "thirdLogin"};
    private static String getSms = "getSms";

    private static final String sep = "==========";

    /**
     * For example, "smsLogin" logs as "==========smsLogin==========".
     */
    public static void printSep(String tag, String loginInterface) {
        if(TextUtils.isEmpty(tag)) return;
        if(TextUtils.isEmpty(loginInterface)) return;
        AuthCore.LogWrapper.i(tag, sep + loginInterface + sep);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so all three strings must be non-null and
     * non-empty.
     */
    private static boolean canPrint(String tag, String loginInterface, String message) {
        if(TextUtils.isEmpty(tag)) return false;
        if(TextUtils.isEmpty(message)) return false;
        if(TextUtils.isEmpty(loginInterface)) return false;
        return true;
    }

    public static void i(String tag, String message) {
        if(TextUtils.isEmpty(tag)) return;
        if(TextUtils.isEmpty(message)) return;
        AuthCore.LogWrapper.i(tag, Thread.currentThread().getName() + ": " + message);
    }

    public static void i(String message) {
        i(AuthCore.TAG, message);
    }

    /**
     * Besides dropping every entry, this unregisters the process callback through
     * MonitorLoginProcess.
     */
    public static void clear() {
        map.clear();
        MonitorLoginProcess.getInstance().unRegisterLoginProcessCallback();
    }

    public static void start(String tag, String loginInterface, String message) {
        if(!canPrint(tag, loginInterface, message)) return;
        StringBuffer sb = new StringBuffer();
        String now = Thread.currentThread().getName();
        long nowTime = System.currentTimeMillis();
        boolean nowInFilter = false;
        for(String s : filter) {
            if(loginInterface.equals(s)) {
                nowInFilter = true;
                break;
            }
        }
        // The cast makes the call bind to AbstractMap.keySet returning a plain Set. Iteration over
        // a ConcurrentHashMap is weakly consistent, so a key may be removed meanwhile, which is
        // why a null entry is skipped.
        for(String key : ((AbstractMap<String, LoginLogEntry>) map).keySet()) {
            // sb is reused for each entry, so leftover text from the previous one is cleared
            // first.
            if(sb.length() > 0) sb.delete(0, sb.length());
            LoginLogEntry entry = map.get(key);
            if(entry == null) continue;
            // Any entry in START is a repeat, including one for the same interface. For example,
            // an unfinished smsLogin reports a repeat when passwordLogin starts.
            if(entry.status == LoginLog.LoginLogEntry.START) {
                if(MonitorLoginProcess.getInstance().getLoginCallback() != null) {
                    MonitorLoginProcess.getInstance().getLoginCallback().onRepeatCall(entry.func, entry.startTime, entry.threadName);
                }
                sb.append("repeat: ");
                sb.append(entry.threadName).append(" ").append(entry.startTime).append(" ").append(entry.func);
                AuthCore.LogWrapper.i(tag, sb.toString());
            } else if(entry.status == LoginLog.LoginLogEntry.SUCCESS) {
                boolean inFilter = false;
                for(String s : filter) {
                    if(key.equals(s)) {
                        inFilter = true;
                        break;
                    }
                }
                // Both names must be in filter. For example, creditLogin that succeeded and was
                // not finished, followed by thirdLogin starting, gives a login-again report, as
                // does smsLogin starting again after its own success.
                if(inFilter && nowInFilter) {
                    if(MonitorLoginProcess.getInstance().getLoginCallback() != null) {
                        MonitorLoginProcess.getInstance().getLoginCallback().onLoginAgain(entry.func, entry.startTime, entry.threadName, loginInterface, nowTime, now);
                    }
                    sb.append("loginagain: last ").append(entry.threadName).append(" ").append(entry.startTime).append(" ").append(entry.func);
                    sb.append(", now ").append(now).append(" ").append(nowTime).append(" ").append(loginInterface);
                    AuthCore.LogWrapper.i(tag, sb.toString());
                }
            }
        }
        // 上次获取短信验证码已成功时再次获取，上报
        if(loginInterface.equals(getSms)) {
            LoginLogEntry entry = map.get(getSms);
            // No minimum interval is checked: any getSms start after a successful, unfinished
            // getSms is reported. For example, finishTime 5000 and nowTime 65000 pass an interval
            // of 60000 ms.
            if(entry != null && entry.status == LoginLog.LoginLogEntry.SUCCESS) {
                if(MonitorLoginProcess.getInstance().getLoginCallback() != null) {
                    MonitorLoginProcess.getInstance().getLoginCallback().onGetSmsFrequent(entry.finishTime, entry.threadName, nowTime, now, nowTime - entry.finishTime);
                }
                // The loop above may have left text in sb.
                if(sb.length() > 0) sb.delete(0, sb.length());
                sb.append("getSmsFrequent: ").append(" ").append(entry.threadName).append(" ").append(entry.finishTime).append(" ").append(nowTime).append(" ").append(now).append(" ").append(nowTime - entry.finishTime);
                AuthCore.LogWrapper.i(tag, sb.toString());
            }
        }
        // The entry is created on the first start and reused later. Thread, func, time and status
        // are overwritten, but finishTime keeps its earlier value.
        LoginLogEntry entry = map.get(loginInterface);
        if(entry == null) {
            entry = new LoginLogEntry();
            map.put(loginInterface, entry);
        }
        entry.threadName = now;
        entry.func = loginInterface;
        entry.startTime = nowTime;
        entry.status = LoginLog.LoginLogEntry.START;
        AuthCore.LogWrapper.i(tag, entry.threadName + ": " + message);
    }

    /**
     * Without an earlier start, or after finish removed the entry, this only logs.
     */
    public static void success(String tag, String loginInterface, String message) {
        if(!canPrint(tag, loginInterface, message)) return;
        LoginLogEntry entry = map.get(loginInterface);
        if(entry != null) {
            entry.threadName = Thread.currentThread().getName();
            entry.func = loginInterface;
            entry.finishTime = System.currentTimeMillis();
            entry.status = LoginLog.LoginLogEntry.SUCCESS;
        }
        AuthCore.LogWrapper.i(tag, Thread.currentThread().getName() + ": " + message);
    }

    /**
     * A FAIL entry is ignored by both the repeat check and the login-again check in start.
     */
    public static void fail(String tag, String loginInterface, String message) {
        if(!canPrint(tag, loginInterface, message)) return;
        String now = Thread.currentThread().getName();
        LoginLogEntry entry = map.get(loginInterface);
        if(entry != null) {
            entry.threadName = now;
            entry.func = loginInterface;
            entry.finishTime = System.currentTimeMillis();
            entry.status = LoginLog.LoginLogEntry.FAIL;
        }
        AuthCore.LogWrapper.i(tag, now + ": " + message);
    }

    /**
     * After removal, a later start on another interface no longer sees this call for repeat,
     * login-again or getSms checks.
     */
    public static void finish(String loginInterface) {
        if(TextUtils.isEmpty(loginInterface)) return;
        if(map.containsKey(loginInterface)) {
            map.remove(loginInterface);
        }
    }

    /**
     * Status moves from 0 to START in start, then to SUCCESS or FAIL.
     */
    static class LoginLogEntry {
        public static final int START = 0x1;
        public static final int SUCCESS = 0x2;
        public static final int FAIL = 0x3;

        public long startTime;
        public long finishTime;
        public String func;
        public String threadName;
        public int status = 0;
        public String message;

        @Override
        public String toString() {
            return "ServerLog{" +
                    "startTime=" + startTime +
                    ", finishTime=" + finishTime +
                    ", func='" + func + '\'' +
                    ", threadName='" + threadName + '\'' +
                    ", status=" + status +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

}
