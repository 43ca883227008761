/*
 * Click handler for the banner. It takes payload, msgId, pushId and channel type either from a
 * launch intent's "skiplink" JSON or from a NotificationEntity. It then sends a
 * "PushFackNotificationClicked" report and broadcasts a "ClickedFakeNotification" intent to the
 * app's own package. Finally it finishes NotificationActivity when that is the context. jump_act
 * and jump_broadcast read the intent, and any other jumpType reads the entity.
 */
package com.yy.pushsvc.facknotification;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

public class ScreenClickListener implements View.OnClickListener {
    private static final String TAG = "ScreenClickListener";
    private Context context;
    private NotificationEntity entity;
    /**
     * Selects the data source in onClick; the intent constructor only ever sets 1 or 2.
     */
    private int jumpType;
    //后台管理系统的push的跳转方式。
    public static final int jump_act = 1;
    public static final int jump_broadcast = 2;
    public static final int jump_YYPushMsgDispacher = 3;
    /**
     * Set only by the intent constructor; null when the listener is built from an entity.
     */
    private Intent in;

    /**
     * is_act true maps to jump_act (1) and false to jump_broadcast (2); entity stays null.
     */
    public ScreenClickListener(Context context, boolean is_act, Intent oldIntent) {
        this.context = context;
        this.jumpType = is_act ? 1 : 2;
        this.in = oldIntent;
    }

    /**
     * The intent stays null here, so passing jumpType 1 or 2 reads nothing. The click is then
     * reported with msgId 0 and channel "upush".
     */
    public ScreenClickListener(Context context, int jumpType, NotificationEntity entity) {
        this.context = context;
        this.jumpType = jumpType;
        this.entity = entity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            // Defaults used when no source supplies data: empty payload, msgId 0, empty pushId,
            // channel "upush".
            String payLoad = "";
            long msgId = 0;
            String channelType = "upush";
            String pushId = "";
            if (this.jumpType == ScreenClickListener.jump_act) {//根据后台系统中配置的跳转方式分别进行上报等操作。
                // Example: skiplink {"payload":"p","msgId":7} gives payload "p", msgId 7, pushId
                // "" and channel "yypush". A present skiplink switches the channel default from
                // "upush" to "yypush".
                if (in != null && in.hasExtra("skiplink")) {
                    String js = in.getStringExtra("skiplink");
                    JSONObject jsonObject = new JSONObject(js);
                    payLoad = jsonObject.optString("payload", "");
                    pushId = jsonObject.optString("pushId");
                    msgId = jsonObject.optLong("msgId", 0);
                    channelType = jsonObject.optString("channelType", "yypush");
                } else {
                    channelType = "upush";
                }
            } else if (this.jumpType == ScreenClickListener.jump_broadcast) {
                if (in != null && in.hasExtra("skiplink")) {
                    String js = in.getStringExtra("skiplink");
                    JSONObject jsonObject = new JSONObject(js);
                    payLoad = jsonObject.optString("payload", "");
                    pushId = jsonObject.optString("pushId");
                    msgId = jsonObject.optLong("msgId", 0);
                    channelType = jsonObject.optString("channelType", "yypush");
                } else {
                    channelType = "upush";
                }
            } else {
                // The entity branch always reports channel "upush", whatever channelType the
                // entity itself carries.
                if (entity != null) {
                    payLoad = entity.payload;
                    msgId = entity.msgId;
                    pushId = entity.pushId;
                    channelType = "upush";
                }
            }

            // The report goes out before the broadcast, so it is sent even if broadcasting throws.
            reportClick(msgId, pushId, channelType);
            PushLog.inst().log("ScreenClickListener,onClick(),payload=" + payLoad + ",msgId=" + msgId + ",pushID=" + pushId);
            // The payload string is sent as bytes in the platform default charset.
            sendBroad(msgId, payLoad.getBytes(), channelType, context);
            //finish当前Activity
            if (context instanceof NotificationActivity) {
                NotificationActivity act = (NotificationActivity) context;
                if (act != null && act.isFinishing() == false) {
                    act.finish();
                }
            }
        } catch (Throwable th) {
            PushLog.inst().log("ScreenClickListener,onClick(),erro=" + th.toString());
        }
        // Sits outside the try, so click tracking runs even when handling threw.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendBroad(long msgID, byte[] pushDataBA, String channelType, Context context) {
        // The action string is derived from the app key through CommonHelper, and setPackage
        // limits delivery to receivers in this app's own package.
        Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(context.getApplicationContext())));
        intent.putExtra("PushBroadcastType", "ClickedFakeNotification");
        intent.putExtra("payload", pushDataBA);
        intent.putExtra("MsgID", msgID);
        intent.putExtra("ChannelType", channelType);
        intent.setPackage(context.getApplicationContext().getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Uses the resolved channelType, so intent clicks without skiplink are reported as "upush".
     */
    private void reportClick(long msgId, String pushId, String channelType) {
        Property property = new Property();
        property.putString("msgid", String.valueOf(msgId));
        property.putString("pushid", String.valueOf(pushId));
        PushReporter.getInstance().reportNotificationEventToHiido(PushMgr.getInstace().getAccount(), "PushFackNotificationClicked", channelType, property);
    }
}
