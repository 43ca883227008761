/*
 * Enumerates the result codes of a live publish request and gives the protobuf adapter a lookup
 * from integer to constant. LIVE_PUBLISH_SUCCESS sits at 0, and the remaining codes fall in the
 * 10001–10006 range plus 10100.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class LivePublishExpCode(override val value: Int) : WireEnum {
    LIVE_PUBLISH_SUCCESS(0),
    LIVE_PUBLISH_TITLE_INVALID(10001),
    /** 开播时没有频道 */
    LIVE_PUBLISH_START_LIVE_NO_CHANNEL(10002),
    LIVE_PUBLISH_NOT_IN_LIVING(10003),
    LIVE_PUBLISH_ANCHOR_IN_PUNISH(10004),
    LIVE_PUBLISH_DATA_NOT_EXIST(10005),
    /** 主播在同一频道已经开播，发起第二次重复开播 */
    LIVE_PUBLISH_SID_DUPLICATE_LIVE(10006),
    LIVE_PUBLISH_AUTH_TOKEN_FAIL(10100);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): LivePublishExpCode? = when (value) {
            0 -> LIVE_PUBLISH_SUCCESS
            10100 -> LIVE_PUBLISH_AUTH_TOKEN_FAIL
            10001 -> LIVE_PUBLISH_TITLE_INVALID
            10002 -> LIVE_PUBLISH_START_LIVE_NO_CHANNEL
            10003 -> LIVE_PUBLISH_NOT_IN_LIVING
            10004 -> LIVE_PUBLISH_ANCHOR_IN_PUNISH
            10005 -> LIVE_PUBLISH_DATA_NOT_EXIST
            10006 -> LIVE_PUBLISH_SID_DUPLICATE_LIVE
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<LivePublishExpCode> = object : EnumAdapter<LivePublishExpCode>(LivePublishExpCode::class, Syntax.PROTO_3, LIVE_PUBLISH_SUCCESS) {
            override fun fromValue(value: Int): LivePublishExpCode? = LivePublishExpCode.fromValue(value)
        }
    }
}
