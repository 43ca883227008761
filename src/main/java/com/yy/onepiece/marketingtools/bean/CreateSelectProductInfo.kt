/*
 * Holds one product or SKU's details as a serializable record and decides whether it may be picked
 * for a marketing tool.
 */
package com.yy.onepiece.marketingtools.bean

import com.yy.common.util.price.Price

import java.io.Serializable

data class CreateSelectProductInfo(var productSeq: String?,
                                   var skuSeq: String?,
                                   var productName: String?,
                                   var ownerId: Long?,
                                   var pics: ArrayList<String>?,
                                   var productPrice: Price?,
                                   var punishSuccess: Boolean?,// true 达标,false 不达标
                                   var relatedActivity: Boolean?): Serializable {

    /**
     * 是否己达标，且未关联营销工具
     */
    fun canBeSelected(): Boolean {
        // Both flags are nullable, so a null in either one makes the product unselectable.
        return punishSuccess == true && relatedActivity == false
    }
}
