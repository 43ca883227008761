/*
 * Defines a proto3 request message with two string fields, sid at tag 1 and reason at tag 2, and
 * keeps unrecognized fields as raw bytes. Its companion ADAPTER computes the size, writes the
 * fields and reads them back. Both encodedSize and encode skip a string that is empty, and decode
 * turns a missing tag back into the empty default. Equality, hashing and copy include the unknown
 * bytes, while redact strips them and keeps both strings.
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
import okio.ByteString
import kotlin.DeprecationLevel

class EnableChannelTextReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableChannelTextReq, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableChannelTextReq) return false
        // Unknown bytes are compared first, so a request decoded with extra unrecognized tags
        // differs from one built locally with the same sid and reason.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && reason == other.reason
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, with no unknown bytes and an empty reason, the result is 37 * 37 * 0 +
            // 37 * sid.hashCode() + 0, which is just 37 times the sid hash.
            result = result * 37 + sid.hashCode()
            result = result * 37 + reason.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings are printed even when empty, after passing through Wire's sanitize.
        result += """sid=${sanitize(sid)}"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "EnableChannelTextReq{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin code uses copy to build changed instances; this method is hidden from Kotlin and
     * throws if called.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    fun copy(
        sid: String = this.sid,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): EnableChannelTextReq = EnableChannelTextReq(sid, reason, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableChannelTextReq> = object : ProtoAdapter<EnableChannelTextReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableChannelTextReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnableChannelTextReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnableChannelTextReq): Int {
                var size = value.unknownFields.size
                // An empty sid writes nothing. A two-character ASCII sid costs 4 bytes: one tag
                // byte, one length byte and two data bytes.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableChannelTextReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
                // Appending the preserved unknown bytes last keeps fields this class does not
                // model when a request is re-sent.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableChannelTextReq {
                var sid = ""
                var reason = ""
                // beginMessage must come before the first nextTag, and its token must reach
                // endMessageAndGetUnknownFields below.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        // A second occurrence of either tag overwrites the value read earlier.
                        2 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return EnableChannelTextReq(
                    sid = sid,
                    reason = reason,
                    unknownFields = unknownFields
                )
            }
            // sid and reason pass through unchanged because neither is treated as sensitive; only
            // unknownFields is cleared.
            override fun redact(value: EnableChannelTextReq): EnableChannelTextReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Used by Java serialization of the message instance.
        private const val serialVersionUID: Long = 0L
    }
}
