/*
 * Product query failure carrying a code; any nonzero code reports isDeleted.
 */
package com.cynelix.core.product.bean

class QueryProductException(val code: Int, val msg: String?) : Exception(msg) {
    val isDeleted: Boolean
        get() = code != 0
}
