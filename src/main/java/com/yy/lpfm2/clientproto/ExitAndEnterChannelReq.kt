/*
 * Defines a proto3 request message made of five string fields, fromSid, toSid, password, token and
 * extend, together with its Wire ProtoAdapter. Every field defaults to the empty string, which
 * encode and encodedSize both skip, so an all-default request encodes to its unknown fields alone.
 * decode starts from those defaults, assigns each of tags 1 to 5 as it is read, and collects any
 * other tag into unknownFields. encode then appends those unknown fields after the known ones.
 * equals and hashCode cover all five strings plus the unknown fields, while toString covers the
 * five strings only.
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
import okio.ByteString

class ExitAndEnterChannelReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val fromSid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val toSid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val password: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val token: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ExitAndEnterChannelReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This always throws AssertionError and is hidden from Kotlin, so the constructor with named
     * arguments is the way to build or vary a request.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExitAndEnterChannelReq) return false
        // Unknown bytes are part of the value, so two requests with equal strings but different
        // unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (fromSid != other.fromSid) return false
        if (toSid != other.toSid) return false
        if (password != other.password) return false
        if (token != other.token) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 marks "not yet computed".
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Fields are folded in declaration order with multiplier 37, so swapping the values of
            // fromSid and toSid generally changes the hash. Adding a field means extending this
            // chain, equals, toString and the adapter together.
            result = result * 37 + fromSid.hashCode()
            result = result * 37 + toSid.hashCode()
            result = result * 37 + password.hashCode()
            result = result * 37 + token.hashCode()
            result = result * 37 + extend.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every string is printed even when empty, unlike null-checked message fields, and each
        // passes through sanitize.
        result += """fromSid=${sanitize(fromSid)}"""
        result += """toSid=${sanitize(toSid)}"""
        result += """password=${sanitize(password)}"""
        result += """token=${sanitize(token)}"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "ExitAndEnterChannelReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExitAndEnterChannelReq> = object : ProtoAdapter<ExitAndEnterChannelReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ExitAndEnterChannelReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ExitAndEnterChannelReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: ExitAndEnterChannelReq): Int {
                // Begins with the unknown byte count because encode writes those bytes verbatim
                // after the tagged fields.
                var size = value.unknownFields.size
                // Each empty string is skipped both here and in encode. A field counted here but
                // not written, or the reverse, would make the declared length wrong.
                if (value.fromSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fromSid)
                if (value.toSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.toSid)
                if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.password)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.token)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ExitAndEnterChannelReq) {
                if (value.fromSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fromSid)
                if (value.toSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toSid)
                if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.password)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
                // Written last, so tags outside 1 to 5 that were read in by decode are emitted
                // again.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ExitAndEnterChannelReq {
                // Locals start at the proto3 defaults, so any field missing from the input comes
                // out as the empty string.
                var fromSid: String = ""
                var toSid: String = ""
                var password: String = ""
                var token: String = ""
                var extend: String = ""
                // forEachTag calls the block once per field read and returns the bytes recorded by
                // readUnknownField for unrecognised tags.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fromSid = ProtoAdapter.STRING.decode(reader)
                        2 -> toSid = ProtoAdapter.STRING.decode(reader)
                        3 -> password = ProtoAdapter.STRING.decode(reader)
                        4 -> token = ProtoAdapter.STRING.decode(reader)
                        5 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ExitAndEnterChannelReq(fromSid, toSid, password, token, extend, unknownFields)
            }
            // Builds a new request with unknownFields emptied and the known fields passed across.
            override fun redact(value: ExitAndEnterChannelReq): ExitAndEnterChannelReq = ExitAndEnterChannelReq(
                fromSid = value.fromSid,
                toSid = value.toSid,
                password = value.password,
                token = value.token,
                extend = value.extend,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
