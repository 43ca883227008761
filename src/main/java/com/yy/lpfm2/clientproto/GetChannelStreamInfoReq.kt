/*
 * Defines a proto3 request with three string fields, seqId, sid and tid, together with the Wire
 * ProtoAdapter that reads and writes it. All three fields follow the same rule: the empty string
 * is the default, encodedSize and encode skip it, and decode leaves it in place when the tag never
 * appears. Fields are written in tag order 1, 2, 3, followed by any unknown bytes kept from
 * decoding. equals, hashCode and copy cover the same three fields plus unknownFields.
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

class GetChannelStreamInfoReq(
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 1)
        val seqId: String = "",
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2)
        val sid: String = "",
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 3)
        val tid: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelStreamInfoReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin code changes fields through copy. This override throws if it is ever called.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetChannelStreamInfoReq) return false
        // Every field takes part in equality, including unknownFields, so a request carrying extra
        // unrecognised tags differs from one without them.
        return unknownFields == other.unknownFields
                && seqId == other.seqId
                && sid == other.sid
                && tid == other.tid
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The cached value is reused once it is non-zero. A computed hash of 0 is recalculated on
        // every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + seqId.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + tid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Each string is passed through sanitize, and all three are printed even when empty.
        result += """seqId=${sanitize(seqId)}"""
        result += """sid=${sanitize(sid)}"""
        result += """tid=${sanitize(tid)}"""
        return result.joinToString(prefix = "GetChannelStreamInfoReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        seqId: String = this.seqId,
        sid: String = this.sid,
        tid: String = this.tid,
        unknownFields: ByteString = this.unknownFields
    ): GetChannelStreamInfoReq = GetChannelStreamInfoReq(seqId, sid, tid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetChannelStreamInfoReq> = object : ProtoAdapter<GetChannelStreamInfoReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChannelStreamInfoReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelStreamInfoReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetChannelStreamInfoReq): Int {
                var size = value.unknownFields.size
                // Example: a seqId of "ab" with the other two fields empty counts one key byte,
                // one length byte and two UTF-8 bytes, giving 4. Non-ASCII text is counted by its
                // UTF-8 length, not by its character count.
                if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
                if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetChannelStreamInfoReq) {
                if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
                if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tid)
                // Unknown bytes are appended last. This keeps encode in step with encodedSize,
                // which adds their size first but counts the same bytes.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetChannelStreamInfoReq {
                var seqId: String = ""
                var sid: String = ""
                var tid: String = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes. Any other unmatched tag is read by
                    // the reader and held until endMessageAndGetUnknownFields is called.
                    when (tag) {
                        -1 -> break
                        1 -> seqId = ProtoAdapter.STRING.decode(reader)
                        2 -> sid = ProtoAdapter.STRING.decode(reader)
                        3 -> tid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields must receive the token from beginMessage, and it
                // runs only after the loop has consumed every tag.
                return GetChannelStreamInfoReq(
                    seqId = seqId,
                    sid = sid,
                    tid = tid,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction keeps all three strings and drops only the unknown bytes.
            override fun redact(value: GetChannelStreamInfoReq): GetChannelStreamInfoReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
