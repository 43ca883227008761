/*
 * Maps numeric failure codes to FailType: 0, 1, 3 and 4 get their own types, and any other code,
 * including 2, becomes UNKNOWN.
 */
package tv.athena.auth.impl

import kotlin.jvm.JvmStatic
import tv.athena.auth.api.AuthFailResult.FailType

object FailTypeMapper {
    @JvmStatic
    fun toFailType(code: Int): FailType {
        return when (code) {
            0 -> FailType.SERVICE_SDK
            1 -> FailType.SERVICE_SERVER
            3 -> FailType.AUTH_SDK
            4 -> FailType.AUTH_SERVER
            else -> FailType.UNKNOWN
        }
    }
}
