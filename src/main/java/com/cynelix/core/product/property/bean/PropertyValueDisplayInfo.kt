/*
 * A name and value pair, both nullable and mutable, defaulting to empty strings.
 */
package com.cynelix.core.product.property.bean

import java.io.Serializable

data class PropertyValueDisplayInfo (
    var name:String? = "",
    var value:String? = ""
) : Serializable
