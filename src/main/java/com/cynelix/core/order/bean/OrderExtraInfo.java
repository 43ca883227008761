/*
 * Plain mutable holder for one keyed extra value with a kind, time and count, with no parsing
 * logic.
 */
package com.cynelix.core.order.bean;

public class OrderExtraInfo {

    public String kind;//类型

    public String key;

    public String value;

    public long time;

    public int count;
}
