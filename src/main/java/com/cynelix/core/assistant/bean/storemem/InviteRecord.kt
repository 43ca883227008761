/*
 * Pairs a non-null Invite with a code and a non-null message; it has no success flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class InviteRecord(val data: Invite,
                        val code: Int,
                        val message: String
) {

}
