/*
 * Holds a response with an optional BaseResp and an Int32 count, and converts it to and from
 * proto3 wire bytes through the companion ADAPTER. encodedSize and encode apply the same skip
 * rules, leaving out a null baseResp and a zero count, so the computed size agrees with the bytes
 * written. Decode fills both fields from tags 1 and 2, keeps every other tag as unknownFields, and
 * encode writes those back last. redact keeps count, but redacts the nested BaseResp and drops the
 * unknown fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * A count of 0 and a count missing from the wire decode to the same value, so the two cannot be
 * told apart.
 */
class GetTopChannelUserCountResp(
        @field:WireField(tag = 1, adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
        val baseResp: BaseResp? = null,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY)
        val count: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTopChannelUserCountResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and always throws, since this message has no builder; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTopChannelUserCountResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp contributes 0, so the hash works whether or not it is set; the
            // result is cached after the first call unless it comes out as 0.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + count.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        // count is always printed, including when it is 0.
        result += """count=$count"""
        return result.joinToString(prefix = "GetTopChannelUserCountResp{", separator = ", ", postfix = "}")
    }

    fun copy(
            baseResp: BaseResp? = this.baseResp,
            count: Int = this.count,
            unknownFields: ByteString = this.unknownFields
    ): GetTopChannelUserCountResp = GetTopChannelUserCountResp(baseResp, count, unknownFields)

    companion object {
        // Fixes the Java serialization version id for this Message subclass.
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetTopChannelUserCountResp> = object : ProtoAdapter<GetTopChannelUserCountResp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetTopChannelUserCountResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.GetTopChannelUserCountResp",
                Syntax.PROTO_3,
                null
        ) {
            override fun encodedSize(value: GetTopChannelUserCountResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // A count of 5 adds 2 bytes, a one-byte tag-2 key plus a one-byte varint, but a
                // negative count is sign-extended to a 10-byte varint and adds 11.
                if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTopChannelUserCountResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTopChannelUserCountResp {
                var baseResp: BaseResp? = null
                var count: Int = 0
                // If tag 2 appears more than once, the last value wins; a repeated tag 1 likewise
                // keeps only the last decoded BaseResp instead of combining them.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> count = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTopChannelUserCountResp(
                        baseResp = baseResp,
                        count = count,
                        unknownFields = unknownFields
                )
            }
            // Unlike baseResp, count is copied unchanged into the redacted value.
            override fun redact(value: GetTopChannelUserCountResp): GetTopChannelUserCountResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
