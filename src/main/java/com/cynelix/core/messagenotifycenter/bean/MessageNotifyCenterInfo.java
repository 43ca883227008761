package com.cynelix.core.messagenotifycenter.bean;

import com.yy.common.proguard.ProguardKeepClass;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@ProguardKeepClass
@Entity
public class MessageNotifyCenterInfo {
    /**
     * 消息唯一ID
     */
    @Id(assignable = true)
    public long messageId;
    /**
     * 消息类型ID
     */
    public long classifyId;
    /**
     * 用户ID
     */
    public long uid;

    /**
     * 消息模板id
     */
    public int templateId;
    public int trigger;
    /**
     * 0:未读 1:已读
     */
    public   int messageStatus;

    /**
     * 消息改变时间
     */
    public  long messageTime;

    /**
     * 消息详情
     */
    public String messageXml;

    /**
     * 删除标记
     * 0 未删除
     * 1 已删除
     */
    public  int messageNativeDeleteStatus;

    public static final int MESSAGE_NOT_READ = 0;
    public static final int MESSAGE_READ = 1;

    public static final int MESSAGE_NATIVE_NOT_DELETE = 0;
    public static final int MESSAGE_NATIVE_DELETED = 1;

    public String title;
    /**
     * 预留字段
     */
    public String reserve1;
    public String reserve2;
    public String reserve3;

    public MessageNotifyCenterInfo(){

    }

    @Override
    public String toString() {
        return "MessageNotifyCenterInfo{"+
                " messageId = "         + messageId +
                " classifyId = "        + classifyId+
                " templateId = "        + templateId+
                " trigger = "           + trigger+
                " messageStatus = "     + messageStatus+
                " messageTime = "       + messageTime+
                " messageXml ="         + messageXml+
                " reserve1 = "          + reserve1+
                " reserve2 ="           + reserve2+
                " reserve3 = "          + reserve3+
                "uid = "                + uid +"}";
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageXml() {
        return messageXml;
    }

    public void setMessageXml(String messageXml) {
        this.messageXml = messageXml;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getMessageNativeDeleteStatus() {
        return messageNativeDeleteStatus;
    }

    public void setMessageNativeDeleteStatus(int messageNativeDeleteStatus) {
        this.messageNativeDeleteStatus = messageNativeDeleteStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }
}
