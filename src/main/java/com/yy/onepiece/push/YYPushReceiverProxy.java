/*
 * Turns push-service callbacks into broadcasts inside this app's package. A message body is parsed
 * from UTF-8 JSON into a NotifyInfo and sent as an ordered ACTION_PUSH_MESSAGE broadcast carrying
 * the "MsgID" and "payload" extras, which YYAppReceiver reads. Tokens are rebroadcast as
 * ACTION_PUSH_TOKEN. Bind and unbind results store the account, or "0" after unbind, in default
 * SharedPreferences under defaultUidKey.
 */
package com.yy.onepiece.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.common.mLog.Logger;
import com.yy.common.util.ObjectUtils;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.push.bean.NotifyInfo;
import com.yy.pushsvc.YYPushMsgBroadcastReceiver;

/**
 * 接收到推送消息之后会发送一个有序广播，供APP层处理推送通知。
 * <p>
 * 收到onTokenReceived回调的话，同样会做为广播发出去。
 */

public class YYPushReceiverProxy extends YYPushMsgBroadcastReceiver {
    public static String TAG = YYPushReceiverProxy.class.getSimpleName();
    /**
     * UID KEY在SP的key
     */
    public static String defaultUidKey = "PREF_DEFAULT_UID";

    @Override
    public void onPushMessageReceived(long msgID, byte[] msgBody, Context context) {
        Logger.info(TAG, "onPushMessageReceived msgid=" + msgID);
        NotifyInfo notifyInfo = null;
        if (msgBody != null && msgBody.length > 0) {
            try {
                String msgbody = new String(msgBody, "UTF-8");
                Logger.info(TAG, "got msg in YYPushReceiverProxy msgbody = " + msgbody);
                notifyInfo = JsonParser.fromJson(msgbody, NotifyInfo.class);
                // false marks the service's own channel, unlike ThirdPushReceiver, which sets true
                // on clicks.
                notifyInfo.pushFromThird = false;
            } catch (Exception e) {
                Logger.error(TAG, "parseJson notifyInfo error:" + e);
                // Any parse failure leaves notifyInfo null, so the check below skips the
                // broadcast.
                notifyInfo = null;
            }
        } else {
            Logger.warn(TAG, "msgBody null");
        }

        if (context == null || ObjectUtils.isEmpty(notifyInfo)) {
            Logger.warn(TAG, "NotifyInfo is null or context null,context=" + context);
        } else {
            String packageName = context.getApplicationContext().getPackageName();

            Intent broadcastIntent = new Intent();
            // setPackage limits delivery to receivers in this app's package.
            broadcastIntent.setPackage(packageName);
            broadcastIntent.putExtra("MsgID", msgID);
            broadcastIntent.putExtra("payload", notifyInfo);

            broadcastIntent.setAction(PushManager.ACTION_PUSH_MESSAGE);
            // Ordered, so receivers run one after another and can pass result extras along. No
            // permission is required to receive it.
            context.getApplicationContext().sendOrderedBroadcast(broadcastIntent, null);
            Logger.info(TAG, "sendOrderedBroadcast:" + broadcastIntent.toString());
        }

    }

    @Override
    public void onAppBindRes(int resCode, String account, Context context) {
        Logger.info(TAG, "onAppBindRes account=" + account + " resCode=" + resCode);
        saveUid(account, context);
    }

    @Override
    public void onAppUnbindRes(int reqCode, String account, Context context) {
        Logger.info(TAG, "onAppUnbindRes account=" + account + " resCode=" + reqCode);
        // Unbinding records "0" as the stored uid instead of removing the key.
        saveUid("0", context);
    }

    @Override
    public void onTokenReceived(String type, byte[] token, boolean success, Context context) {
        // The token is rebroadcast only when both type and token are non-null. The success flag is
        // not checked.
        if (type == null || token == null) {
            Logger.info(TAG, "onTokenReceived type or token null..");
        } else {
            if (context != null) {
                String packageName = context.getApplicationContext().getPackageName();
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.putExtra("token", token);
                intent.putExtra("PushType", type);
                intent.setAction(PushManager.ACTION_PUSH_TOKEN);
                // This is a plain, unordered broadcast, unlike the message path.
                context.getApplicationContext().sendBroadcast(intent, null);
                Logger.info(TAG, "sendBroadcast:" + intent.toString());
            } else {
                Logger.warn(TAG, " context null,context=" + context);
            }
        }
    }

    /**
     * Stores the uid only when the context, the preferences and the uid are all non-null. apply()
     * writes asynchronously, and any Throwable is logged rather than thrown.
     */
    private void saveUid(String uid, Context ctx) {
        try {
            if (ctx != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
                if (preferences != null && uid != null) {
                    preferences.edit().putString(defaultUidKey, uid).apply();
                } else {
                    Logger.warn(TAG, "onAppBindRes  Not set uid");
                }
            } else {
                Logger.warn(TAG, "onAppBindRes  ctx == null");
            }
        } catch (Throwable ex) {
            Logger.exception(TAG, ex);
        }
    }
}
