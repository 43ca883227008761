/*
 * Holds one coupon as mutable properties, each with a default, so an empty instance is usable
 * before any field is filled. toString lists every field for logging.
 */
package com.yy.onepiece.shop.bean

import com.cynelix.core.order.bean.CustomerInfo
import com.yy.common.proguard.ProguardKeepClass

/**
 * 优惠券信息
 */
@ProguardKeepClass
class CouponInfo {
    /**
     * 优惠券唯一标识
     */
    var couponSeq = ""
    /**
     * 优惠券名
     */
    var name = ""
    /**
     * 描述
     */
    var description = ""

    var extName: String = ""
    /**
     * 所属
     */
    var owner: CustomerInfo? = CustomerInfo()

    /**
     * 开始时间
     */
    var startTime = 0L
    /**
     * 结束时间
     */
    var endTime = 0L
    /**
     * 优惠券类型
     */
    var couponType = 0
    /**
     * 优惠券小类型
     */
    var couponSubType = 0

    /**
     * 限制金额
     */
    var limitAmount: Long = 0

    /**
     * 优惠限额
     */
    var amount: Long = 0

    /**
     * 是否领取
     */
    var received: Int = 0

    /**
     * 延迟领取
     */
    var delay: Long = 0

    override fun toString(): String {
        // Some labels differ from the property names: couponSeq prints as couponSubSeq, owner as
        // ownerUid and startTime as day, so search logs by these labels.
        return "CouponInfo(couponSubSeq='$couponSeq', name='$name', description='$description'," +
                " extName='$extName', ownerUid=$owner, day=$startTime, endTime=$endTime, couponType=$couponType, " +
                "couponSubType=$couponSubType, limitAmount=$limitAmount, amount=$amount, received=$received, delay=$delay)"
    }
}
