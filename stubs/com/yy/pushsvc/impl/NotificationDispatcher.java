// Stand-in for the push SDK's dispatcher: hands tokens, notification events and pass-through messages of the push channels to the app's push receivers as broadcasts.
package com.yy.pushsvc.impl;

import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

import java.util.Map;

public class NotificationDispatcher {
    private static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

    public static NotificationDispatcher getInstance() {
        return INSTANCE;
    }

    private static Intent intentFor(Context context) {
        Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(context)));
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public void dispatcherToken(Context context, String channel, String token) {
        Intent intent = intentFor(context);
        intent.putExtra("PushBroadcastType", "Token");
        intent.putExtra("PushType", channel);
        intent.putExtra("token", token.getBytes());
        intent.putExtra("isThirdPartyToken", !"yypush".equals(channel));
        context.sendBroadcast(intent);
    }

    /** A notification event: its msgid, pushid and payload come as JSON text, a JSON object or a map. */
    public void dispatcherNotification(Context context, String event, String channel, Object extras) {
        try {
            JSONObject json;
            if (extras instanceof JSONObject) {
                json = (JSONObject) extras;
            } else if (extras instanceof Map) {
                json = new JSONObject((Map<?, ?>) extras);
            } else {
                json = new JSONObject(String.valueOf(extras));
            }
            send(context, event, channel, json);
        } catch (Throwable t) {
            PushLog.inst().log("NotificationDispatcher.dispatcherNotification " + event + " error: " + t);
        }
    }

    public void dispatchJpushClick(Context context, String event, String channel, JSONObject extras) {
        dispatcherNotification(context, event, channel, extras);
    }

    /** A dismissed notification has no receiver callback; it is only logged. */
    public void dispatchDismissNotification(String event, String channel, String extras) {
        PushLog.inst().log("NotificationDispatcher." + event + " channel=" + channel + " extras=" + extras);
    }

    /** A pass-through message; it carries no event type. */
    public void dispactherMsg(Context context, String channel, JSONObject msg) {
        send(context, null, channel, msg);
    }

    private void send(Context context, String event, String channel, JSONObject json) {
        Intent intent = intentFor(context);
        if (event != null) {
            intent.putExtra("PushBroadcastType", event);
        }
        intent.putExtra("MsgID", json.optLong("msgid"));
        intent.putExtra("PushID", json.optString("pushid"));
        intent.putExtra("payload", json.optString("payload").getBytes());
        intent.putExtra("ChannelType", channel);
        intent.putExtra("transType", json.optInt("transType"));
        context.sendBroadcast(intent);
    }
}
