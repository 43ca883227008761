/*
 * Handles notification click broadcasts away from the receiving thread. A "skiplink" extra cancels
 * the notification, collapses the status bar and reports a PushMsgClick event with message id,
 * push id and payload. A "umengMsg" extra reports the body's custom object as
 * ClickedNotificationMsgID. Both go to NotificationDispatcher with the application context, and
 * any parse error is logged and ends handling.
 */
package com.yy.pushsvc.template;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.impl.NotificationDispatcher;
import com.yy.pushsvc.util.NotificationUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class NotificationClickReceiver extends BroadcastReceiver {
    private final static String TAG = "NotificationClickReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Parsing and dispatch run on the push thread pool, so onReceive returns at once.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleReceive(context, intent);
            }
        });
    }


    private void handleReceive(final Context context, final Intent intent) {
        try {
            if (intent.hasExtra("skiplink")) {
                // removeNotification parses skiplink on its own and catches its own errors, so a
                // missing notificationId does not stop the click from being dispatched.
                removeNotification(context, intent);
                NotificationUtil.collapseStatusBar(context);
                String skiplink = intent.getStringExtra("skiplink");
                PushLog.inst().log("NotificationClickReceiver- onReceive: skiplink=" + skiplink);

                JSONObject obj = new JSONObject(skiplink);
                // Defaults are msgId 0, channelType "yypush" and an empty payload. For
                // {"msgId":12,"pushId":"p"}, the map holds msgid "12", pushid "p" and payload ""
                // on channel "yypush".
                final long msgid = obj.optLong("msgId", 0);
                final String pushid = obj.optString("pushId");
                String channelType = obj.optString("channelType", "yypush");
                final String payload = obj.optString("payload", "");
                String layout = obj.optString("layout");
                HashMap<String, String> extraMap = new HashMap<String, String>() {{
                    put("msgid", String.valueOf(msgid));
                    put("pushid", pushid);
                    put("payload", payload);
                }};

                NotificationDispatcher.getInstance().dispatcherNotification(context.getApplicationContext(), "PushMsgClick", channelType, extraMap);

            } else if (intent.hasExtra("umengMsg")) {
                String umengMsg = intent.getStringExtra("umengMsg");
                JSONObject msgBean = new JSONObject(umengMsg);
                JSONObject extraBoby = msgBean.optJSONObject("body");
                JSONObject extra = extraBoby.optJSONObject("custom");

                NotificationDispatcher.getInstance().dispatcherNotification(context.getApplicationContext(), "ClickedNotificationMsgID", "Umeng", extra);
            }
        } catch (Throwable tr) {
            PushLog.inst().log("NotificationClickReceiver.onCreate, exception:" + tr);
        }
    }

    private void removeNotification(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra("skiplink"))
            return;

        String skiplink = intent.getStringExtra("skiplink");
        try {
            JSONObject obj = new JSONObject(skiplink);
            // getInt throws when notificationId is absent or not numeric; then nothing is
            // cancelled and only a log line remains.
            int notificationId = obj.getInt("notificationId");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        } catch (Throwable t) {
            PushLog.inst().log("NotificationClickReceiver- removeNotification: " + t);
        }
    }

}
