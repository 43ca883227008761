/*
 * Defines a proto3 response message with one nested BaseResp at tag 1, and keeps any unrecognized
 * fields as raw bytes. The companion ADAPTER does all the wire work: encodedSize and encode both
 * skip a null baseResp, so the size computed first matches the bytes written. decode rebuilds an
 * instance from the tags it reads. equals, hashCode and copy treat unknownFields as part of the
 * value, while redact drops them and redacts the nested message.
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
import kotlin.DeprecationLevel

class EditLiveInfoResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EditLiveInfoResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Unknown field bytes count toward equality, so two responses with the same baseResp but
     * different unrecognized data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EditLiveInfoResp) return false
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
    }

    override fun hashCode(): Int {
        // hashCode here is the cache field inherited from Message, where 0 means not yet computed;
        // a message whose hash really comes out as 0 is recomputed on every call.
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
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "EditLiveInfoResp{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers make changed instances with copy instead; this builder entry point only
     * throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): EditLiveInfoResp = EditLiveInfoResp(baseResp, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a plain static field, so Java code can reach it without a
        // companion getter.
        @JvmField
        val ADAPTER: ProtoAdapter<EditLiveInfoResp> = object : ProtoAdapter<EditLiveInfoResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            EditLiveInfoResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EditLiveInfoResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EditLiveInfoResp): Int {
                var size = value.unknownFields.size
                // Only null is skipped. A present but empty BaseResp still costs two bytes: one
                // tag byte and one zero length byte.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EditLiveInfoResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                // Unknown fields are written after the known ones, so re-encoding a decoded
                // message keeps data this class does not model.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EditLiveInfoResp {
                var baseResp: BaseResp? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the enclosing message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 appears twice, the second decode replaces the first and nothing
                        // is merged.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The token from beginMessage must be passed back here; this returns the bytes
                // gathered by readUnknownField.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return EditLiveInfoResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            // Nested sensitive data is redacted by BaseResp's own adapter, and a null baseResp
            // stays null.
            override fun redact(value: EditLiveInfoResp): EditLiveInfoResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
