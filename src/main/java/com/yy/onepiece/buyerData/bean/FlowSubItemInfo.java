/*
 * Holds one traffic metric (a key, a raw long value and a trend sign) and turns the key and value
 * into display text; the static helpers do the work, and the instance getters pass in the fields.
 */
package com.yy.onepiece.buyerData.bean;

import android.text.TextUtils;

import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.TimeFormatter;

@ProguardKeepClass
public class FlowSubItemInfo {
    public String name;
    public long value;
    /**
     * ＞０，上升
     * ＜０，下降
     */
    public long average;


    /**
     * A null or empty key gives an empty string, and an unknown key is shown unchanged.
     */
    public static String getName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        switch (name) {
            case "exposure":
                return "曝光量";
            case "click":
                return "点击量";
            case "clickPercent":
                return "点击率";
            case "watchDuration":
                return "观看时长";
            case "orderCount":
                return "订单数";
            case "orderConversionRate":
                return "订单转化率";
            default:
                return name;
        }
    }

    public String getValue() {
        return getValue(name, value);
    }

    public static String getValue(String name, long value) {
        if (TextUtils.isEmpty(name)) {
            return value + "";
        }
        switch (name) {
            // Long division by 10 drops the last digit before the division by 10f, so 1234 becomes
            // 123, then 12.3, and shows as "12.3%".
            case "clickPercent":
            case "orderConversionRate":
                //点击率]有小数点后1位
                //订单转化率]有小数点后1位
                return value / 10 / 10f + "%";
            case "watchDuration":
                // Values under 1 show as zero seconds; other values are multiplied by 1000 before
                // formatting.
                if (value < 1) {
                    return "0秒";
                } else {
                    return TimeFormatter.formatDuration(value * 1000);
                }
        }
        return value + "";
    }

    public String getName() {
        return getName(name);
    }
}
