/*
 * Enum pairing its single constant with an int code read via getValue, plus a separate static int
 * constant.
 */
package com.cynelix.core.im;

public enum ImSettingType {
    ImNotifyChatMsg(0),;
    /* 接收未读消息推送 */
    public final static int UNREAD_MSG_NOTIFY = 0xa0;

    private final int value;
    ImSettingType(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
