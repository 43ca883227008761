/*
 * Builds the banner view for a NotificationEntity. When the entity has no pushModel it uses a
 * default title-and-text layout; otherwise it uses a server-defined template through
 * YYPushCustomViewUtil. Any failure, including a payload that is not JSON, ends in a null result,
 * which makes NotificationActivity close.
 */
package com.yy.pushsvc.facknotification;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.pushsvc.R;
import com.yy.pushsvc.template.NoficationBar;
import com.yy.pushsvc.template.TemplateManager;
import com.yy.pushsvc.template.ViewEntity;
import com.yy.pushsvc.template.YYPushCustomViewUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

public class ViewBuilder {
    private static final String TAG = "ViewBuilder";

    /**
     * The payload is parsed even for the default layout, so an invalid payload yields null in both
     * branches.
     */
    public static View getNotificationView(NotificationEntity newEntty, LinearLayout notification_view, Context context) {
        View view = null;
        YYPushCustomViewUtil yyPushCustomViewUtil = new YYPushCustomViewUtil();
        yyPushCustomViewUtil.notification_view = notification_view;
        try {
            String payload = newEntty.payload;
            JSONObject jsonObject = new JSONObject(payload);
            // An empty or null pushModel selects the default layout.
            if (TextUtils.isEmpty(newEntty.pushModel)) {//走默认的跳转方式。

                String title = newEntty.title;
                String content = newEntty.desc;
                // Inflated with the container as parent only for layout params and not attached,
                // so the caller adds it.
                view = LayoutInflater.from(context).inflate(R.layout.view_notification_default, notification_view, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_head);
                iv.setImageResource(TemplateManager.getInstance().getDefaultBigImgId());
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText(title);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_content.setText(content);

                //适配夜间模式
                NoficationBar noficationBar = new NoficationBar();
                // In a dark notification theme, title and content turn white; otherwise the
                // layout's own colors stay.
                if (noficationBar.isDarkNotificationBar(context)) {
                    tv_title.setTextColor(Color.WHITE);
                    tv_content.setTextColor(Color.WHITE);
                }
                // Taps go through ScreenClickListener with jump_YYPushMsgDispacher, which reads
                // payload, msgId and pushId from this entity.
                defaultClick(view, newEntty, context);
            } else {//根据后台，显示模板和点击跳转。
                // A payload without "pushId" passes an empty id.
                String pushId = jsonObject.has("pushId") ? jsonObject.getString("pushId") : "";
                yyPushCustomViewUtil.init(pushId, newEntty.channelType, false, TemplateManager.getInstance().getIImgFailCallback());

                // getJSONObject throws when "yycustompushdata" is missing, so such a payload falls
                // to the catch and returns null.
                ViewEntity viewEntity = yyPushCustomViewUtil.parsePushCustomContent(context,
                        jsonObject,
                        newEntty.pushModel,
                        jsonObject.getJSONObject("yycustompushdata"),
                        false,
                        newEntty.notificationId,
                        newEntty.msgId,
                        newEntty.pushType);

                if (viewEntity != null && viewEntity.mView != null) {
                    view = viewEntity.mView;
                }
                //加载推送图片并显示。
                if (view != null) {
                    yyPushCustomViewUtil.handlePushImagesAndShow(context);
                }
            }
        } catch (Throwable th) {
            PushLog.inst().log("ViewBuilder,showNotification(),erro=" + th.toString());
        }
        return view;
    }

    /**
     * 默认跳转处理。
     */
    private static void defaultClick(View view, NotificationEntity entity, Context context) {
        view.setOnClickListener(new ScreenClickListener(context, ScreenClickListener.jump_YYPushMsgDispacher, entity));
    }

    /**
     * Lets callers outside NotificationActivity build a view: a detached copy of the activity
     * layout supplies the container passed to the three-argument method.
     */
    public static View getNotificationView(NotificationEntity newEntty, Context context) {
        View notificationAct = View.inflate(context, R.layout.notification_act, null);
        LinearLayout notification_view = (LinearLayout) notificationAct.findViewById(R.id.notification_view);
        return getNotificationView(newEntty, notification_view, context);
    }
}
