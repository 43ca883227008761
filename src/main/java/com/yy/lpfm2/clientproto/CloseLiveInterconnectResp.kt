/*
 * Defines the protobuf response to a close-interconnect request, whose only known field is an
 * optional nested BaseResp at tag 1. The Wire adapter skips that field when it is null, decodes it
 * through BaseResp.ADAPTER, keeps any other tags as unknownFields and writes them back after the
 * field on encode. Redaction is passed down into the nested BaseResp.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Because baseResp is nullable, the proto3 default here is null rather than an empty message.
 */
class CloseLiveInterconnectResp(
    @field:WireField(tag = 1, adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CloseLiveInterconnectResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CloseLiveInterconnectResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    /**
     * An absent baseResp adds 0 to the hash; the result is cached in the inherited field unless it
     * comes out as 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The field is printed only when present, so an empty response prints as
        // CloseLiveInterconnectResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "CloseLiveInterconnectResp{", separator = ", ", postfix = "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields): CloseLiveInterconnectResp =
        CloseLiveInterconnectResp(baseResp, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<CloseLiveInterconnectResp> = object : ProtoAdapter<CloseLiveInterconnectResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            CloseLiveInterconnectResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.CloseLiveInterconnectResp", 
            Syntax.PROTO_3, 
            null
        ) {
            // Uses the same null check as encode, so the sizes of the length prefix and the nested
            // bytes are counted only when baseResp is set.
            override fun encodedSize(value: CloseLiveInterconnectResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CloseLiveInterconnectResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            // If tag 1 occurs more than once, each occurrence is decoded and the later one
            // replaces the earlier instead of being merged into it.
            override fun decode(reader: ProtoReader): CloseLiveInterconnectResp {
                var baseResp: BaseResp? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CloseLiveInterconnectResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested message through its own adapter and drops this message's unknown
            // fields; a null baseResp stays null.
            override fun redact(value: CloseLiveInterconnectResp): CloseLiveInterconnectResp = value.copy(
                baseResp = value.baseResp?.let { BaseResp.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
