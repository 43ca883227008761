/*
 * Acts as the app-side receiver of the ordered push broadcast and of an IM-close action. For a
 * push, it decides whether the NotifyInfo payload should be suppressed and, if not, passes it to
 * the IPushNotify observer. It then writes the decision, the foreground state and PushManager's
 * revert flag into the result extras for later receivers. It reads and resets counters held on the
 * PushManager singleton.
 */
package com.yy.onepiece.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yy.common.mLog.Logger;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.ObjectUtils;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.push.bean.NotifyInfo;

public class YYAppReceiver extends BroadcastReceiver {

    public static String TAG = "YYAppReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to suppress; only a payload that passes the checks below turns this off.
        boolean isAbortBroadcast = true;
        Logger.info(TAG, "-----YYAppReceiver onReceive-----");
        if (intent != null && !ObjectUtils.isEmpty(intent.getAction())) {
            String actionName = intent.getAction();
            Logger.info(TAG, "YYAppReceiver onReceive/action:" + actionName);
            if (PushManager.SYS_ONIMCLOSE.equals(actionName)) {
                Logger.info(this, "YYAppReceiver clear imcount");
                PushManager.getInstance().imCount = 0;
                PushManager.getInstance().imCountUpdated = false;
            } else if (intent.hasExtra("payload") || !intent.hasExtra("RevertImCount")) {
                // Reuses the incoming extras so the result extras keep them and add the flags
                // below.
                Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                if (intent.hasExtra("payload")) {
                    Logger.info(TAG, "intent contens payload...");
                    NotifyInfo notifyInfo = null;
                    try {
                        notifyInfo = (NotifyInfo) intent.getSerializableExtra("payload");
                        Logger.info(TAG, "got msg in YYAppReceiver : msgbody = " + notifyInfo);
                    } catch (Exception e) {
                        Logger.error(TAG, "get intent playload error:" + e);
                    }

                    if (notifyInfo != null) {
                        // Suppress when the info is empty or type or skipType is above 2. For
                        // example, type 1 with skipType 3 is suppressed, and type 2 with skipType
                        // 0 passes.
                        boolean shouldAbort = ObjectUtils.isEmpty(notifyInfo) || notifyInfo.type > 2 || notifyInfo.skipType > 2;
                        //不在前台时，type为2的消息若没有带上强制显示标记则直接拦截
                        if (BaseActivity.isForeground() || notifyInfo.type != 2 || intent.hasExtra(PushManager.EXTRA_FORCE_SHOW)) {
                            // shouldAbort is applied only when the app is in the foreground, the
                            // type is not 2, or the force-show extra is present. Otherwise, for
                            // example a type 2 push in the background without the flag,
                            // isAbortBroadcast stays true.
                            isAbortBroadcast = shouldAbort;
                        }

                        if (isAbortBroadcast) {
                            Logger.info(TAG, "AbortBroadcast this push....");
                        } else {
                            NotificationCenter.INSTANCE.getObserver(IPushNotify.class).onPushNotify(notifyInfo);
                        }
                    } else {
                        Logger.info(TAG, "NotifyInfo null...");
                    }

                } else {
                    Logger.info(TAG, "intent have not YY_PUSH_KEY_PAYLOAD...");
                }

                // These keys travel with the ordered broadcast to later receivers through
                // setResultExtras. This receiver does not call abortBroadcast itself.
                bundle.putString("IF_REVERTCOUNT", String.valueOf(PushManager.getInstance().ifRevertCount));
                bundle.putBoolean("IS_ABORT_BROADCAST", isAbortBroadcast);
                bundle.putString("IS_FOREGROUND", String.valueOf(BaseActivity.isForeground()));
                Logger.info(TAG, "IS_FOREGROUND:" + String.valueOf(BaseActivity.isForeground()) + " isAbortBroadcast:" + isAbortBroadcast + " IF_REVERTCOUNT:"
                        + String.valueOf(PushManager.getInstance().ifRevertCount));
                // The revert flag is consumed once: it is reported here, then reset so the next
                // broadcast reports false unless it is set again.
                PushManager.getInstance().ifRevertCount = false;
                setResultExtras(bundle);
            } else {
                PushManager.getInstance().imCount = 0;
                PushManager.getInstance().imCountUpdated = false;
            }
        } else {
            Logger.info(TAG, "intent null or action null");
        }
    }
}
