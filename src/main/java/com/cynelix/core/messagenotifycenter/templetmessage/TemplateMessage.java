/*
 * Base for notification-center messages. The info constructor runs the subclass's init, then runs
 * xmlParseMessage only when messageXml is non-empty. Both calls happen before any subclass field
 * initializer or constructor body runs.
 */
package com.cynelix.core.messagenotifycenter.templetmessage;

import android.text.TextUtils;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;

public abstract class TemplateMessage {


    public TemplateMessage() {
    }

    public TemplateMessage(MessageNotifyCenterInfo info) {
        // A null info skips both steps, leaving every field at its default value.
        if (info != null) {
            init(info);
            if (!TextUtils.isEmpty(info.messageXml)) {
                xmlParseMessage(info.messageXml);
            }
        }
    }



    /*
     * 初始化classifyId,templateId,messageId,messageStatus等值
     */
    public abstract void init(MessageNotifyCenterInfo info);


    /*
     * 解析messageXml字段。
     */
    public abstract void xmlParseMessage(String messageXml);



}
