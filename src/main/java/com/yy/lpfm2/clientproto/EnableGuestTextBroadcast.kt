/*
 * Carries a broadcast with four scalar fields and maps it to protobuf bytes through ADAPTER: sid
 * and reason are strings, and operatorUid and timestamp are 64-bit integers. Any field left at its
 * default (empty string or 0) is skipped on the wire, and decode restores it as that default when
 * its tag is absent. So an all-default message encodes to just its unknown bytes. Decoding keeps
 * unrecognised tags so that encode can write them back; redact drops only those bytes, and equals
 * and hashCode take them into account.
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
import kotlin.jvm.JvmField
import okio.ByteString

class EnableGuestTextBroadcast(@field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY) val sid: String = "",
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                label = WireField.Label.OMIT_IDENTITY) val operatorUid: Long = 0L,
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY) val reason: String = "",
        @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                label = WireField.Label.OMIT_IDENTITY) val timestamp: Long = 0L,
        unknownFields: ByteString = ByteString.EMPTY) : Message<EnableGuestTextBroadcast, Nothing>(ADAPTER, unknownFields) {
    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<EnableGuestTextBroadcast> = object : ProtoAdapter<EnableGuestTextBroadcast>(
                FieldEncoding.LENGTH_DELIMITED,
                EnableGuestTextBroadcast::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.EnableGuestTextBroadcast",
                Syntax.PROTO_3,
                null
        ) {
            // Worked size for sid "ab": 1 tag byte, 1 length byte and 2 data bytes, 4 in all. For
            // operatorUid 300: 1 tag byte plus a 2-byte varint, 3 in all. A negative INT64 always
            // takes a 10-byte varint.
            override fun encodedSize(value: EnableGuestTextBroadcast): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
                return size
            }

            // Fields are written in tag order 1 to 4 under the same default tests as encodedSize,
            // so the bytes written match the size reported.
            override fun encode(writer: ProtoWriter, value: EnableGuestTextBroadcast) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableGuestTextBroadcast {
                var sid = ""
                var operatorUid = 0L
                var reason = ""
                var timestamp = 0L
                val token = reader.beginMessage()
                // The loop reads until nextTag returns -1. A repeated tag overwrites the earlier
                // value, and unmatched tags are buffered for endMessageAndGetUnknownFields.
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        3 -> reason = ProtoAdapter.STRING.decode(reader)
                        4 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnableGuestTextBroadcast(
                        sid = sid,
                        operatorUid = operatorUid,
                        reason = reason,
                        timestamp = timestamp,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction keeps all four fields as they are and removes only the unknown bytes.
            override fun redact(value: EnableGuestTextBroadcast): EnableGuestTextBroadcast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Hidden from Kotlin callers, who change values through copy instead. The builder type is
     * Nothing, so a call that reaches this from Java throws AssertionError.
     */
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableGuestTextBroadcast) return false
        // Unknown bytes are compared too, so two messages with equal fields but different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (operatorUid != other.operatorUid) return false
        if (reason != other.reason) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is stored in the superclass hashCode field, where 0 means not computed. A
        // hash that works out to exactly 0 is therefore recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + reason.hashCode()
            result = result * 37 + timestamp.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All four fields are printed even at their defaults, and both strings are passed through
        // sanitize.
        result += """sid=${sanitize(sid)}"""
        result += """operatorUid=$operatorUid"""
        result += """reason=${sanitize(reason)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "EnableGuestTextBroadcast{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance in which any omitted argument takes this object's value, including its
     * unknown bytes.
     */
    fun copy(
            sid: String = this.sid,
            operatorUid: Long = this.operatorUid,
            reason: String = this.reason,
            timestamp: Long = this.timestamp,
            unknownFields: ByteString = this.unknownFields
    ): EnableGuestTextBroadcast = EnableGuestTextBroadcast(sid, operatorUid, reason, timestamp, unknownFields)
}
