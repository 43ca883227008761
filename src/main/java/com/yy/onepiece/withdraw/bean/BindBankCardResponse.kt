/*
 * Nullable holder for a bind-card reply's HTTP status, request id, code and message.
 */
package com.yy.onepiece.withdraw.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class BindBankCardResponse constructor(
        var httpStatusCode: Long?,
        var requestId: String?,
        var code: String?,
        var message: String?
)
