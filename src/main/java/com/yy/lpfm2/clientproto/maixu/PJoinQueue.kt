/*
 * Holds one unsigned 32-bit uid as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER. equals, hashCode and copy treat uid and the unknown-field bytes
 * together as the message's value. When decoding, the adapter reads tags until the end of the
 * message and keeps uid from tag 1. Every other field is kept as raw bytes, and encode writes
 * those bytes back after uid.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * uid is a UINT32 on the wire but a signed Int here, so values above 2147483647 appear negative.
 * Zero is the default and is never written.
 */
class PJoinQueue(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PJoinQueue, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PJoinQueue) return false
        if (unknownFields != other.unknownFields) return false
        return uid == other.uid
    }

    override fun hashCode(): Int {
        // The cached hashCode starts at 0, and 0 means "not computed yet". A hash that really is 0
        // is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=$uid"""
        return result.joinToString(prefix = "PJoinQueue{", separator = ", ", postfix = "}")
    }

    fun copy(uid: Int = this.uid, unknownFields: ByteString = this.unknownFields): PJoinQueue =
        PJoinQueue(uid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: ProtoAdapter<PJoinQueue> = object : ProtoAdapter<PJoinQueue>(
            FieldEncoding.LENGTH_DELIMITED,
            PJoinQueue::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PJoinQueue",
            Syntax.PROTO_3,
            null
        ) {
            // A nonzero uid costs one tag byte plus its varint. For example, uid = 150 gives 1 + 2
            // = 3 bytes, uid = -1 needs the full 5-byte varint for 6 bytes, and uid = 0 adds
            // nothing.
            override fun encodedSize(value: PJoinQueue): Int = 0 +
                    (if (value.uid != 0) ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid) else 0) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: PJoinQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PJoinQueue {
                var uid: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears twice, the later value overwrites the earlier one, so
                        // the last value read wins.
                        1 -> uid = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PJoinQueue(
                    uid = uid,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Only the unknown fields are cleared. uid is kept because it carries no redaction
            // mark.
            override fun redact(value: PJoinQueue): PJoinQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
