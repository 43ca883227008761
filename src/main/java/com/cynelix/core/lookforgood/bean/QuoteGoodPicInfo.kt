/*
 * Serializable image entry of a quote, holding a url plus productSeq and skuSeq strings, all empty
 * by default.
 */
package com.cynelix.core.lookforgood.bean

import java.io.Serializable

class QuoteGoodPicInfo : Serializable{
    var url: String = ""
    var productSeq:String = ""
    var skuSeq:String = ""

    override fun toString(): String {
        return "QuoteGoodPicInfo(url='$url', productSeq='$productSeq', skuSeq='$skuSeq')"
    }


}
