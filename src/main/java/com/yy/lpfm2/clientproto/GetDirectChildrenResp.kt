/*
 * Models a response with an optional BaseResp and a list of ChannelInfo records, encoded and
 * decoded through the companion ADAPTER. decode gathers fields into locals and calls the
 * constructor. encode writes tag 1, then tag 2, then the saved unknown bytes. encodedSize mirrors
 * encode so that enclosing messages get a correct length prefix.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import java.io.IOException
import okio.ByteString

class GetDirectChildrenResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    info: List<ChannelInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetDirectChildrenResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Held through immutableCopyOf, so the exposed list is read-only even though decode passes in
     * a mutable list.
     */
    val info: List<ChannelInfo> = immutableCopyOf("info", info)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError, so use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetDirectChildrenResp) return false
        // Equality includes unknownFields, so messages that differ only in unrecognised tags
        // compare unequal.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && info == other.info
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Computed once and cached in the base class, with zero meaning not yet computed. For a
        // null baseResp and an empty info list, null hashes to 0 and an empty List to 1, which
        // gives the unknownFields hash * 1369 + 1.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + baseResp.hashCode()
            result = result * 37 + info.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        // Absent values are left out, so a message with neither field prints as
        // GetDirectChildrenResp{}.
        if (info.isNotEmpty()) result += """info=$info"""
        return result.joinToString(prefix = "GetDirectChildrenResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        info: List<ChannelInfo> = this.info,
        unknownFields: ByteString = this.unknownFields
    ): GetDirectChildrenResp = GetDirectChildrenResp(baseResp, info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetDirectChildrenResp> = object : ProtoAdapter<GetDirectChildrenResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetDirectChildrenResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetDirectChildrenResp",
            Syntax.PROTO_3,
            null
        ) {

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): GetDirectChildrenResp {
                var baseResp: BaseResp? = null
                val info = mutableListOf<ChannelInfo>()
                // Each tag 2 appends one ChannelInfo in wire order, a repeated tag 1 overwrites
                // baseResp, and any other tag is kept as unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> info += ChannelInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetDirectChildrenResp(
                    baseResp = baseResp,
                    info = info,
                    unknownFields = unknownFields
                )
            }


            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: GetDirectChildrenResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                // A null baseResp is skipped above, and the repeated adapter writes one tag 2
                // entry per element, with nothing written for an empty list.
                ChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: GetDirectChildrenResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                size += ChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info)
                return size
            }

            // Nested messages are redacted through their own adapters, and unknown bytes are
            // discarded.
            override fun redact(value: GetDirectChildrenResp): GetDirectChildrenResp = value.copy(
                baseResp = value.baseResp?.let { BaseResp.ADAPTER.redact(it) },
                info = value.info.redactElements(ChannelInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
