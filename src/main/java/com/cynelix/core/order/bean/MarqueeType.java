/*
 * Enumerates the kinds of scrolling-banner message that MarqueeInfo.type can hold.
 */
package com.cynelix.core.order.bean;

//跑马灯消息类型
public enum MarqueeType{
    ORDER_PAYING,
    ORDER_PAID,
    BE_VIP,
    COMMON_BC,//普通的跑马灯广播
    BIG_FANS_ORDER_PAYING,
    BIG_FANS_OPEN
}
