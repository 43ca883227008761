/*
 * Serializable record holding a banner string plus an action type and value.
 */
package com.cynelix.core.category.bean

import java.io.Serializable

data class Banner(
    var banner: String = "",
    var actionType: Int,
    var actionValue: String,
) : Serializable
