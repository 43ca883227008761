/*
 * Holds a response with an optional BaseResp header and three unsigned 32-bit ids, and converts it
 * to and from protobuf wire bytes through the companion ADAPTER. encodedSize and encode must skip
 * exactly the same default fields. decode rebuilds an instance and keeps any tag it does not know
 * as unknownFields, so those bytes are written back on re-encode. equals, hashCode and copy treat
 * unknownFields as part of the value, while redact drops them.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.yy.lpfm2.clientproto.BaseResp
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 麦序的返回
 */
class PCommonMaixuRes(
        /** 包头 */
        @WireField(
                tag = 1,
                adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY
        )
        val baseResp: BaseResp? = null,

        /** 频道号 */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val topSid: Int = 0,

        /** 子房号 */
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val subSid: Int = 0,

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val uid: Int = 0,

        unknownFields: ByteString = ByteString.EMPTY
) : Message<PCommonMaixuRes, Nothing>(ADAPTER, unknownFields) {

    /**
     * The builder type is Nothing, so instances come from the constructor or copy; this hidden
     * override only throws.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PCommonMaixuRes) return false
        // Unknown bytes count too, so messages with the same known fields but different
        // unrecognised fields are unequal.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && topSid == other.topSid
                && subSid == other.subSid
                && uid == other.uid
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that happens to be 0 is recomputed on every call. Every field is a val, so the
        // cache cannot go stale.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + baseResp.hashCode()
            result = result * 37 + topSid.hashCode()
            result = result * 37 + subSid.hashCode()
            result = result * 37 + uid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // baseResp is left out when null, but the ids print even at 0, e.g.
        // PCommonMaixuRes{topSid=0, subSid=0, uid=7}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """topSid=$topSid"""
        result += """subSid=$subSid"""
        result += """uid=$uid"""
        return result.joinToString(prefix = "PCommonMaixuRes{", separator = ", ", postfix = "}")
    }

    fun copy(
            baseResp: BaseResp? = this.baseResp,
            topSid: Int = this.topSid,
            subSid: Int = this.subSid,
            uid: Int = this.uid,
            unknownFields: ByteString = this.unknownFields
    ): PCommonMaixuRes = PCommonMaixuRes(baseResp, topSid, subSid, uid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // @JvmField exposes this as a static field, the form that adapter strings such as
        // BaseResp#ADAPTER above point to. LENGTH_DELIMITED gives an embedded instance a length
        // prefix, and the type URL names the type inside google.protobuf.Any.
        @JvmField
        val ADAPTER: ProtoAdapter<PCommonMaixuRes> = object : ProtoAdapter<PCommonMaixuRes>(
                FieldEncoding.LENGTH_DELIMITED,
                PCommonMaixuRes::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes",
                Syntax.PROTO_3,
                null
        ) {
            // Must match encode byte for byte, and a zero id adds nothing. With only uid=300 set,
            // the size is 1 tag byte plus a 2-byte varint, 3 bytes before unknown bytes. A
            // negative Int, which stands for a uint32 above Int.MAX_VALUE, is sized as a 5-byte
            // varint.
            override fun encodedSize(value: PCommonMaixuRes): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.topSid != 0) size += UINT32.encodedSizeWithTag(2, value.topSid)
                if (value.subSid != 0) size += UINT32.encodedSizeWithTag(3, value.subSid)
                if (value.uid != 0) size += UINT32.encodedSizeWithTag(4, value.uid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PCommonMaixuRes) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.topSid != 0) UINT32.encodeWithTag(writer, 2, value.topSid)
                if (value.subSid != 0) UINT32.encodeWithTag(writer, 3, value.subSid)
                if (value.uid != 0) UINT32.encodeWithTag(writer, 4, value.uid)
                // Unknown fields go last, after the known tags, so a decode-then-encode round trip
                // keeps bytes this type does not understand.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PCommonMaixuRes {
                var baseResp: BaseResp? = null
                var topSid = 0
                var subSid = 0
                var uid = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag overwrites the earlier value, so the last one wins. A
                        // missing tag leaves its default, so an absent field and an explicit 0
                        // decode the same.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> topSid = UINT32.decode(reader)
                        3 -> subSid = UINT32.decode(reader)
                        4 -> uid = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PCommonMaixuRes(
                        baseResp = baseResp,
                        topSid = topSid,
                        subSid = subSid,
                        uid = uid,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Only baseResp is redacted recursively and the unknown bytes are dropped; the ids are
            // kept as they are.
            override fun redact(value: PCommonMaixuRes): PCommonMaixuRes = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
