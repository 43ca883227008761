package com.cynelix.core.search.model

import com.yy.common.proguard.ProguardKeepClass

/**
 * 关键词联想
 */
@ProguardKeepClass
data class KeywordAssociation(
    var keyword: String = "",
    var search_token: String? = ""
)
