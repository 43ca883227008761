package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * @description ：分销资质 解锁位置枚举
 */
@ProguardKeepClass
enum class DistributorLockPos(val value: Int) : Serializable {
    //goods
    PRODUCT_DETAIL_BUY(101), // 商详购买
    LIVE_ROOM_EXPLAIN_BUBBLE(102), // 直播间讲解气泡

    //auction
    PRODUCT_DETIAL_AUCTION(201), //商详竞拍
    LIVE_ROOM_AUCTION_BUBBLE(202), // 直播间竞拍气泡


    //seller
    SELLER_SELECT_CONFIRM_BUYER(302),//指定买家确认按钮

    /**
     * Declared after 302 but valued 301, so ordinal order differs from value order; compare by
     * value.
     */
    SELLER_CLICK_TO_SEND_ORDER(301),//立即发货

}
