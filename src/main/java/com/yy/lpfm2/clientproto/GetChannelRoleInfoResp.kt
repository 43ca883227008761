/*
 * Defines a proto3 response holding an optional nested BaseResp and an integer maxCount, plus the
 * Wire ProtoAdapter that serializes it. Tag 1 is handled entirely by BaseResp.ADAPTER for sizing,
 * encoding, decoding and redaction. A null baseResp and a zero maxCount are left off the wire, so
 * after decoding, a zero maxCount cannot be told apart from an absent one. Tags other than 1 and 2
 * are carried in unknownFields and written back after the known fields.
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
import okio.ByteString

class GetChannelRoleInfoResp(
        @field:WireField(adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 1)
        val baseResp: BaseResp? = null,
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 2)
        val maxCount: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelRoleInfoResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin code builds changed responses with copy. Reaching this method throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetChannelRoleInfoResp) return false
        // Comparing baseResp uses BaseResp's own equals, so two responses match only if their
        // nested results match field by field.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && maxCount == other.maxCount
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp contributes 0 to the hash, just as a missing field contributes
            // nothing to the encoding.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + maxCount.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null baseResp is left out of the text entirely. maxCount is always printed, even when
        // it is 0.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """maxCount=$maxCount"""
        return result.joinToString(prefix = "GetChannelRoleInfoResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        maxCount: Int = this.maxCount,
        unknownFields: ByteString = this.unknownFields
    ): GetChannelRoleInfoResp = GetChannelRoleInfoResp(baseResp, maxCount, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetChannelRoleInfoResp> = object : ProtoAdapter<GetChannelRoleInfoResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChannelRoleInfoResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelRoleInfoResp",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetChannelRoleInfoResp): Int {
                var size = value.unknownFields.size
                // The nested size from encodedSizeWithTag already includes tag 1's key and the
                // length prefix. The total must equal what encode writes, because Wire uses this
                // size when framing the message.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.maxCount != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.maxCount)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetChannelRoleInfoResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.maxCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.maxCount)
                // Unknown bytes always come after the known fields, whatever their position was
                // when this response was decoded.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetChannelRoleInfoResp {
                var baseResp: BaseResp? = null
                var maxCount: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A second tag 1 replaces the earlier BaseResp outright rather than
                        // merging with it.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> maxCount = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetChannelRoleInfoResp(
                    baseResp = baseResp,
                    maxCount = maxCount,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Unlike the request types, redaction here reaches into baseResp through its own
            // adapter. A null baseResp stays null, and maxCount is kept unchanged.
            override fun redact(value: GetChannelRoleInfoResp): GetChannelRoleInfoResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
