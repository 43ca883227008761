/*
 * Request body for editing a seckill product: the create payload plus productSku. marshall writes
 * the inherited fields in the parent's order, with productSku inserted right after productName.
 */
package com.cynelix.core.seckill.bean

import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64

import java.io.Serializable

open class EditSecKillProductInfo : CreateSecKillProductInfo(), Serializable {
    var productSku = ""

    /**
     * Does not call super.marshall, because productSku must sit second rather than be appended;
     * keep the rest in step with the parent.
     */
    override fun marshall(pack: ProtocolPacker) {
        pack.push(productName)
        pack.push(productSku)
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
        pack.push(isRecommend)
        pack.push(Uint32(buyRestriction))
        ProtocolMapWriter.writeMap(pack, extend)
    }

    override fun toString(): String {
        // Prints productSku first, then the parent's full field dump.
        return "EditSecKillProductInfo(productSku='$productSku')${super.toString()}"
    }

}
