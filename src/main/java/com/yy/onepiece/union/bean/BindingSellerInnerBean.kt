package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 粉主绑定的卖家信息
 */
@ProguardKeepClass
data class BindingSellerInnerBean(
    //卖家UId
    var uid: Long = 0L,
    //卖家身份
    var level: Int = 0,
    var nickName: String = "",
    var avatarUrl: String = "",
    //卖家结算时间
    var settlingTime: Long = 0L,
    //卖家当月GMV
    var gmvOfMonth: Long = 0L,
    //当月数据更新时间
    var message: String = "",
    //上级昵称
    var invitorNickName: String = "",
    //是否可以提醒补绑
    var canRemindSettling: Boolean = false,
)
