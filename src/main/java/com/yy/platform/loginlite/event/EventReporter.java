package com.yy.platform.loginlite.event;

import com.yy.platform.loginlite.LoginLog;

/**
 * Counts each call of a sign-in step under its name; the account is only logged, never counted.
 */
public class EventReporter {
    public static void report(String event, String account) {
        LoginLog.i("event " + event + (account == null || account.isEmpty() ? ", no account" : ""));
        MetricReporter.reportCount(event, "call", "", 1);
    }
}
