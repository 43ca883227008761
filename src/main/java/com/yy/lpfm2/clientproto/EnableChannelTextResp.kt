/*
 * Holds a reply with one optional BaseResp field under tag 1 and converts it to and from protobuf
 * bytes through the shared ADAPTER. To encode, encodedSize gives the length, then encode writes
 * field 1 only when baseResp is non-null, followed by any unknown bytes kept from decoding. Decode
 * rebuilds the object from a reader. Redact, equals, hashCode and copy all treat unknownFields as
 * part of the value.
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

class EnableChannelTextResp(@field:WireField(tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY) val baseResp: BaseResp? = null,
        unknownFields: ByteString = ByteString.EMPTY) : Message<EnableChannelTextResp, Nothing>(ADAPTER, unknownFields) {
    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<EnableChannelTextResp> = object : ProtoAdapter<EnableChannelTextResp>(
                FieldEncoding.LENGTH_DELIMITED,
                EnableChannelTextResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.EnableChannelTextResp",
                Syntax.PROTO_3,
                null
        ) {
            // The size is the saved unknown bytes plus, for a non-null baseResp, one tag byte, a
            // length varint and BaseResp's own encoded size; a null baseResp adds nothing.
            override fun encodedSize(value: EnableChannelTextResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableChannelTextResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                // Unknown bytes are written after the known field, so a decoded message re-encodes
                // with its unrecognised tags placed at the end.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableChannelTextResp {
                var baseResp: BaseResp? = null
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message. If tag 1 appears twice, only
                    // the last decoded BaseResp is kept, not a merge of both. Any other tag is
                    // buffered for endMessageAndGetUnknownFields.
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnableChannelTextResp(
                        baseResp = baseResp,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction clears the unknown bytes and passes a non-null baseResp to
            // BaseResp.ADAPTER.redact; a null baseResp stays null.
            override fun redact(value: EnableChannelTextResp): EnableChannelTextResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableChannelTextResp) return false
        // Unknown bytes are compared before baseResp, so equal baseResp values with different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        return baseResp == other.baseResp
    }

    override fun hashCode(): Int {
        // The hash is cached in the superclass field, and 0 means it has not been computed yet. A
        // null baseResp contributes 0 to the hash.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null baseResp is left out, so an empty message prints as EnableChannelTextResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "EnableChannelTextResp{", separator = ", ", postfix = "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields): EnableChannelTextResp =
            EnableChannelTextResp(baseResp, unknownFields)
}
