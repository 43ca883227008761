/*
 * Holds a product attribute group: an id, a name and its list of Attributes.
 */
package com.cynelix.core.search.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ProductAttributes(
    var id: Int = 0,
    var name: String = "",
    var attributes: MutableList<Attributes> = mutableListOf()
)
