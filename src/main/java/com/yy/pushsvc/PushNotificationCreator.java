/*
 * Posts one auto-cancelling notification with sound per call, each under a new id from a counter
 * kept per instance. Tapping it starts RemoteService with the target intent, the extra intent and
 * the payload. On Android O and later it first creates a high-importance channel "default"; older
 * versions use the builder without a channel. Ids start at 1 for every new instance, so two
 * instances reuse the same ids and replace each other's notifications.
 */
package com.yy.pushsvc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.yy.pushsvc.services.RemoteService;
import com.yy.pushsvc.util.PushLog;

public class PushNotificationCreator {
    private Context mContext;
    /**
     * Next notification id; starts at 1 and rises by one per call, even when the manager is null
     * and nothing is posted.
     */
    private int mMessageNotificationID = 1;
    private static String CHANNEL_ID = "default";
    private static CharSequence CHANNEL_NAME = "自建通道消息";
    
    public PushNotificationCreator(Context context) {
        mContext = context;
    }

    /**
     *
     * @param ticker:      通知栏优先显示的消息
     * @param title:       通知title
     * @param text:        通知text
     * @param realIntent:  点击notification后，要跳转到的activity的intent
     * @param payload:     透传消息，放在RemoteService的intent的payload字段
     * @param extraIntent ：点击notification后附带的补充intent信息
     */
    public void popUpNotification(String ticker,
                                  String title, String text,
                                  Intent realIntent,
                                  byte[] payload,
                                  Intent extraIntent) {

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(mContext, RemoteService.class);
        intent.putExtra("PushNotificationRealIntent", realIntent);
        intent.putExtra("PushNotificationExtraIntent", extraIntent);
        intent.putExtra("payload", payload);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is allowed; the system keeps one channel per id.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(mContext, CHANNEL_ID);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
        } else {
            builder = new Notification.Builder(mContext);
        }

        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // Each notification gets its own PendingIntent (request code is the notification id), so
        // it opens with the intents and payload it was posted with.
        builder.setContentIntent(PendingIntent.getService(mContext, mMessageNotificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // getNotification is the older name for Builder.build.
        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Assigning rather than OR-ing replaces all default bits, so only the default sound is
        // used, with no default vibration or lights.
        notification.defaults = Notification.DEFAULT_SOUND;

        PushLog.inst().log("PushNotificationCreator popUpNotification start notify");

        if (mNotificationManager != null) {
            mNotificationManager.notify(mMessageNotificationID, notification);
        }
        // Incremented after notify, so the id posted here matches the request code of its
        // PendingIntent.
        mMessageNotificationID++;
    }

}
