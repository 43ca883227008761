/*
 * Holds a proto3 request with a string sid (tag 1), a packed repeated int64 uid list (tag 2) and a
 * string reason (tag 3), and moves it to and from the wire through ADAPTER. encodedSize and encode
 * must agree field by field: both skip a string equal to its default, and both add the
 * unknown-field bytes kept from decoding. decode starts from local defaults, overwrites or appends
 * them as tags arrive, and builds the message once the reader reaches the end.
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
import kotlin.DeprecationLevel
import okio.ByteString

class UnbanUserReq(
    @field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY)
    val sid: String = "",
    uid: List<Long> = emptyList(),
    @field:WireField(
        tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY)
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnbanUserReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED)
    val uid: List<Long> = immutableCopyOf("uid", uid)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnbanUserReq) return false
        if (unknownFields != other.unknownFields) return false
        // unknownFields are compared first, so two requests with equal fields but different
        // retained unknown bytes are not equal.
        return sid == other.sid && uid == other.uid && reason == other.reason
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Each part is folded in with a factor of 37 in field order; if unknown bytes, sid,
            // uid and reason each hash to 1, the result is ((1 * 37 + 1) * 37 + 1) * 37 + 1 =
            // 52060, which is then cached in the base class's hashCode field.
            result = unknownFields.hashCode() * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + reason.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // sid and reason are always printed after passing through sanitize, while uid is printed
        // only when the list is not empty.
        parts.add("sid=${sanitize(sid)}")
        if (uid.isNotEmpty()) parts.add("uid=$uid")
        parts.add("reason=${sanitize(reason)}")
        return parts.joinToString(", ", "UnbanUserReq{", "}")
    }

    fun copy(
        sid: String = this.sid,
        uid: List<Long> = this.uid,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields,
    ): UnbanUserReq = UnbanUserReq(sid, uid, reason, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UnbanUserReq> = object : ProtoAdapter<UnbanUserReq>(
            FieldEncoding.LENGTH_DELIMITED,
            UnbanUserReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.UnbanUserReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: UnbanUserReq): Int =
                value.unknownFields.size +
                    (if (value.sid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid) else 0) +
                    ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid) +
                    (if (value.reason != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) else 0)

            override fun encode(writer: ProtoWriter, value: UnbanUserReq) {
                // A sid equal to its default is not written, and decode restores that same default
                // when tag 1 is absent, so both cases read back alike.
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UnbanUserReq {
                var sid = ""
                val uid = mutableListOf<Long>()
                var reason = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A later tag 1 or tag 3 replaces the value read before it, so the last
                        // occurrence wins.
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> uid.add(ProtoAdapter.INT64.decode(reader))
                        3 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UnbanUserReq(sid, uid, reason, reader.endMessageAndGetUnknownFields(token))
            }
            // Redaction drops only the unknown fields; sid, uid and reason are kept as they are.
            override fun redact(value: UnbanUserReq): UnbanUserReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
