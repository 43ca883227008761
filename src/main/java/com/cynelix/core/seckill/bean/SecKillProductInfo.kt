/*
 * Full seckill product record, filled from the wire by unmarshall. It covers pricing, stock,
 * limits, category, shipping fee, certificate and refund settings. marshall writes no bytes, so
 * this type is only read.
 */
package com.cynelix.core.seckill.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

import java.io.Serializable

class SecKillProductInfo : Marshallable, Serializable {
    var productName = ""
    var productSku = ""
    var pic = ""
    var productPrice = 0L
    var secKillPrice = 0L
    var secKillStock = 0
    var secKillTime = 0L
    var limitNum = 0
    var categoryId = 0L
    var expressFee = 0L
    var certificateType = 0
    var certificateId = 0L
    var certificateAmount = 0L
    /**
     * The only String decoded between certificateAmount and refundPolicy.
     */
    var certificateName = ""
    var refundPolicy = 0
    var isRecommend = false
    var activityStatus = 0
    var buyRestriction = 0
    var saleStock = 0
    /**
     * Not part of the decoded layout; it stays "0" unless set directly.
     */
    var isJDbao = "0"
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * The layout differs from BaseSecKillProductInfo: secKillTime comes right after secKillStock,
     * the limit, category, fee and certificate fields follow, and saleStock is last. Each pop
     * consumes the next value, so the order must match the sender.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productName = up.popString()
        productSku = up.popString()
        pic = up.popString()
        productPrice = up.popUint64().toLong()
        secKillPrice = up.popUint64().toLong()
        secKillStock = up.popUint32().toInt()
        secKillTime = up.popUint64().toLong()
        limitNum = up.popUint32().toInt()
        categoryId = up.popUint64().toLong()
        expressFee = up.popUint64().toLong()
        certificateType = up.popUint32().toInt()
        certificateId = up.popUint64().toLong()
        certificateAmount = up.popUint64().toLong()
        certificateName = up.popString()
        refundPolicy = up.popUint32().toInt()
        isRecommend = up.popBool()
        activityStatus = up.popUint32().toInt()
        buyRestriction = up.popUint32().toInt()
        saleStock = up.popUint32().toInt()
    }

    override fun toString(): String {
        return "SecKillProductInfo(productName='$productName', productSku='$productSku', pic='$pic', productPrice=$productPrice, secKillPrice=$secKillPrice, secKillStock=$secKillStock, secKillTime=$secKillTime, limitNum=$limitNum, categoryId=$categoryId, expressFee=$expressFee, certificateType=$certificateType, certificateId=$certificateId, certificateAmount=$certificateAmount, certificateName='$certificateName', refundPolicy=$refundPolicy, isRecommend=$isRecommend, activityStatus=$activityStatus, buyRestriction=$buyRestriction, saleStock=$saleStock)"
    }


}
