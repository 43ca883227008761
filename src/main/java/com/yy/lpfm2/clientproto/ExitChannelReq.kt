/*
 * Defines an immutable proto3 message with two string fields, sid under tag 1 and extend under tag
 * 2, and the Wire adapter that sizes, writes, reads and redacts it. Changes go through copy, which
 * redact also uses. The adapter skips a field that holds the empty string, and decode falls back
 * to the empty string for a missing tag, so an empty value and an absent one read back the same.
 * Tags the adapter does not know are kept as raw bytes in unknownFields and written back after the
 * known fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.squareup.wire.`internal`.sanitize
import java.io.IOException
import okio.ByteString

class ExitChannelReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val sid: String = "",
    /**
     * 扩展信息，可选
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExitChannelReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not supported; always throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * The HIDDEN deprecation level stops Kotlin code from calling this at all, and a Java caller
     * gets an AssertionError, so build instances through the constructor or copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExitChannelReq) return false
        // Unknown bytes are compared too, so two messages with equal sid and extend but different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + extend.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "ExitChannelReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields,
    ): ExitChannelReq = ExitChannelReq(sid, extend, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ExitChannelReq> = object : ProtoAdapter<ExitChannelReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ExitChannelReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ExitChannelReq", 
            PROTO_3, 
            null
        ) {
            override fun encodedSize(value: ExitChannelReq): Int {
                var size = value.unknownFields.size
                // These conditions must stay identical to the ones in encode, or the reported size
                // will not match the bytes written. For example, sid = "abc" adds 1 key byte, 1
                // length byte and 3 data bytes, which makes 5.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: ExitChannelReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ExitChannelReq {
                var sid: String = ""
                var extend: String = ""
                // If a tag appears more than once, each later value overwrites the earlier one,
                // and any tag other than 1 or 2 goes into the returned unknown-field bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ExitChannelReq(
                    sid = sid,
                    extend = extend,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, because sid and extend are not marked for
            // redaction and pass through unchanged.
            override fun redact(value: ExitChannelReq): ExitChannelReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
