/*
 * Holds one classification group entry for the notification center: id, name, image resource int,
 * unread count and last-update text. It takes nothing from MessageNotifyCenterInfo, because init
 * and xmlParseMessage are empty and the class only has the implicit no-argument constructor, so
 * its public fields are set from outside.
 */
package com.cynelix.core.messagenotifycenter.templetmessage;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;

import java.io.Serializable;

public class ClassifyTemplateMessage extends TemplateMessage implements Serializable {

    public int classifyId;
    public String classifyName;
    public int classifyImage;
    public int noReadNum;
    public String lastUpdateTimeStr;


    /**
     * Starts at this fixed value, and nothing in this class changes it.
     */
    public int templateId = -1000;


    @Override
    public String toString() {
        return "ClassifyTempletMessage{" +
                " classifyId= " + classifyId +
                " classifyName = " + classifyName +
                " classifyImge = " + classifyImage +
                " noReadNum = " + noReadNum +
                " lastUpdateTimeStr = " + lastUpdateTimeStr +
                "}";
    }

    @Override
    public void init(MessageNotifyCenterInfo info) {
        // 分组消息不需要本地初始化
    }

    @Override
    public void xmlParseMessage(String xml) {
        // 不需要解析xml
    }

}
