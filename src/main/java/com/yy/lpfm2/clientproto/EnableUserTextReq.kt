/*
 * Holds a proto3 request with a sid string, a list of uid values and a reason string, and converts
 * it to and from protobuf bytes with Wire. The constructor fixes every field, and ADAPTER, handed
 * to the Message base, does the byte work; encodedSize, encode and decode must agree on tags 1, 2
 * and 3. Empty strings are left off the wire and decode back as empty. Tags that decode does not
 * know are kept in unknownFields and written back after the known fields, so a message passes
 * through unchanged.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class EnableUserTextReq(
    /**
     * 房间号
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    uid: List<Long> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableUserTextReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED
    )
    /**
     * The constructor's uid parameter is stored through immutableCopyOf, so this property is a
     * read-only list rather than the list object the caller passed in.
     */
    val uid: List<Long> = immutableCopyOf("uid", uid)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered to Kotlin; change a field with copy, which runs the constructor
     * again.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableUserTextReq) return false
        // Unknown fields take part in equality, so two requests with the same sid, uid and reason
        // but different extra bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (uid != other.uid) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed; a hash that really is 0 is worked out again on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + reason.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        // sid and reason are always printed, even when empty, while uid is left out when the list
        // is empty.
        if (uid.isNotEmpty()) result += """uid=$uid"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "EnableUserTextReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        uid: List<Long> = this.uid,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): EnableUserTextReq = EnableUserTextReq(sid, uid, reason, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableUserTextReq> = object : ProtoAdapter<EnableUserTextReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableUserTextReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnableUserTextReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnableUserTextReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // uid needs no emptiness check because the packed adapter adds nothing for an
                // empty list; with sid and reason empty and no unknown fields the size is 0.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableUserTextReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableUserTextReq {
                var sid: String = ""
                val uid = mutableListOf<Long>()
                var reason: String = ""
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> sid = ProtoAdapter.STRING.decode(reader)
                    // Each visit of tag 2 appends one value, so uids arriving in several chunks
                    // are joined in order; a repeated tag 1 or 3 keeps only the last string.
                    2 -> uid.add(ProtoAdapter.INT64.decode(reader))
                    3 -> reason = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return EnableUserTextReq(
                    sid = sid,
                    uid = uid,
                    reason = reason,
                    unknownFields = unknownFields
                )
            }
            // No field is marked redacted, so redaction keeps sid, uid and reason and drops only
            // the unknown bytes.
            override fun redact(value: EnableUserTextReq): EnableUserTextReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
