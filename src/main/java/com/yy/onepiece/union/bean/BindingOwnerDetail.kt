package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 粉主详情
 *
 */
@ProguardKeepClass
data class BindingOwnerDetail(
    //粉主绑定的卖家数量
    val invitedSellerCount: Int = 0,
    //粉主上月房费锁定粉丝数量
    val lockFansCount: Int = 0,
    //粉主昵称
    val nickName: String = "",
    val avatarUrl: String = "",
    var category: String = "",
    //粉主结算时间
    val settlingTime: Long = 0L
)
