/*
 * Receives the push SDK's receiver callbacks, logs each one, and parses message payloads, which
 * are UTF-8 JSON, into NotifyInfo. Pass-through messages and arriving notifications both go
 * through handlePushMsg. If the app is in the foreground, the message is type 0 and neither live
 * activity is on top, the info goes to the IPushNotify observer to be shown in the app. Otherwise
 * only pass-through messages are rebroadcast as an ordered broadcast so that a system notification
 * can be built. A clicked notification opens MainActivity with the parsed info and skips every
 * foreground check.
 */
package com.yy.onepiece.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.cynelix.core.foreback.AppForeBackgroundCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.StatusBarUtil;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.mobilelive.MobileLiveActivity;
import com.yy.onepiece.push.bean.NotifyInfo;
import com.yy.onepiece.watchlive.WatchLiveActivity;
import com.yy.pushsvc.YYPushMsgBroadcastReceiver;

public class PushMsgBroadcastReceiver extends YYPushMsgBroadcastReceiver {

    @Override
    public void onPushMessageReceived(long msgID, byte[] payload,
                                      Context ctx, int channelType) {
        LogHelper.info("PushMsgBroadcastReceiver", "onPushMessageReceived() called with: msgId = [" + msgID + "], msgBody = [" + NumberParser.bytesToString(payload) + "], ctx = [" + ctx + "], channelType = [" + channelType + "]");
        // Passes true, so a message that cannot be shown in the app is still sent on as an ordered
        // broadcast.
        handlePushMsg(msgID, payload, ctx, true);
    }

    @Override
    public void onPushMsgIntercept(long msgID, byte[] payload, int type, int proc, Context ctx) {
        LogHelper.info("PushMsgBroadcastReceiver", "onPushMsgIntercept() called with: msgId = [" + msgID + "], msgBody = [" + NumberParser.bytesToString(payload) + "], channelType = [" + type + "], pushType = [" + proc + "], ctx = [" + ctx + "]");
    }

    @Override
    public void onTokenReceived(String token, byte[] data, boolean success, Context ctx) {
        LogHelper.info("PushMsgBroadcastReceiver", "onTokenReceived() called with: type = [" + token + "], token = [" + NumberParser.bytesToString(data) + "], isThirdPartyToken = [" + success + "], ctx = [" + ctx + "]");
    }

    @Override
    public void onAppBindRes(int result, String appid, Context ctx) {
        LogHelper.info("PushMsgBroadcastReceiver", "onAppBindRes() called with: resCode = [" + result + "], account = [" + appid + "], ctx = [" + ctx + "]");
    }

    @Override
    public void onAppUnbindRes(int result, String appid, Context ctx) {
        LogHelper.info("PushMsgBroadcastReceiver", "onAppUnbindRes() called with: resCode = [" + result + "], account = [" + appid + "], ctx = [" + ctx + "]");
    }

    @Override
    public void onNotificationArrived(long msgId, byte[] msgBody, Context ctx, int channelType) {
        LogHelper.info("PushMsgBroadcastReceiver", "onNotificationArrived() called with: msgID = [" + msgId + "], payload = [" + NumberParser.bytesToString(msgBody) + "], ctx = [" + ctx + "], channelType = [" + channelType + "]");
        // Passes false, so an arriving notification that fails the in-app checks leads to nothing
        // more here.
        handlePushMsg(msgId, msgBody, ctx, false);
    }

    @Override
    public void onNotificationClicked(long msgId, byte[] msgBody, Context ctx, int channelType) {
        LogHelper.info("PushMsgBroadcastReceiver", "onNotificationClicked() called with: msgID = [" + msgId + "], payload = [" + NumberParser.bytesToString(msgBody) + "], ctx = [" + ctx + "], channelType = [" + channelType + "]");
        // A click opens MainActivity whenever the payload parses, whatever the foreground state.
        startMainActivity(msgId, msgBody, ctx);
    }

    /***
     *
     * @param msgId 消息ID
     * @param msgBody 消息体
     * @param ctx 上下文
     * @param needShowInDialog 不在应用内弹窗显示时，是否通过有序广播以系统Notification的形式显示
     */
    private void handlePushMsg(long msgId, byte[] msgBody, Context ctx, boolean needShowInDialog) {
        // Parsing comes before the null check on ctx, so a bad payload is logged even when ctx is
        // null.
        NotifyInfo notifyInfo = parseNotifyInfo(msgBody);
        if (ctx == null || notifyInfo == null) {
            LogHelper.warn("PushMsgBroadcastReceiver", "NotifyInfo is null or context null, context=" + ctx);
            return;
        }

        boolean showInDialog = shouldShowInDialog(notifyInfo, ctx);

        if (showInDialog) { //用dialog显示
            LogHelper.info("PushMsgBroadcastReceiver", "handlePushMsg showPushDialog");
            NotificationCenter.INSTANCE.
                    getObserver(IPushNotify.class).onPushNotify(notifyInfo);
        } else if (needShowInDialog) { //用通知栏显示
            // Set to false here, the opposite of the true value that startMainActivity sets, so
            // the two routes into MainActivity carry different values.
            notifyInfo.pushFromThird = false;
            Intent intent = new Intent();
            // Limiting the broadcast to this package keeps other apps from receiving the
            // NotifyInfo.
            intent.setPackage(ctx.getPackageName());
            intent.putExtra("MsgID", msgId);
            // Uses the same "payload" key that YYPushReceiver checks for and reads as a
            // Serializable NotifyInfo.
            intent.putExtra("payload", notifyInfo);
            intent.setAction("com.yy.onepiece.push.receiver.msg");
            // An ordered broadcast lets receivers run in turn and pass result extras along;
            // YYPushReceiver reads those extras through getResultExtras.
            ctx.getApplicationContext().sendOrderedBroadcast(intent, null);
            LogHelper.info("PushMsgBroadcastReceiver", "sendOrderedBroadcast:" + intent);
        }
    }

    /**
     * Returns true only when all three checks pass. A background app, any type other than 0, or a
     * live activity on top sends the message to the notification bar instead.
     */
    private boolean shouldShowInDialog(NotifyInfo notifyInfo, Context ctx) {
        boolean isAppForeground = StatusBarUtil.isAppForeground(ctx);
        LogHelper.info("PushMsgBroadcastReceiver", "handlePushMsg isAppForeground:" + isAppForeground);

        if (!isAppForeground) {
            return false;
        }

        // Only type 0 is shown in the app; a type 2 IM message in the foreground still goes to the
        // notification bar.
        if (notifyInfo.type != 0) {
            return false;
        }


        // A null last activity fails both instanceof tests, so the message is then shown in the
        // app.
        Activity foreAct = AppForeBackgroundCore.getInstance().getLastForegroundAct();
        if (foreAct instanceof WatchLiveActivity
                || foreAct instanceof MobileLiveActivity) {
            return false;
        }

        return true;
    }

    private void startMainActivity(long msgId, byte[] msgBody, Context ctx) {
        NotifyInfo notifyInfo = parseNotifyInfo(msgBody);
        if (ctx == null || notifyInfo == null) {
            return;
        }
        notifyInfo.pushFromThird = true;
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("info", notifyInfo);
        // NEW_TASK is needed because ctx is a receiver context and not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Nullable
    private NotifyInfo parseNotifyInfo(byte[] msgBody) {
        NotifyInfo notifyInfo = null;
        // A null or empty body skips parsing and returns null, and the caller then drops the
        // message.
        if (msgBody != null && msgBody.length > 0) {
            try {
                String bodyStr = new String(msgBody, "UTF-8");
                //skiptype先转换到skipType
                bodyStr = bodyStr.replace("\"skiptype\":\"IM\"", "\"skipType\":2");
                LogHelper.info("PushMsgBroadcastReceiver", "parseNotifyInfo " + bodyStr);
                notifyInfo = JsonParser.fromJson(bodyStr, NotifyInfo.class);
            } catch (Exception e) {
                LogHelper.error("PushMsgBroadcastReceiver", "parseJson notifyInfo error!", e);
            }
        } else {
            LogHelper.warn("PushMsgBroadcastReceiver", "msgBody null");
        }
        LogHelper.info("PushMsgBroadcastReceiver", "parseNotifyInfo result:" + notifyInfo);
        return notifyInfo;
    }

}
