// Stand-in for the push SDK's templated cards: the templates are not in this build, so no templated card is made.
package com.yy.pushsvc.template;

import android.content.Context;
import android.widget.LinearLayout;

import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

public class YYPushCustomViewUtil {
    public LinearLayout notification_view;
    private String pushId;

    public void init(String pushId, String channelType, boolean isNotification, TemplateManager.IImgFailCallback callback) {
        this.pushId = pushId;
    }

    /** No template is known, so there is no card for the model. */
    public ViewEntity parsePushCustomContent(Context context, JSONObject payload, String pushModel, JSONObject customData,
                                             boolean isNotification, int notificationId, long msgId, int pushType) {
        PushLog.inst().log("YYPushCustomViewUtil: no template " + pushModel + " for push " + pushId);
        return null;
    }

    public void handlePushImagesAndShow(Context context) {
    }
}
