/*
 * Lists the result codes a response can carry, as a Wire enum. ADAPTER encodes them in protobuf
 * messages and turns decoded integers back into constants through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Only success is zero. Failures run from -1 to -7, plus 100, and proto3 writes each negative code
 * as a ten-byte varint.
 */
enum class CommonRetCode(override val value: Int): WireEnum {
    CRC_SUCCESS(0),
    CRC_UNAUTHORIZED(-1),
    CRC_UNKNOWN_ERROR(-2),
    CRC_SERVER_BUSY(-3),
    CRC_INVALID_PARAMETER(-4),
    CRC_VERSION_OLD(-5),
    CRC_SERVICE_IP_DENY(-6),
    CRC_NOT_SUPPORT_APPID(-7),
    CRC_BZ_AUTH_FAIL_DEFAULT(100),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CommonRetCode> = object : EnumAdapter<CommonRetCode>(CommonRetCode::class, Syntax.PROTO_3, CRC_SUCCESS) {
            override fun fromValue(value: Int): CommonRetCode? = CommonRetCode.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): CommonRetCode? {
            // Unlisted numbers, such as 1 or -8, give null.
            return when (value) {
                0 -> CRC_SUCCESS
                -1 -> CRC_UNAUTHORIZED
                -2 -> CRC_UNKNOWN_ERROR
                -3 -> CRC_SERVER_BUSY
                -4 -> CRC_INVALID_PARAMETER
                -5 -> CRC_VERSION_OLD
                -6 -> CRC_SERVICE_IP_DENY
                -7 -> CRC_NOT_SUPPORT_APPID
                100 -> CRC_BZ_AUTH_FAIL_DEFAULT
                else -> null
            }
        }
    }
}
