/*
 * Defines the StopStreamReq proto3 message, which carries a sequence id, a sid and a list of
 * StopStreamInfo entries, and pairs it with the Wire ProtoAdapter that converts it to and from
 * bytes. Instances are immutable: copy builds a new message instead of using a builder. The
 * companion ADAPTER's encode, encodedSize and decode must agree on tags 1 to 3, and on skipping
 * empty strings. Tags it does not recognise are kept in unknownFields and written back out after
 * the known fields. equals, hashCode and toString cover the same three fields plus those unknown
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
import kotlin.DeprecationLevel
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 * Both string fields default to empty, which proto3 treats as "not set". The list is taken as a
 * plain constructor parameter so that the stored property can hold a copy of it.
 */
class StopStreamReq(
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    val seqId: String = "",
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    val sid: String = "",
    stopStreamInfo: List<StopStreamInfo> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StopStreamReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(adapter = "com.yy.lpfm2.clientproto.StopStreamInfo#ADAPTER", label = WireField.Label.REPEATED,
            tag = 3)
    /**
     * An immutable copy is stored, so later changes to the caller's list cannot alter the message
     * or its cached hash.
     */
    val stopStreamInfo: List<StopStreamInfo> = immutableCopyOf("stopStreamInfo", stopStreamInfo)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not supported for this Kotlin message, so any call throws; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StopStreamReq) return false
        // Two messages carrying different unrecognised bytes are not equal, even when every known
        // field matches.
        if (unknownFields != other.unknownFields) return false
        if (seqId != other.seqId) return false
        if (sid != other.sid) return false
        if (stopStreamInfo != other.stopStreamInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base Message. A value of 0 means "not computed yet", so a
        // message whose hash is really 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + seqId.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + stopStreamInfo.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """seqId=${sanitize(seqId)}"""
        result += """sid=${sanitize(sid)}"""
        // Strings are always printed through sanitize, even when empty. The list is left out
        // entirely when it has no elements.
        if (stopStreamInfo.isNotEmpty()) result += """stopStreamInfo=$stopStreamInfo"""
        return result.joinToString(prefix = "StopStreamReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        seqId: String = this.seqId,
        sid: String = this.sid,
        stopStreamInfo: List<StopStreamInfo> = this.stopStreamInfo,
        unknownFields: ByteString = this.unknownFields
    ): StopStreamReq = StopStreamReq(seqId, sid, stopStreamInfo, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StopStreamReq> = object : ProtoAdapter<StopStreamReq>(
            FieldEncoding.LENGTH_DELIMITED,
            StopStreamReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.StopStreamReq",
            Syntax.PROTO_3,
            null
        ) {
            // This must match the byte count encode writes. For example, seqId "ab" alone costs 1
            // key byte, 1 length byte and 2 data bytes, which is 4, plus any unknown bytes.
            override fun encodedSize(value: StopStreamReq): Int {
                var size = value.unknownFields.size
                if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
                // Each element is written with its own tag-3 key, so an empty list adds nothing.
                size += StopStreamInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.stopStreamInfo)
                return size
            }

            override fun encode(writer: ProtoWriter, value: StopStreamReq) {
                if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
                StopStreamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.stopStreamInfo)
                // Unknown fields go last, after the known tags, so a round trip keeps them.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): StopStreamReq {
                var seqId: String = ""
                var sid: String = ""
                val stopStreamInfo = mutableListOf<StopStreamInfo>()
                val token = reader.beginMessage()
                while (true) {
                    // A repeated tag 1 or 2 overwrites the earlier value, so the last one wins.
                    // Every tag 3 appends one more element.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> seqId = ProtoAdapter.STRING.decode(reader)
                        2 -> sid = ProtoAdapter.STRING.decode(reader)
                        3 -> stopStreamInfo.add(StopStreamInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StopStreamReq(
                    seqId = seqId,
                    sid = sid,
                    stopStreamInfo = stopStreamInfo,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // The two strings are kept as they are. Each list element is redacted by its own
            // adapter, and unknown bytes are dropped because nothing is known about what they
            // contain.
            override fun redact(value: StopStreamReq): StopStreamReq = value.copy(
                stopStreamInfo = value.stopStreamInfo.redactElements(StopStreamInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
