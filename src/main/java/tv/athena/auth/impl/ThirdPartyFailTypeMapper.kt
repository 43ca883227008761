/*
 * Maps a third-party failure to an auth failure type: 0 to SUCCESS, 1 to THIRDPARTY_SDK, 2 to
 * THIRDPARTY_ARCH, anything else to UNKNOWN.
 */
package tv.athena.auth.impl

import tv.athena.auth.api.AuthFailResult
import tv.athena.thirdparty.api.ThirdPartyFailResult

class ThirdPartyFailTypeMapper {
    companion object {
        @JvmStatic
        fun toAuthFailType(type: ThirdPartyFailResult.FailType): AuthFailResult.FailType {
            // Matches on the enum's numeric type field, not on the constant itself.
            return when (type.type) {
                0 -> AuthFailResult.FailType.SUCCESS
                1 -> AuthFailResult.FailType.THIRDPARTY_SDK
                2 -> AuthFailResult.FailType.THIRDPARTY_ARCH
                else -> AuthFailResult.FailType.UNKNOWN
            }
        }
    }
}
