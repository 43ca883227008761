/*
 * Describes the gateway reply envelope for Gson, with defaults so that absent fields read as empty
 * strings, zero or null. The sign_type key maps onto signType, and the generic data field holds
 * the business payload. isSuccess is true only when code is exactly SUCCESS, including case.
 */
package com.yy.common.http.impl

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UnifiedGatewayResponse<T : Any?> (var api: String = "",
                                             var code: String = "",
                                             var message: String = "",
                                             var data: T? = null,
                                             var nonce: String = "",
                                             var timestamp: Long = 0L,
                                             @SerializedName("sign_type") var signType: String = "",
                                             var sign: String = "",
                                             var biz_code: String? = null,
                                             var biz_message: String? = null) {
    val isSuccess: Boolean get() = "SUCCESS" == code
}
