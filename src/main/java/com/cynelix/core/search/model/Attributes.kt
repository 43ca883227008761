/*
 * Holds one named attribute with its id and a mutable list of values.
 */
package com.cynelix.core.search.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class Attributes(
    var id: Int = 0,
    var name: String = "",
    var values: MutableList<String> = mutableListOf(),
)
