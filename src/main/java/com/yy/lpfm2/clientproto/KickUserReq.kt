/*
 * Defines an immutable proto3 request message carrying a string sid, a list of 64-bit uid values,
 * an int duration and a string reason, plus any unrecognized bytes read from the wire. The
 * companion ADAPTER does all the binary work. encodedSize and encode walk tags 1 to 4 in order and
 * then append the kept unknown bytes, and decode rebuilds an instance from a ProtoReader.
 * Instances are never mutated: copy builds a new one, and redact uses copy to drop the unknown
 * bytes.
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
import kotlin.jvm.JvmField
import okio.ByteString

class KickUserReq(

    sid: String = "",

    uid: List<Long> = emptyList(),

    duration: Int = 0,

    reason: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<KickUserReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = sid


    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED
    )
    /**
     * Tag 2 is packed, so on the wire the uid values share one length-delimited block. The field
     * stores the result of immutableCopyOf, not the caller's list itself.
     */
    val uid: List<Long> = immutableCopyOf("uid", uid)


    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val duration: Int = duration


    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val reason: String = reason

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * No builder exists for this message. This hidden override only throws AssertionError, so
     * Kotlin callers change fields through copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is KickUserReq) return false
        // Unknown bytes count toward equality, so two requests with the same four fields but
        // different unrecognized data are not equal.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && uid == other.uid
                && duration == other.duration
                && reason == other.reason
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed. A message
        // whose real hash is 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, and Int
            // overflow wraps. Because an Int hashes to itself, duration = 5 adds exactly 5 at its
            // step.
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + duration.hashCode()
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "sid=${sanitize(sid)}"
        // The uid list appears only when it is non-empty, while the other three fields are always
        // listed. Strings pass through sanitize first.
        if (uid.isNotEmpty()) result += "uid=$uid"
        result += "duration=$duration"
        result += "reason=${sanitize(reason)}"
        return result.joinToString(prefix = "KickUserReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        uid: List<Long> = this.uid,
        duration: Int = this.duration,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): KickUserReq = KickUserReq(sid, uid, duration, reason, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<KickUserReq> = object : ProtoAdapter<KickUserReq>(
            FieldEncoding.LENGTH_DELIMITED,
            KickUserReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.KickUserReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: KickUserReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // The packed adapter receives the whole list here. The total must match what
                // encode writes, or the length prefix written for this message would be wrong.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
                // Fields holding proto3 identity values are left out, mirroring the checks in
                // encode.
                if (value.duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: KickUserReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
                if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
                // Unknown bytes are written after every known tag, so fields this class does not
                // recognize survive a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): KickUserReq {
                var sid: String = ""
                var uid: MutableList<Long> = mutableListOf()
                var duration: Int = 0
                var reason: String = ""
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields
                // below to close this message's bounds and collect the skipped fields.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of the message. Any tag other than 1 to 4 is
                    // read into unknown data rather than discarded.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Singular fields are overwritten, so if a tag repeats, the last value
                        // wins. Tags that never appear leave the defaults declared above.
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        // Each tag-2 value appends one element, so uid values from several entries
                        // accumulate in wire order.
                        2 -> uid.add(ProtoAdapter.INT64.decode(reader))
                        3 -> duration = ProtoAdapter.INT32.decode(reader)
                        4 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return KickUserReq(
                    sid = sid,
                    uid = uid,
                    duration = duration,
                    reason = reason,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction keeps all four known fields and clears only the unknown bytes.
            override fun redact(value: KickUserReq): KickUserReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
