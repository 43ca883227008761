/*
 * Mutable wrapper around a single ShopCouponInfo reference, null until set.
 */
package com.yy.onepiece.shop.fragments;

import com.cynelix.core.coupon.bean.ShopCouponInfo;

public class CouponInfoHolder {
    public ShopCouponInfo couponInfo;
}
