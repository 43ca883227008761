package com.cynelix.core.coupon.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable
import java.util.ArrayList

/**
 * @Description Product Matched Coupon
 *
 */

@ProguardKeepClass
data class ProductSuitCoupon(
    var couponNameList: List<String> = ArrayList(), // coupon names
    var hasReceiveEnter: Boolean = false, // has  entrance of coupon
    var hasSuitCoupon: Boolean = false   //  has product match Coupon
) : Serializable
