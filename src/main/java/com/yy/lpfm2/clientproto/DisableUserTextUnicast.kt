/*
 * Holds five proto3 scalar fields in an immutable message and converts it to and from protobuf
 * wire bytes through the companion ADAPTER. Encoding skips any field that holds its default value,
 * the empty string or 0. It then appends the unrecognized bytes kept from decoding, so a decoded
 * message re-encodes without dropping tags it does not know. decode fills local variables and
 * builds one instance at the end. Changes go through copy, because newBuilder cannot be used.
 * equals and hashCode cover the five fields plus unknownFields, while toString shows only the five
 * fields.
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

/**
 * The tag in each WireField must match the tag used in encodedSize, encode and decode.
 * OMIT_IDENTITY records that a field at its default value is never written.
 */
class DisableUserTextUnicast(
        @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
        )
        val sid: String = "",
        @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
        )
        val operatorUid: Long = 0,
        @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
        )
        val extend: String = "",
        @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
        )
        val reason: String = "",
        @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
        )
        val timestamp: Long = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableUserTextUnicast, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin, and throws AssertionError if reached. The Nothing builder type means no
     * builder exists, so callers use copy instead.
     */
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
            AssertionError()

    /**
     * unknownFields is compared first. Two messages with equal known fields but different retained
     * unknown bytes are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DisableUserTextUnicast) return false
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (operatorUid != other.operatorUid) return false
        if (extend != other.extend) return false
        if (reason != other.reason) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash really is 0 recomputes it on every call. Multiplying by 37 can overflow
     * Int; it wraps silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + reason.hashCode()
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize before printing. Every field is listed even at its
     * default, and unknownFields never appears.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """operatorUid=$operatorUid"""
        result += """extend=${sanitize(extend)}"""
        result += """reason=${sanitize(reason)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "DisableUserTextUnicast{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value. For example, copy(reason = "x") changes only
     * reason and keeps the retained unknownFields.
     */
    fun copy(
            sid: String = this.sid,
            operatorUid: Long = this.operatorUid,
            extend: String = this.extend,
            reason: String = this.reason,
            timestamp: Long = this.timestamp,
            unknownFields: ByteString = this.unknownFields
    ): DisableUserTextUnicast = DisableUserTextUnicast(sid, operatorUid, extend, reason, timestamp, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER to Java as a static field. The type URL is the name used when
        // this message is packed into a protobuf Any.
        @JvmField
        val ADAPTER: ProtoAdapter<DisableUserTextUnicast> = object : ProtoAdapter<DisableUserTextUnicast>(
                FieldEncoding.LENGTH_DELIMITED,
                DisableUserTextUnicast::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.DisableUserTextUnicast",
                Syntax.PROTO_3,
                null
        ) {
            // This must skip exactly the fields encode skips; otherwise a length prefix written
            // from this size would not match the bytes that follow. Example: sid "ab" costs 1 tag
            // byte + 1 length byte + 2 = 4. operatorUid 300 costs 1 tag byte + 2 varint bytes = 3.
            // A negative INT64 always takes 10 varint bytes.
            override fun encodedSize(value: DisableUserTextUnicast): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DisableUserTextUnicast) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
                // Unknown bytes are written after all known fields, with their original tags
                // unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // A tag seen more than once keeps its last value. Unrecognized tags are consumed by
            // readUnknownField and gathered into the ByteString that forEachTag returns.
            override fun decode(reader: ProtoReader): DisableUserTextUnicast {
                var sid: String = ""
                var operatorUid: Long = 0
                var extend: String = ""
                var reason: String = ""
                var timestamp: Long = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        3 -> extend = ProtoAdapter.STRING.decode(reader)
                        4 -> reason = ProtoAdapter.STRING.decode(reader)
                        5 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DisableUserTextUnicast(
                        sid = sid,
                        operatorUid = operatorUid,
                        extend = extend,
                        reason = reason,
                        timestamp = timestamp,
                        unknownFields = unknownFields
                )
            }

            // No field is marked as redacted, so all five values are kept and only unknownFields
            // is cleared.
            override fun redact(value: DisableUserTextUnicast): DisableUserTextUnicast = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
