/*
 * One question-and-answer item, Serializable so it can be passed around in serialized form.
 */
package com.cynelix.core.im.autoreply

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class ProblemInfo(
    val askMsg: String?,
    val id: Long,
    val img: String?,
    val replyMsg: String?
) : Serializable {


    /**
     * Returns id as is; it is non-null, so no default is needed.
     */
    fun getSafeId(): Long{
        return id
    }

}
