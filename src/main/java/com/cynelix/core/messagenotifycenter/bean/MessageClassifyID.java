package com.cynelix.core.messagenotifycenter.bean;

public enum MessageClassifyID {
    SYSTEM(1001, "系统消息"),
    TRANSACTION(1002,"交易消息"),
    ACTIVITY(1003,"官方通知") ;

    public int id;
    public String name;
     MessageClassifyID(int id ,String name){
        this.id = id;
        this.name = name;
    }
}
