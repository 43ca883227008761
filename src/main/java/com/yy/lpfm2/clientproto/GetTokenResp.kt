/*
 * Carries a response with an optional BaseResp and a token string, and converts it to and from
 * proto3 wire bytes through the ADAPTER in its companion. Decoding reads tags 1 and 2 into the two
 * fields and keeps any other tag as raw unknownFields. encode writes those unknownFields back
 * after the known fields, so unrecognised data survives a round trip. equals, hashCode and copy
 * all take unknownFields into account, and redact strips them while also redacting the nested
 * BaseResp.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The value is immutable; a null baseResp and an empty token are the proto3 defaults, and
 * OMIT_IDENTITY leaves them off the wire.
 */
class GetTokenResp(
        @field:WireField(tag = 1, adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
        val baseResp: BaseResp? = null,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
        val token: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTokenResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and always throws, because the builder type parameter is Nothing; new
     * values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTokenResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        // Reuses the value cached in Message; 0 marks it as not yet computed, so a hash that
        // really comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + token.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null baseResp is left out of the text, while token always appears, even when empty.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """token=${sanitize(token)}"""
        return result.joinToString(prefix = "GetTokenResp{", separator = ", ", postfix = "}")
    }

    fun copy(
            baseResp: BaseResp? = this.baseResp,
            token: String = this.token,
            unknownFields: ByteString = this.unknownFields
    ): GetTokenResp = GetTokenResp(baseResp, token, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetTokenResp> = object : ProtoAdapter<GetTokenResp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetTokenResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.GetTokenResp",
                Syntax.PROTO_3,
                null
        ) {
            // Sizes follow the same skip rules as encode: for token "abc", the tag-2 key and the
            // length take one byte each, so the field adds 5 bytes.
            override fun encodedSize(value: GetTokenResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTokenResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTokenResp {
                var baseResp: BaseResp? = null
                var token: String = ""
                // forEachTag hands each field tag to the lambda and returns the bytes of every
                // field passed to readUnknownField; if a tag repeats, the later value replaces the
                // earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> token = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTokenResp(
                        baseResp = baseResp,
                        token = token,
                        unknownFields = unknownFields
                )
            }
            // Keeps the token as it is, but redacts the nested BaseResp and drops the retained
            // unknown fields.
            override fun redact(value: GetTokenResp): GetTokenResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
