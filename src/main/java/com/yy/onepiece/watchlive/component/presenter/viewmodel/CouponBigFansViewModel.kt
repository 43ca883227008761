/*
 * Holds the coupon part of the big-fans edit flow: the coupon configuration, the selected coupons
 * and whether anything was edited. reset returns all three to their empty states in place.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import androidx.lifecycle.ViewModel

import com.cynelix.core.bigfans.model.BigFansCouponConfigure
import com.cynelix.core.bigfans.model.BigFansCouponSelect
import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

/**
 *
 *优惠券
 */
@ProguardKeepClass
class CouponBigFansViewModel : ViewModel() {
    //是否编辑过数据
    var isEditData: Boolean = false
    //设置相关的
    var couponSetting = BigFansCouponConfigure()
    //选中的相关的
    var select: ArrayList<BigFansCouponSelect> = ArrayList()

    fun reset() {
        couponSetting.reset()
        select.clear()
        isEditData = false
    }


}
