/*
 * Describes one distribution order row, with its product, buyer and distributor text, two amounts,
 * and a numeric status alongside its display string.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * Every field is a val with a default, so an instance can be built with no arguments.
 */
@ProguardKeepClass
data class SpreadInnerBean(
    //分销订单id
    val orderSeq: String = "",
    //商品名称
    val orderName: String = "",
    //商品图片
    val orderPic: String = "",
    //买家头像
    val avatar: String = "",
    //分销状态
    val distributionStatus: Int = 0,
    //分销状态描述
    val distributionStatusStr: String = "",
    //买家昵称
    val buyerName: String = "",
    //下单时间
    val createTime: Long = 0L,
    //分销人信息
    val distributor: String = "",
    //分销金额
    val distributionAmount: Long = 0L,
    //实付款
    val payAmount: Long = 0L
)
