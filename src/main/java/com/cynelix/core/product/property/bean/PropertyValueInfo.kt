/*
 * One chosen attribute value: its dictionary id, which defaults to 0, and its text.
 */
package com.cynelix.core.product.property.bean

import java.io.Serializable

data class PropertyValueInfo(val attrValueDictId: Long = 0, val attrValueFirst: String = "") : Serializable
