/*
 * Receives JPush callbacks and forwards them into the push service under the "JiGuang" channel
 * name. Custom messages are turned into JSON on a PushThreadPool thread and dispatched.
 * Notification arrive, open and dismiss events go to NotificationDispatcher with their extras. A
 * non-empty registration id becomes a "jpush:"-prefixed token for the registered callback and is
 * also reported and recorded. The remaining overrides only log or delegate to
 * JPushMessageReceiver.
 */
package com.yy.pushsvc.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.yy.base.a;
import com.yy.pushsvc.YYPushCallBackManager;
import com.yy.pushsvc.impl.NotificationDispatcher;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.ScreenUtil;

import org.json.JSONObject;

public class PushJgReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushJgReceiver";

    @Override
    public void onMessage(final Context context, final CustomMessage customMessage) {
        PushLog.inst().log("PushJgReceiver.onMessage msg:" + customMessage.message);
        // JSON parsing and dispatch run on the pool, not on the calling thread; the context and
        // message are captured as finals for the task.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleCustomMsg(context,customMessage);
            }
        });
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        PushLog.inst().log("PushJgReceiver.onNotifyMessageOpened msg:" + notificationMessage.notificationExtras);
        // Opens are dispatched under "ClickedNotificationMsgID" with the extras string as the
        // payload.
        NotificationDispatcher.getInstance().dispatcherNotification(context,"ClickedNotificationMsgID", "JiGuang", notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        PushLog.inst().log("PushJgReceiver.onNotifyMessageArrived msg:" + notificationMessage.notificationExtras);
        NotificationDispatcher.getInstance().dispatcherNotification(context,"NotificationArrived", "JiGuang", notificationMessage.notificationExtras);
        // After dispatching, acquires a wake lock with fields b and c of a.a().e() as its
        // arguments.
        ScreenUtil.acquireWakeLock(context, a.a().e().b, a.a().e().c);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        PushLog.inst().log("PushJgReceiver.onNotifyMessageDismiss msg:" + notificationMessage.notificationExtras);
        NotificationDispatcher.getInstance().dispatchDismissNotification("NotificationDismiss","JiGuang",notificationMessage.notificationExtras);
    }

    @Override
    public void onRegister(Context context, String s) {
        PushLog.inst().log("PushJgReceiver.onRegister s:" + s);
        // A null or empty id records failure with code "1010" and nothing else is done.
        if(!TextUtils.isEmpty(s)){
            String token = "jpush:" + s;
            // The success or failure report to PushReporter depends only on whether a token
            // callback is registered; the id is valid in both branches.
            if (YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
                YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(token);
                PushReporter.getInstance().newReportSucEvtToHiido(0L,"JiGuangCallbackEvt",null);
                PushLog.inst().log("PushJgReceiver.onRegister, call IYYPushTokenCallback.onSuccess, token = " + token);
            } else {
                PushReporter.getInstance().newReportFailEvtToHiido(0L,"JiGuangCallbackEvt","","","");
                PushLog.inst().log("PushJgReceiver.onRegister, call IYYPushTokenCallback.onSuccess, callback is null");
            }
            // Success "1000" is recorded and the raw id, without the "jpush:" prefix, is
            // dispatched whether or not a callback existed.
            TokenRegisterState.getInstance().addRegisterTokenState("JiGuang",true,null,null,"1000");
            NotificationDispatcher.getInstance().dispatcherToken(context, "JiGuang", s);
        } else {
            TokenRegisterState.getInstance().addRegisterTokenState("JiGuang",false,null,"token is empty","1010");
        }

    }

    @Override
    public void onConnected(Context context, boolean b) {
        PushLog.inst().log("PushJgReceiver.onConnected b:" + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // These overrides add nothing beyond the base class behaviour.
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void handleCustomMsg(Context context,CustomMessage customMessage) {
        try {
            // The message body must be JSON object text; anything else throws, and the error is
            // logged with its stack trace and nothing is dispatched.
            JSONObject jsonObject = new JSONObject(customMessage.message);
            // put overwrites any same-named keys from the payload: title becomes defaultTitle, the
            // raw message text becomes defaultText, and transType is set to 2.
            jsonObject.put("defaultTitle",customMessage.title);
            jsonObject.put("defaultText",customMessage.message);
            jsonObject.put("transType", 2);
            NotificationDispatcher.getInstance().dispactherMsg(context,"JiGuang",jsonObject);
        }catch (Throwable e) {
            PushLog.inst().log("PushJgReceiver.dispatcher msg (" + customMessage.message + ") error: " + Log.getStackTraceString(e));
        }
    }
}
