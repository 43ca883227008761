/*
 * Maps three coupon kinds to fixed integer codes 100, 200 and 300, read back through value().
 */
package com.cynelix.core.coupon.bean;

public enum CouponType {

    COUPON_TYPE_IMMEDIATELY_DISCOUNT(100),
    COUPON_TYPE_MONEY_OFF(200),
    COUPON_TYPE_DSICOUNT(300); //打折券

    CouponType(int val) {
        value = val;
    }

    private int value;

    public int value() {
        return value;
    }
}
