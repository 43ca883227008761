/*
 * Response envelope whose nullable data defaults to an empty IsNewUserDataInfo, so callers still
 * need null checks.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class IsNewUserResponse(
    var success: Boolean = false,

    var code: Int = 0,

    var message: String = "",

    var data: IsNewUserDataInfo? = IsNewUserDataInfo()
)
