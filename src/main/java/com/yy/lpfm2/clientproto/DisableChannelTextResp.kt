/*
 * Holds one optional nested BaseResp as an immutable protobuf message, and converts it to and from
 * proto3 wire bytes through the Wire ProtoAdapter in ADAPTER. decode reads tags until the reader
 * reports the end of the message and keeps any tag other than 1 as raw unknown bytes. encode
 * writes baseResp first and then those bytes, so data this class does not recognise survives a
 * decode-then-encode round trip. equals, hashCode and copy all take unknownFields into account.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * baseResp stays null when tag 1 is absent, and encode writes nothing for null, so an absent field
 * and a null field read back the same.
 */
class DisableChannelTextResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableChannelTextResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws AssertionError; make changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DisableChannelTextResp) return false
        // Unknown bytes are compared before baseResp, so two messages with equal baseResp but
        // different retained unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really
        // comes out as 0 is recomputed on each call, which still returns the same value because
        // the message is immutable.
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
        // A null baseResp is left out, so an empty message prints as DisableChannelTextResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "DisableChannelTextResp{", separator = ", ", postfix = "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields): DisableChannelTextResp
            = DisableChannelTextResp(baseResp, unknownFields)
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DisableChannelTextResp> = object : ProtoAdapter<DisableChannelTextResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            DisableChannelTextResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.DisableChannelTextResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(resp: DisableChannelTextResp): Int {
                var size = resp.unknownFields.size
                // The total covers the tag key, the length prefix and the nested bytes, and it
                // must count exactly the fields encode writes, or an enclosing message's length
                // prefix would be wrong.
                if (resp.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, resp.baseResp)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, resp: DisableChannelTextResp) {
                if (resp.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, resp.baseResp)
                writer.writeBytes(resp.unknownFields)
            }

            override fun decode(reader: ProtoReader): DisableChannelTextResp {
                var baseResp: BaseResp? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag 1 replaces the earlier value instead of merging into it.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return DisableChannelTextResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            // The nested message goes through BaseResp's own redaction, and all unknown bytes are
            // dropped.
            override fun redact(value: DisableChannelTextResp): DisableChannelTextResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
