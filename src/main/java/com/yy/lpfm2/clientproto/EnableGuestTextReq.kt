/*
 * Carries a request with two string fields, sid under tag 1 and reason under tag 2, and converts
 * it to and from protobuf bytes via ADAPTER. A field equal to the empty string is neither counted
 * nor written, and decode falls back to the empty string when a tag is missing, so absent and
 * empty cannot be told apart. Tags other than 1 and 2 are kept as unknownFields. They are written
 * back after the known fields, cleared by redact and compared in equals and hashCode.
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

class EnableGuestTextReq(@field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY) val sid: String = "",
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY) val reason: String = "",
        unknownFields: ByteString = ByteString.EMPTY) : Message<EnableGuestTextReq, Nothing>(ADAPTER, unknownFields) {
    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<EnableGuestTextReq> = object : ProtoAdapter<EnableGuestTextReq>(
                FieldEncoding.LENGTH_DELIMITED,
                EnableGuestTextReq::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.EnableGuestTextReq",
                Syntax.PROTO_3,
                null
        ) {
            // For reason "no" with sid empty, the size is 1 tag byte, 1 length byte and 2 bytes of
            // text, 4 in all, plus any unknown bytes.
            override fun encodedSize(value: EnableGuestTextReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableGuestTextReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableGuestTextReq {
                var sid = ""
                var reason = ""
                val token = reader.beginMessage()
                // The loop ends when nextTag returns -1; if a tag appears twice, the later string
                // wins.
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnableGuestTextReq(
                        sid = sid,
                        reason = reason,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Both strings survive redaction; only the unknown bytes are discarded.
            override fun redact(value: EnableGuestTextReq): EnableGuestTextReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws AssertionError. Kotlin code cannot see this method and uses copy to get a changed
     * instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableGuestTextReq) return false
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (reason != other.reason) return false
        return true
    }

    /**
     * Computed once and cached in super.hashCode, mixing unknownFields, sid and reason in that
     * order with multiplier 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields always appear, empty or not, after passing through sanitize.
        result += """sid=${sanitize(sid)}"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "EnableGuestTextReq{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to this instance's value, so copy() with no arguments returns an
     * equal message.
     */
    fun copy(
            sid: String = this.sid,
            reason: String = this.reason,
            unknownFields: ByteString = this.unknownFields
    ): EnableGuestTextReq = EnableGuestTextReq(sid, reason, unknownFields)
}
