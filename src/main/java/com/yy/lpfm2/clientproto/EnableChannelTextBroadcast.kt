/*
 * Defines a proto3 broadcast message with two strings and two 64-bit integers at tags 1 to 4, plus
 * any unrecognized fields kept as raw bytes. All four fields use OMIT_IDENTITY, so an empty string
 * or 0 is never written and decodes back to the same default. The companion ADAPTER's encodedSize
 * and encode apply the same skip tests in tag order, so the size matches the bytes written. The
 * order of constructor parameters matters because copy passes them by position. redact keeps every
 * modelled field and only clears unknownFields.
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

class EnableChannelTextBroadcast(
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
    val operatorUid: Long = 0L,
    extend: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableChannelTextBroadcast, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * Tag 3 sits between operatorUid and timestamp, both in the constructor order and on the wire.
     */
    val extend: String = extend

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableChannelTextBroadcast) return false
        // All four fields and the unknown bytes must match; default values compare like any
        // others.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && operatorUid == other.operatorUid
                && extend == other.extend
                && timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Fields are folded in tag order with multiplier 37, and the result is cached in the
            // inherited hashCode field. With all defaults and no unknown bytes, every term is 0,
            // so the result is 0 and is recomputed on each call.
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
        // Unlike the optional field in EditLiveInfoResp, every field is printed even at its
        // default, and string values pass through Wire's sanitize.
        result += """sid=${sanitize(sid)}"""
        result += """operatorUid=$operatorUid"""
        result += """extend=${sanitize(extend)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "EnableChannelTextBroadcast{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    fun copy(
        sid: String = this.sid,
        operatorUid: Long = this.operatorUid,
        extend: String = this.extend,
        timestamp: Long = this.timestamp,
        unknownFields: ByteString = this.unknownFields
    ): EnableChannelTextBroadcast = EnableChannelTextBroadcast(sid, operatorUid, extend, timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnableChannelTextBroadcast> = object : ProtoAdapter<EnableChannelTextBroadcast>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableChannelTextBroadcast::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnableChannelTextBroadcast", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnableChannelTextBroadcast): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // INT64 uses a varint. For example, operatorUid 5 costs 2 bytes (one tag byte plus
                // one value byte), but any negative value costs 11 (one tag byte plus ten value
                // bytes).
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableChannelTextBroadcast) {
                // Each test must match the one in encodedSize, or the length written for an
                // enclosing message would be wrong.
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableChannelTextBroadcast {
                // Defaults are set before the loop, so absent tags leave the proto3 zero values,
                // and repeated tags keep the last value read.
                val token = reader.beginMessage()
                var sid = ""
                var operatorUid = 0L
                var extend = ""
                var timestamp = 0L
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        3 -> extend = ProtoAdapter.STRING.decode(reader)
                        4 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns the bytes gathered by readUnknownField for tags other than 1 to 4, so
                // the constructor can keep them.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return EnableChannelTextBroadcast(
                    sid = sid,
                    operatorUid = operatorUid,
                    extend = extend,
                    timestamp = timestamp,
                    unknownFields = unknownFields
                )
            }
            // No field here is treated as sensitive, so only the unknown bytes are removed.
            override fun redact(value: EnableChannelTextBroadcast): EnableChannelTextBroadcast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
