/*
 * Handler whose dispatchMessage catches and logs any Exception or Error thrown while a message or
 * callback runs, so the failure does not propagate out of the looper.
 */
package com.yy.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.common.mLog.LogHelper;

public class SafeDispatchHandler extends Handler {
    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    public SafeDispatchHandler() {
        super();
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The failing message is dropped after logging; later messages are still dispatched.
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            LogHelper.logError("SafeDispatchHandler", e.getMessage(), e);
        } catch (Error e) {
            LogHelper.logError("SafeDispatchHandler", e.getMessage(), e);
        }
    }
}
