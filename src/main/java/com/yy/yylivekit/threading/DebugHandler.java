/*
 * Debug Handler that wraps each send routed through sendMessageAtTime with two dumps of its
 * looper's message queue to the info log, one before enqueuing and one after. It also logs whether
 * the enqueue succeeded.
 */
package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Printer;

import com.yy.yylivekit.log.YLKLog;

/**
 * Do not use this handler in product environment
 */
public class DebugHandler extends Handler {

    private static final String TAG = "DebugHandler";

    private long counter;
    /**
     * Routes every line written by Looper.dump into the info log under this class's tag.
     */
    private Printer mPrinter = new Printer() {
        @Override
        public void println(String x) {
            YLKLog.i(TAG, "printer " + x);
        }
    };

    public DebugHandler(Looper looper) {
        super(looper);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        getLooper().dump(mPrinter, "DebugHandler before");
        counter++;
        boolean flag = super.sendMessageAtTime(msg, uptimeMillis);
        YLKLog.i(TAG, "dispatch() -> enqueue successful ? = " + flag + ", looper = " + getLooper() + ", msg what = " + 1);
        getLooper().dump(mPrinter, "DebugHandler after");
        return flag;
    }
}
