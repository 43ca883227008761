/*
 * Static analytics hooks for lifecycle, page and event tracking. Every body is empty, so callers
 * can invoke them anywhere and nothing is recorded or sent.
 */
package com.yy.onepiece.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class UmengAnalytics {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, String> params) {
    }

    public static void onEventWithParamsCount(Context context, String eventId, Map<String, String> params, int count) {
    }

    public static void onKvEvent(Context context, String pageName, String kvId) {
    }

    public static void onKill(Context context) {

    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
