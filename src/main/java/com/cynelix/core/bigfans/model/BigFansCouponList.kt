/*
 * Holds a private, initially empty list of BigFansCoupon entries.
 */
package com.cynelix.core.bigfans.model

class BigFansCouponList {
    private var coupons = ArrayList<BigFansCoupon>()
}
