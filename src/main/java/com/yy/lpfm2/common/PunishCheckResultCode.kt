/*
 * Enumerates the result codes of a punishment check as Wire proto3 enum constants, each carrying
 * its wire integer. Decoding goes through ADAPTER, which delegates to fromValue, so the when-table
 * there must list every constant or that constant can never be read back.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 返回结果类型定义
enum class PunishCheckResultCode(
    override val value: Int
) : WireEnum {
    CR_PUNISH_CHECK_RESULT_CODE_DEFAULT(0),
    CR_SWITCH_FORBID(80001),
    CR_NEED_BIND_PHONE(80002),
    CR_OVERSEA_IP_FORBID(80003),
    CR_PUNISHED(80004),
    CR_XINJIANG_IP_FORBID(80005),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PunishCheckResultCode> = object : com.squareup.wire.EnumAdapter<PunishCheckResultCode>(
            PunishCheckResultCode::class,
            Syntax.PROTO_3,
            CR_PUNISH_CHECK_RESULT_CODE_DEFAULT
        ) {
            // Routes Wire's decoding to the companion lookup below; a null result means the number
            // matched no constant.
            override fun fromValue(value: Int) = PunishCheckResultCode.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): PunishCheckResultCode? = when (value) {
            0 -> CR_PUNISH_CHECK_RESULT_CODE_DEFAULT
            80001 -> CR_SWITCH_FORBID
            80002 -> CR_NEED_BIND_PHONE
            80003 -> CR_OVERSEA_IP_FORBID
            80004 -> CR_PUNISHED
            80005 -> CR_XINJIANG_IP_FORBID
            else -> null
        }
    }
}
