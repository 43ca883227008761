/*
 * One page of product search results from JSON, with the has_next key mapped onto hasNext.
 */
package com.cynelix.core.search.model

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SearchProductRes(
        @SerializedName("has_next")
        var hasNext:Boolean = false,
        var products:List<ProductRecordVo> = ArrayList()
)
