/*
 * Carries a proto3 unicast with a sid, an operatorUid, an extend string and a timestamp, and
 * converts it to and from protobuf bytes through its Wire ADAPTER. Every field follows the proto3
 * rule of leaving out its zero value: encodedSize and encode skip an empty string or 0L, and
 * decode starts from those same defaults. A field set to 0 or empty therefore cannot be told apart
 * from one that was never sent. encodedSize must count exactly the bytes that encode writes, so a
 * change to one needs the same change in the other. Unrecognised tags travel along in
 * unknownFields.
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

class EnableUserTextUnicast(
    /**
     * 房间号
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    /**
     * 操作人id
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val operatorUid: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableUserTextUnicast, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered to Kotlin; new values come from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableUserTextUnicast) return false
        // Unknown bytes count toward equality alongside the four fields.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (operatorUid != other.operatorUid) return false
        if (extend != other.extend) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 standing for not yet
        // computed.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        // Every field is printed here even at its default, with the strings passed through
        // sanitize.
        result += """operatorUid=$operatorUid"""
        result += """extend=${sanitize(extend)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "EnableUserTextUnicast{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        operatorUid: Long = this.operatorUid,
        extend: String = this.extend,
        timestamp: Long = this.timestamp,
        unknownFields: ByteString = this.unknownFields
    ): EnableUserTextUnicast = EnableUserTextUnicast(sid, operatorUid, extend, timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableUserTextUnicast> = object : ProtoAdapter<EnableUserTextUnicast>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableUserTextUnicast::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnableUserTextUnicast", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnableUserTextUnicast): Int {
                var size = value.unknownFields.size
                // Worked size: sid "a" costs 1 tag byte, 1 length byte and 1 data byte, 3 in all;
                // operatorUid 5 costs 1 tag byte and 1 varint byte, 2 in all. With extend empty,
                // timestamp 0 and no unknown fields the total is 5.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // A negative operatorUid or timestamp takes a 10-byte varint, since INT64 does not
                // use zigzag encoding.
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableUserTextUnicast) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
                // Unknown bytes go last, after the known fields in tag order.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableUserTextUnicast {
                var sid: String = ""
                var operatorUid: Long = 0L
                var extend: String = ""
                var timestamp: Long = 0L
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> sid = ProtoAdapter.STRING.decode(reader)
                    // A tag seen twice keeps only its last value.
                    2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                    3 -> extend = ProtoAdapter.STRING.decode(reader)
                    4 -> timestamp = ProtoAdapter.INT64.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return EnableUserTextUnicast(
                    sid = sid,
                    operatorUid = operatorUid,
                    extend = extend,
                    timestamp = timestamp,
                    unknownFields = unknownFields
                )
            }
            // No field is marked redacted, so only the unknown bytes are dropped.
            override fun redact(value: EnableUserTextUnicast): EnableUserTextUnicast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
