/*
 * Holds a proto3 request carrying a string sid and a list of int64 uids, with a companion ADAPTER
 * that computes the size and writes and reads the wire form. Both fields are optional on the wire:
 * an empty sid and an empty uid list are left out and decode back to their defaults. Unknown
 * fields read during decoding are kept on the instance, compared in equals and written back at the
 * end of encode. copy is the way to derive a changed instance.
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

class GetOnlineUserByUidReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    uid: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserByUidReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED
    )
    /**
     * Stores an immutable copy of the argument, so the caller may keep changing its own list
     * without affecting this request.
     */
    val uid: List<Long> = immutableCopyOf("uid", uid)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws if reached, because copy replaces the builder for Kotlin callers.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetOnlineUserByUidReq) return false
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds into the running value as result * 37 + fieldHash, starting from
            // the unknown fields' hash. The total goes into the inherited cache once computed.
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sid is always listed, even when empty, and goes through sanitize before printing. uid is
        // listed only when non-empty.
        result += """sid=${sanitize(sid)}"""
        if (uid.isNotEmpty()) result += """uid=$uid"""
        return result.joinToString(prefix = "GetOnlineUserByUidReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        uid: List<Long> = this.uid,
        unknownFields: ByteString = this.unknownFields
    ): GetOnlineUserByUidReq = GetOnlineUserByUidReq(sid, uid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetOnlineUserByUidReq> = object : ProtoAdapter<GetOnlineUserByUidReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetOnlineUserByUidReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserByUidReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: GetOnlineUserByUidReq): Int {
                var size = value.unknownFields.size
                // Proto3 omits a field at its default, so an empty sid costs no bytes. encode
                // applies the same test, and the two must stay in step or the written length will
                // not match this size.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // In packed int64 form, uid [5, 128] takes 1 tag byte + 1 length byte + 1 + 2
                // payload bytes = 5, and an empty list adds nothing.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetOnlineUserByUidReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetOnlineUserByUidReq {
                var sid = ""
                val uid = mutableListOf<Long>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        // Appends one long per call, so uids accumulate in wire order.
                        2 -> uid += ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetOnlineUserByUidReq(sid, uid, reader.endMessageAndGetUnknownFields(token))
            }
            // Only unknown fields are cleared, so sid and uid come through redaction unchanged.
            override fun redact(value: GetOnlineUserByUidReq): GetOnlineUserByUidReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
