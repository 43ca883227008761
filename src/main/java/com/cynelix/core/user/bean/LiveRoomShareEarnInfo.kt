package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * 分享赚钱
 */
@ProguardKeepClass
data class LiveRoomShareEarnInfo(
    // 当前用户等级 0：未达标，1：铜牌达标，2：铂金达标
    var level: Long = 0,

    // selfBuyDiscountAmount 自己购买返利优惠 单位分
    var selfBuyDiscountAmount: Long = 0,

    // selfBuyRakeProportion 自己购买返利比例
    var selfBuyRakeProportion: Long = 0,

    // shareAmount 下单返利 单位分
    var shareAmount: Long = 0,

    // shareRakeProportion 下单返利比例
    var shareRakeProportion: Long = 0,

    // minDiscountAmount 最低返利 单位分
    var minDiscountAmount: Long = 0,

    // minDiscountRakeProportion 最低折扣比例
    var minDiscountRakeProportion: String = "",
) : Serializable
