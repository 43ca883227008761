/*
 * Holds one auto-reply entry with its reply content and attached problem list.
 */
package com.cynelix.core.im.autoreply

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ImAutoReply(
    val content: String?,
    val enable: Boolean,
    val id: Long,
    var problemInfoList: List<ProblemInfo>?,
    val status: Int,
    val type: Int,
    val isDefault: Boolean?
) {

    /**
     * Returns type unchanged; it is a non-null Int, so no fallback applies.
     */
    fun getSafeType(): Int{
        return type
    }

}
