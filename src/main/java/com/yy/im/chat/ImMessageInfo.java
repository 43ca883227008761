/*
 * Base for IM message records, holding enums for message kind and send state; compareTo casts its
 * argument to T and defers to compareWith, which returns 0 here, so all instances compare equal
 * unless it is overridden.
 */
package com.yy.im.chat;

public class ImMessageInfo<T extends ImMessageInfo> implements Comparable{


    public enum MessageType {
        FRIEND_CHAT, //好友聊天消息
        STRANGER_CHAT,//陌生人聊天消息
        HELLO_CHAT, //打招呼消息
        GROUP_CHAT, //群聊天消息
        FRIEND_ADD, //加好友消息
        GROUP_APPLY, //申请入群
        GROUP_INVITE, //被邀请入群
        UNKNOW
    }

    public enum Status {
        RECV, //接收到的消息
        SENDED, //已发送
        UNSEND, //未发送 发送失败
        SENDDING, //发送中
        UNPASS,
        PASSED
    }


    @Override
    public int compareTo(Object another) {
        return compareWith((T) another);
    }

    public int compareWith(T rhs) {
        return 0;
    }
}
