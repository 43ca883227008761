/*
 * Receives the ordered push broadcast and keeps the IM unread count, connectState, together with
 * the imConnected flag in PushConfig2. Clear actions and payload-less intents only reset that
 * state. A NotifyInfo payload updates the count, reads flags from the result extras that earlier
 * receivers left, and then either posts a notification through YYPushNotification or suppresses
 * it.
 */
package com.yy.onepiece.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.push.bean.NotifyInfo;

public class YYPushReceiver extends BroadcastReceiver {
    public static String LOG_TAG = "YYPushReceiver";

    private Context context;
    private String revertCount = "";
    private String isForeground = "";

    @Override
    public void onReceive(Context incontext, Intent intent) {
        LogHelper.info(LOG_TAG, "------YYPushReceiver onReceive------");
        // Intents without an action are ignored.
        if (intent == null || FP.isEmpty(intent.getAction())) {
            LogHelper.info(LOG_TAG, "intent null or action null");
            return;
        }

        String action = intent.getAction();
        LogHelper.info(LOG_TAG, "YYPushReceiver onReceive/action:" + action);
        // A clear action resets the IM count and flag and stops there.
        if (PushConfig2.clearImMsgAction.equals(action)) {
            LogHelper.debug(this, "YYPushReceiver clear imcount");
            PushConfig2.getInstance().connectState = 0;
            PushConfig2.getInstance().imConnected = false;
            return;
        }

        // Without a payload, only a RevertImCount extra has an effect, and it resets the IM state.
        if (!intent.hasExtra("payload")) {
            if (intent.hasExtra("RevertImCount")) {
                PushConfig2.getInstance().connectState = 0;
                PushConfig2.getInstance().imConnected = false;
            }
            return;
        }

        this.context = incontext;
        NotifyInfo notifyInfo = null;
        if (intent.hasExtra("payload")) {
            LogHelper.info(LOG_TAG, "intent contens payload...");
            boolean abort = false;
            try {
                notifyInfo = (NotifyInfo) intent.getSerializableExtra("payload");
                // Passing true asks for an empty bundle when no earlier receiver set result
                // extras, so the defaults below apply.
                Bundle bundle = getResultExtras(true);
                if (bundle != null) {
                    isForeground = bundle.getString("IS_FOREGROUND");
                    revertCount = bundle.getString("IF_REVERTCOUNT");
                    abort = bundle.getBoolean("IS_ABORT_BROADCAST", false);
                }
                if (StringUtils.isNullOrEmpty(isForeground)) {
                    isForeground = "null";
                }
                if (StringUtils.isNullOrEmpty(revertCount)) {
                    revertCount = "null";
                }
                // Only the exact string "true" switches pushMode to 1.
                if (revertCount.equals("true")) {
                    PushConfig2.getInstance().pushMode = 1;
                }
                LogHelper.info(LOG_TAG, "got msg in YYPushReceiver : and msgbody = " + notifyInfo + " and IS_FOREGROUND:" + isForeground + " IF_REVERTCOUNT:" + revertCount + " IS_ABORT_BROADCAST:" + abort);
            } catch (Exception e) {
                notifyInfo = null;
                LogHelper.error(LOG_TAG, "get intent playload error:" + e);
            }

            if (notifyInfo != null) {
                // Types or skip types above 2 are handled but not shown. Here abort is only a
                // local flag that blocks this receiver's notification; no abortBroadcast call is
                // made.
                if (StringUtils.isNull(notifyInfo) || notifyInfo.type > 2 || notifyInfo.skipType > 2) {
                    abort = true;
                }
                // skipType 2, including an IM skiptype rewritten by PushMsgBroadcastReceiver,
                // returns before any count update or notification.
                if (notifyInfo.skipType == 2) {
                    LogHelper.info(LOG_TAG, "push msg recv to pull logs");
                    if (!FP.isEmpty(notifyInfo.skipLink)) {

                    }
                    return;
                }
                // An imClientName extra first undoes a pending increment. For example, a
                // connectState of 3 with imConnected true becomes 2, then adding an extra of 2
                // gives 4, and abort hides this notification.
                if (intent.hasExtra(PushConfig2.imClientName)) {
                    if (PushConfig2.getInstance().imConnected) {
                        PushConfig2.getInstance().connectState = PushConfig2.getInstance().connectState - 1;
                        PushConfig2.getInstance().imConnected = false;
                        abort = true;
                    }
                    // A missing extra counts as 1.
                    long imcount = intent.getIntExtra(PushConfig2.imClientName, 1);
                    PushConfig2.getInstance().connectState += imcount;
                } else {
                    // A type 2 payload without the extra adds imCount, or 1 when imCount is 0 or
                    // less, and marks the count as pending.
                    if (notifyInfo.type == 2) {
                        if (notifyInfo.imCount > 0) {
                            PushConfig2.getInstance().connectState += notifyInfo.imCount;
                        } else {
                            PushConfig2.getInstance().connectState++;
                        }
                        PushConfig2.getInstance().imConnected = true;
                    }
                }
                if (!abort) {
                    LogHelper.info(LOG_TAG, "isForeground:" + isForeground + "  ifRevertCount:" + revertCount + "  PushCenter.getInstance().count:" + PushConfig2.getInstance().connectState + " type:" + notifyInfo.type);
                    if ("true".equals(isForeground)) {
                        int type = notifyInfo.type;
                    }
                    // Posts with the receiver context saved in the field above.
                    YYPushNotification.getInstance().showNotification(this.context, notifyInfo);
                }
            } else {
                LogHelper.info(LOG_TAG, "NotifyInfo null...");
            }
        } else {
            LogHelper.info(LOG_TAG, "intent have not YY_PUSH_KEY_PAYLOAD...");
        }
    }
}
