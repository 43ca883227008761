/*
 * Pairs keyword and anchor suggestion lists; both default to empty lists but may be set to null.
 */
package com.cynelix.core.search.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SearchAssociation(
        var keywords: List<KeywordAssociation>? = ArrayList(),
        var anchors: List<AnchorAssociation>? = ArrayList()
)
