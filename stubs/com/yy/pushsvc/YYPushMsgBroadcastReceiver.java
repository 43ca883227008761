// Stand-in for the push SDK's receiver base: reads the push broadcasts and calls the app's callbacks.
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.util.PushTypeUtil;

public class YYPushMsgBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        if (intent.hasExtra("RegPushAppRes")) {
            onAppBindRes(intent.getIntExtra("RegPushAppRes", -1), intent.getStringExtra("account"), context);
            return;
        }
        if (intent.hasExtra("UnregPushAppRes")) {
            onAppUnbindRes(intent.getIntExtra("UnregPushAppRes", -1), intent.getStringExtra("account"), context);
            return;
        }
        String type = intent.getStringExtra("PushBroadcastType");
        if ("Token".equals(type)) {
            onTokenReceived(intent.getStringExtra("PushType"), intent.getByteArrayExtra("token"),
                    intent.getBooleanExtra("isThirdPartyToken", false), context);
            return;
        }
        long msgId = intent.getLongExtra("MsgID", 0L);
        byte[] payload = intent.getByteArrayExtra("payload");
        Object channel = intent.getExtras().get("ChannelType");
        int channelType = channel instanceof Integer ? (Integer) channel
                : PushTypeUtil.getIntValueFromChannelType((String) channel);
        if (type == null) {
            if (payload != null) {
                onPushMessageReceived(msgId, payload, context, channelType);
            }
        } else if ("NotificationArrived".equals(type)) {
            onNotificationArrived(msgId, payload, context, channelType);
        } else if (type.startsWith("Clicked") || "PushMsgClick".equals(type)) {
            onNotificationClicked(msgId, payload, context, channelType);
        }
    }

    public void onPushMessageReceived(long msgID, byte[] msgBody, Context context) {
    }

    public void onPushMessageReceived(long msgID, byte[] msgBody, Context context, int channelType) {
        onPushMessageReceived(msgID, msgBody, context);
    }

    public void onPushMsgIntercept(long msgID, byte[] msgBody, int channelType, int pushType, Context context) {
    }

    public void onTokenReceived(String type, byte[] token, boolean isThirdPartyToken, Context context) {
    }

    public void onAppBindRes(int resCode, String account, Context context) {
    }

    public void onAppUnbindRes(int resCode, String account, Context context) {
    }

    public void onNotificationArrived(long msgID, byte[] msgBody, Context context) {
    }

    public void onNotificationArrived(long msgID, byte[] msgBody, Context context, int channelType) {
        onNotificationArrived(msgID, msgBody, context);
    }

    public void onNotificationClicked(long msgID, byte[] msgBody, Context context) {
    }

    public void onNotificationClicked(long msgID, byte[] msgBody, Context context, int channelType) {
        onNotificationClicked(msgID, msgBody, context);
    }
}
