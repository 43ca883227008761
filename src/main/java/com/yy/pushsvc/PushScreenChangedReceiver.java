/*
 * Listens for screen on and off broadcasts on behalf of the push service. When the screen turns on
 * while the service is connected, it sends a ping request through the service's transceiver and
 * counts it; other actions are only logged.
 */
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yy.pushsvc.msg.APPing;
import com.yy.pushsvc.sm.StateConnected;
import com.yy.pushsvc.util.PushLog;

public class PushScreenChangedReceiver extends BroadcastReceiver {
    private PushService mPushService = null;

    /**
     * Must be called before a SCREEN_ON broadcast arrives, because onReceive reads the service
     * without a null check.
     */
    public void setPushService(PushService mPushService) {
        this.mPushService = mPushService;
    }

    /**
     * Register the receiver with this filter to receive both screen actions.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            PushLog.inst().log("PushScreenChangedReceiver.onReceive screen on");
            // when the screen turns on while connected, send a ping right away
            if (mPushService.getState() instanceof StateConnected) {
                APPing ping = new APPing();
                // increaseSendPingTimes runs after sendRequest returns, so the counter grows only
                // when the send does not throw.
                mPushService.getNetworkTransceiver().sendRequest(2, ping.marshall());
                mPushService.increaseSendPingTimes();
            }
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            PushLog.inst().log("PushScreenChangedReceiver.onReceive screen off");
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            PushLog.inst().log("PushScreenChangedReceiver.onReceive screen present");
        } else {
            PushLog.inst().log("PushScreenChangedReceiver.onReceive others");
        }
    }
}
