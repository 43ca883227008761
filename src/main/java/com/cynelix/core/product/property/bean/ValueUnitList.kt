/*
 * Holds one dictionary entry for an attribute, an id and its first text, with two negative
 * sentinel ids that differ from each other and from the default id 0.
 */
package com.cynelix.core.product.property.bean

import java.io.Serializable

data class ValueUnitList(val id: Long = 0,
                                val dictValueFirst : String = ""
) : Serializable {
    companion object {
        /**
         * 无Id值
         */
        const val NO_ID = -1L
        /**
         * 无值项的ID
         */
        const val EMPTY_VALUE_ID = -2L
    }
}
