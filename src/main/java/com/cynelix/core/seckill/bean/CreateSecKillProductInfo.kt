/*
 * Request body for creating a seckill product. marshall writes fifteen scalar fields in a fixed
 * order and then the extend map, and unmarshall reads nothing, so this type only travels outward.
 * EditSecKillProductInfo extends it and writes the same sequence with one extra field.
 */
package com.cynelix.core.seckill.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64

import java.io.Serializable

open class CreateSecKillProductInfo : Marshallable, Serializable {
    var productName = ""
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
    var refundPolicy = 0
    var isRecommend = false
    var buyRestriction = 0

    /**
     * Free-form string pairs written after all fixed fields by ProtocolMapWriter, so the receiver
     * reads them last.
     */
    var extend = HashMap<String, String>()

    /**
     * The push order is the wire layout. Unsigned wrappers set the encoded width, Uint64 for Long
     * fields and Uint32 for Int fields. EditSecKillProductInfo.marshall copies this sequence, so
     * any change here must be made there too.
     */
    override fun marshall(pack: ProtocolPacker) {
        pack.push(productName)
        pack.push(pic)
        pack.push(Uint64(productPrice))
        pack.push(Uint64(secKillPrice))
        pack.push(Uint32(secKillStock))
        pack.push(Uint64(secKillTime))
        pack.push(Uint32(limitNum))
        pack.push(Uint64(categoryId))
        pack.push(Uint64(expressFee))
        pack.push(Uint32(certificateType))
        pack.push(Uint64(certificateId))
        pack.push(Uint64(certificateAmount))
        pack.push(Uint32(refundPolicy))
        // The Boolean is pushed as is, with no unsigned wrapper.
        pack.push(isRecommend)
        pack.push(Uint32(buyRestriction))
        ProtocolMapWriter.writeMap(pack, extend)
    }

    override fun unmarshall(up: ProtocolUnpacker) {
    }

    override fun toString(): String {
        return "CreateSecKillProductInfo(productName='$productName', pic='$pic', productPrice=$productPrice, secKillPrice=$secKillPrice, secKillStock=$secKillStock, secKillTime=$secKillTime, limitNum=$limitNum, categoryId=$categoryId, expressFee=$expressFee, certificateType=$certificateType, certificateId=$certificateId, certificateAmount=$certificateAmount, refundPolicy=$refundPolicy, isRecommend=$isRecommend, buyRestriction='$buyRestriction', extend=$extend)"
    }

}
