/*
 * Holds the "pre" and "next" string lists read from JSON; both start empty when a key is absent.
 */
package com.cynelix.core.product.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ProductSlideInfo {
    @SerializedName("pre")
    var preList : ArrayList<String> = ArrayList()
    @SerializedName("next")
    var nextList : ArrayList<String> = ArrayList()
}
