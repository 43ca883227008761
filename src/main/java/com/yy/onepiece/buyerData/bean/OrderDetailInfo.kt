/*
 * Plain holder for one order's fields, with the buyer and the seller each embedded as an
 * AccountInfoDetail.
 */
package com.yy.onepiece.buyerData.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class OrderDetailInfo(
    var orderSeq: String,
    var payTime: String,
    var buyerInfo: AccountInfoDetail,
    var sellerInfo: AccountInfoDetail,

    var ssid: Long,
    var sid: Long,
    var orderName: String,
    var orderPic: String,
    var expressFee: Long,
    var orderAmount: Long,
    var payAmount: String,
    var addressId: Long,
    var orderStatus: Int,
    var orderRestTime: Long,

    var refundId: String,
    var refundPolicy: Int,
    var evaluation: Int,
    var orderTime: Long,

    var productNum: Int,
    var productPrice: Long
)
