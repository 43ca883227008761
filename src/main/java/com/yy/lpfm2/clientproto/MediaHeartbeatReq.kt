/*
 * Models a proto3 heartbeat request that carries a session string, a background flag and an
 * extension string, and serializes it with the Wire library. The companion ADAPTER does all the
 * byte work. encodedSize and encode skip any field still at its default, and decode starts from
 * those defaults and fills in whatever tags arrive. Unrecognized tags are kept in unknownFields,
 * so they are written back out unchanged. Instances are immutable: copy derives changed values,
 * and equals, hashCode and toString are built from the three fields plus unknownFields.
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
import okio.ByteString

class MediaHeartbeatReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
    )
    val inBackground: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MediaHeartbeatReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Builders are disabled for this message. The builder type is Nothing and the call throws
     * AssertionError, so callers use the constructor or copy instead.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    ) override fun newBuilder(): Nothing = throw
            AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MediaHeartbeatReq) return false
        // Unknown fields take part in equality. Two requests with the same sid, inBackground and
        // extend are unequal if one carries extra unrecognized bytes.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && inBackground == other.inBackground
                && extend == other.extend
    }

    override fun hashCode(): Int {
        // The hash is cached in the base Message field. A computed result of exactly 0 looks the
        // same as "not yet computed", so it is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + inBackground.hashCode()
            result = result * 37 + extend.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings go through sanitize before they are embedded, while inBackground is printed
        // as-is.
        result += """sid=${sanitize(sid)}"""
        result += """inBackground=$inBackground"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "MediaHeartbeatReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        inBackground: Boolean = this.inBackground,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields
    ): MediaHeartbeatReq = MediaHeartbeatReq(sid, inBackground, extend, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MediaHeartbeatReq> = object : ProtoAdapter<MediaHeartbeatReq>(
            FieldEncoding.LENGTH_DELIMITED,
            MediaHeartbeatReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.MediaHeartbeatReq",
            PROTO_3,
            null
        ) {
            override fun encodedSize(value: MediaHeartbeatReq): Int {
                var size = value.unknownFields.size
                // Sizes must mirror encode exactly, so a field is counted only when encode would
                // write it. Example: sid "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4,
                // inBackground true costs 1 tag byte + 1 value byte = 2, and an empty extend costs
                // 0, giving 6 plus unknownFields.size.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.inBackground != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(2, value.inBackground)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                    value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MediaHeartbeatReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.inBackground != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                    value.inBackground)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                // Unknown fields are appended after the known ones, so a re-encoded message keeps
                // tags that this adapter did not recognize.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): MediaHeartbeatReq {
                var sid: String = ""
                var inBackground: Boolean = false
                var extend: String = ""
                val unknownFields = reader.beginMessage()
                // nextTag returns -1 at the end of this message. A tag seen twice keeps its last
                // value, because each branch simply overwrites the local.
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> inBackground = ProtoAdapter.BOOL.decode(reader)
                        3 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MediaHeartbeatReq(
                    sid = sid,
                    inBackground = inBackground,
                    extend = extend,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Redaction only clears unknownFields, since none of the three field annotations marks
            // a field for redaction.
            override fun redact(value: MediaHeartbeatReq): MediaHeartbeatReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
