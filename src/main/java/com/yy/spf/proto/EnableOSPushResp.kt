/*
 * Wraps one optional BaseResp in a proto3 message and serializes it through the companion ADAPTER,
 * which Wire's Message base class also uses for encoding and redaction. Decoding collects field 1
 * into a local, keeps every other tag as unknownFields, and builds an immutable instance. Encoding
 * writes field 1 only when it is present, then writes the unknown bytes back. The hash is computed
 * lazily and stored in the base class, so instances are not changed after construction.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class EnableOSPushResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableOSPushResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers make changed instances with copy; the hidden deprecation keeps this override
     * out of Kotlin code, and calling it from Java throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableOSPushResp) return false
        // Unknown fields count toward equality, so two responses with the same baseResp but
        // different preserved extra bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored value of 0 means the hash has not been computed yet; if the real hash happens
        // to be 0, it is recomputed on each call with the same result.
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
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "EnableOSPushResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): EnableOSPushResp = EnableOSPushResp(baseResp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableOSPushResp> = object : ProtoAdapter<EnableOSPushResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableOSPushResp::class, 
            "type.googleapis.com/com.yy.spf.proto.EnableOSPushResp", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must match encode byte for byte, because the writer relies on this size. An absent
            // baseResp adds nothing, so an empty message with no unknown fields has size 0.
            override fun encodedSize(value: EnableOSPushResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableOSPushResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableOSPushResp {
                var baseResp: BaseResp? = null
                // forEachTag returns the bytes of every tag sent to readUnknownField, so decoding
                // and then re-encoding keeps fields this class does not model. If tag 1 appears
                // more than once, the last decoded BaseResp replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnableOSPushResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            // Hands the nested message to BaseResp's adapter for redaction and drops unknown
            // fields, which cannot be redacted field by field.
            override fun redact(value: EnableOSPushResp): EnableOSPushResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
