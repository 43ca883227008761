/*
 * Data classes for seckill (flash-sale) products, each tied to one wire layout of the yyp
 * Marshallable protocol. This class only decodes: unmarshall reads ten fields in a fixed order
 * from a ProtocolUnpacker, and getLastProductCount turns the two stock figures into a remaining
 * count. HotSeckillProductInfo extends it and replaces the decoding with its own layout.
 */
package com.cynelix.core.seckill.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

open class BaseSecKillProductInfo : Marshallable {
    var productName = ""
    var productSku = ""
    var pic = ""
    var productPrice = 0L
    var secKillPrice = 0L
    var secKillStock = 0
    var isRecommend = false
    var activityStatus = 0
    var saleStock = 0
    var secKillTime = 0L

    constructor()
    /**
     * Fills every field except productSku, which keeps its default of "".
     */
    constructor(
        name: String,
        pic: String,
        productPrice: Long,
        secKillPrice: Long,
        secKillStock: Int,
        isRecommend: Boolean,
        activityStatus: Int,
        saleStock: Int,
        secKillTime: Long
    ) {
        this.productName = name
        this.pic = pic
        this.productPrice = productPrice
        this.secKillPrice = secKillPrice
        this.secKillStock = secKillStock
        this.isRecommend = isRecommend
        this.activityStatus = activityStatus
        this.saleStock = saleStock
        this.secKillTime = secKillTime
    }

    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * The pops must follow the sender's field order exactly, because each pop consumes the next
     * value; reordering or skipping one shifts every later field.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productName = up.popString()
        productSku = up.popString()
        pic = up.popString()
        productPrice = up.popUint64().toLong()
        secKillPrice = up.popUint64().toLong()
        secKillStock = up.popUint32().toInt()
        isRecommend = up.popBool()
        activityStatus = up.popUint32().toInt()
        saleStock = up.popUint32().toInt()
        secKillTime = up.popUint64().toLong()
    }

    /**
     * Remaining stock is secKillStock minus saleStock, floored at zero, e.g. 10 and 3 give 7,
     * while 10 and 12 give -2, which returns 0.
     */
    fun getLastProductCount(): Int {
        val lastCount = secKillStock - saleStock
        if (lastCount >= 0) {
            return lastCount
        }
        return 0
    }

    override fun toString(): String {
        return "BaseSeckillProductInfo(productName='$productName', productSku='$productSku', pic='$pic', productPrice=$productPrice, secKillPrice=$secKillPrice, secKillStock=$secKillStock, isRecommend=$isRecommend, activityStatus=$activityStatus, saleStock=$saleStock, secKillTime=$secKillTime)"
    }

}
