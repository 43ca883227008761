/*
 * Hot-list seckill entry that decodes its own eleven-field layout in place of the base one and
 * adds the fields needed to decide whether to show it. isProductDisplay combines the decoded flag
 * with the two identifiers.
 */
package com.cynelix.core.seckill.bean

import com.yy.common.mLog.LogHelper
import com.yy.common.yyp.ProtocolUnpacker

import java.io.Serializable

/**
 * endTime, buyRestrictionString and originPic are not read by unmarshall and keep their defaults
 * unless assigned after decoding.
 */
class HotSeckillProductInfo : BaseSecKillProductInfo(), Serializable {

    private val TAG = "HotSeckillProductInfo"

    var productSeq = ""
    var surplusTime = 0L
    var isDisplay = true
    var endTime = 0L
    var buyRestrictionString = ""
    var originPic = ""

    /**
     * Does not call super.unmarshall, since the order differs: productSeq follows productSku, and
     * activityStatus comes before the prices. secKillTime and isRecommend are not read and stay at
     * defaults.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productName = up.popString()
        productSku = up.popString()
        productSeq = up.popString()
        pic = up.popString()
        activityStatus = up.popUint32().toInt()
        productPrice = up.popUint64().toLong()
        secKillPrice = up.popUint64().toLong()
        secKillStock = up.popUint32().toInt()
        saleStock = up.popUint32().toInt()
        surplusTime = up.popUint64().toLong()
        isDisplay = up.popBool()
    }

    /**
     * True only when all three hold, e.g. isDisplay true with a blank productSeq gives false. The
     * inputs are logged at verbose level first.
     */
    fun isProductDisplay(): Boolean {
        LogHelper.logVerbose(TAG, "isProductDisplay $isDisplay ${productSku.isNotBlank()} ${productSeq.isNotBlank()}")
        return isDisplay && productSku.isNotBlank() && productSeq.isNotBlank()
    }

    override fun toString(): String {
        return "HotSeckillProductInfo(surplusTime=$surplusTime, productSeq='$productSeq', isDisplay=$isDisplay, endTime=$endTime, buyRestrictionString='$buyRestrictionString,originPic='$originPic'${super.toString()})"
    }

}
