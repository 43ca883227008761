/*
 * Carries one product's sequence, suggested price and supply price, copied from an
 * UnExplosionProductInfo by from() and turned into a JSONObject by toJsonObject().
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass
import org.json.JSONObject

@ProguardKeepClass
data class ExplosionBody(
    val productSeq: String,
    val suggestPrice: Long,
    val supplyPrice: Long
) {

    /**
     * Uses the property names as keys, and the two prices go in as numbers rather than strings.
     */
    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("productSeq", productSeq)
        json.put("suggestPrice", suggestPrice)
        json.put("supplyPrice", supplyPrice)
        return json
    }

    companion object {
        @JvmStatic
        fun from(info: UnExplosionProductInfo): ExplosionBody {
            return ExplosionBody(info.productSeq, info.suggestPrice, info.supplyPrice)
        }
    }

}
