/*
 * Groups the metric rows for one date, with a flag marking the first entry.
 */
package com.yy.onepiece.buyerData.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.util.List;

@ProguardKeepClass
public class FlowWholeItemInfo {
    public long date;
    public boolean isFirstItem;
    public List<FlowSubItemInfo> list;
}
