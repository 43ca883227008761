/*
 * Handles callbacks from the push service for notifications delivered through a third-party
 * channel. Arrival and plain push messages are only logged. A click decodes the body as UTF-8 JSON
 * into a NotifyInfo, marks it as third-party, and opens MainActivity with it under the "info"
 * extra.
 */
package com.yy.onepiece.push;

import android.content.Context;
import android.content.Intent;

import com.yy.common.mLog.Logger;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.push.bean.NotifyInfo;
import com.yy.pushsvc.YYPushMsgBroadcastReceiver;

public class ThirdPushReceiver extends YYPushMsgBroadcastReceiver {

    public static String TAG = ThirdPushReceiver.class.getSimpleName();

    @Override
    public void onNotificationArrived(long msgID, byte[] msgBody, Context context) {
        Logger.info(TAG, "thirdpush-onNotificationArrived msgid   msgid=" + msgID);

    }

    @Override
    public void onNotificationClicked(long msgID, byte[] msgBody, Context context) {
        Logger.info(TAG, "thirdpush-onNotificationClicked msgid=" + msgID);
        // Null or empty bodies are only logged; no activity is started.
        if (msgBody != null && msgBody.length > 0) {
            try {
                String msgbody = new String(msgBody, "UTF-8");
                Logger.info(TAG, "thirdpush-onNotificationClicked got msg msgbody = " + msgbody);
                NotifyInfo info = JsonParser.fromJson(msgbody, NotifyInfo.class);
                // Marks the click as coming from the third-party channel; YYPushReceiverProxy sets
                // this flag to false for its own path.
                info.pushFromThird = true;

                Logger.info(TAG, "thirdpush-onNotificationClicked info = " + info);

                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("info", info);
                //启动Activity的Intent必须包含FLAG_ACTIVITY_NEW_TASK Flag。
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                Logger.error(TAG, "parseJson notifyInfo error:" + e);
            }
        } else {
            Logger.warn(TAG, "msgBody null");
        }
    }

    @Override
    public void onPushMessageReceived(long msgID, byte[] msgBody, Context context) {

        Logger.info(TAG, "thirdpush-onPushMessageReceived msgid   msgid=" + msgID);
    }

}
