/*
 * Wraps an optional BaseResp in a proto3 response and converts it to and from bytes through its
 * Wire ADAPTER. A null baseResp means the field is absent: encoding skips tag 1, decoding leaves
 * it null when tag 1 never appears, and equals, hashCode and toString treat null as a value of its
 * own. Tags other than 1 are kept in unknownFields and written after baseResp on encode.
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

class EnableUserTextResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableUserTextResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered to Kotlin; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableUserTextResp) return false
        // Unknown bytes count toward equality, so responses that differ only in unrecognised tags
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp adds 0 to the hash; the sum is cached in the inherited hashCode
            // field unless it comes out as 0.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        // With no baseResp this yields EnableUserTextResp{}.
        return result.joinToString(prefix = "EnableUserTextResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): EnableUserTextResp = EnableUserTextResp(baseResp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableUserTextResp> = object : ProtoAdapter<EnableUserTextResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableUserTextResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnableUserTextResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnableUserTextResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableUserTextResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableUserTextResp {
                var baseResp: BaseResp? = null
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // A second tag 1 replaces the BaseResp decoded earlier rather than merging
                    // with it.
                    1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return EnableUserTextResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            // Redaction reaches into the nested message through BaseResp.ADAPTER and also drops
            // this message's unknown bytes.
            override fun redact(value: EnableUserTextResp): EnableUserTextResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
