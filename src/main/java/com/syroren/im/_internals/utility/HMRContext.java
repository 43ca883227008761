package com.syroren.im._internals.utility;

import android.content.Context;

import com.syroren.im.Error;
import com.syroren.im._internals.bridge.helper.HummerEngine;
import com.syroren.im.model.RequestId;

import java.lang.ref.WeakReference;

/**
 * What the SDK keeps between calls: the app id and context, the region and the request of the
 * current open, and the work queue.
 */
public final class HMRContext {
    public static volatile Long appId;
    public static volatile WeakReference<Context> appContext;
    public static volatile String region;
    public static volatile RequestId contextId;
    public static final DispatchQueue work = DispatchQueue.work;

    private HMRContext() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Whether the request belongs to the open now in force.
     */
    public static boolean isCurrentContext(RequestId requestId) {
        RequestId current = contextId;
        return current != null && current.equals(requestId);
    }

    public static void reportReturnCode(String func, long startTime) {
        reportReturnCode(func, startTime, 0);
    }

    public static void reportReturnCode(String func, long startTime, Error error) {
        reportReturnCode(func, startTime, error == null ? 0 : error.code);
    }

    /**
     * Reports the call's time and result to the native metrics once the SDK is initialized.
     */
    public static void reportReturnCode(String func, long startTime, int code) {
        if (appId != null) {
            HummerEngine.getInstance().reportReturnCode(func, getCurrentTime() - startTime, code);
        }
    }
}
