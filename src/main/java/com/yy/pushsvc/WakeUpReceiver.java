/*
 * Acts only on the first broadcast that arrives while WakeUpHelper reports it is not initialised:
 * it marks it initialised, asks it to make the service start automatically, and logs the
 * triggering action. Any throwable is swallowed, so a failure here does not escape onReceive.
 */
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.util.PushLog;

public class WakeUpReceiver extends BroadcastReceiver {
    private static final String TAG = "WakeUpReceiver";

    //保活机制的入口，仅在首次收到广播时初始化
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (WakeUpHelper.instance().getInit() == false) {
                // Marked before setup, so later broadcasts skip it even if setServiceAutoStart
                // throws.
                WakeUpHelper.instance().setInit();
                WakeUpHelper.instance().setServiceAutoStart();

                PushLog.inst().log(TAG + ".onReceive init intent action=" + (intent == null ? "null" : intent.getAction()));
            }
        } catch (Throwable e) {

        }
    }
}
