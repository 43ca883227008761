/*
 * Defines a proto3 message with two unsigned 32-bit fields, uid under tag 1 and time under tag 2,
 * and the Wire adapter that serializes it. A field equal to 0 is never written, and an absent
 * field decodes as 0, so zero and missing look the same on the wire. Tags the decoder does not
 * know are kept in unknownFields and written back after the known fields on encode. They also
 * count in equals and hashCode, and redact drops them.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import okio.ByteString

class PTurnQueue(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val time: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PTurnQueue, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so Kotlin callers make changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PTurnQueue) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (time != other.time) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in as result * 37 + field. For example, with unknownFields hash h,
            // uid 5 and time 0, the result is (h * 37 + 5) * 37.
            result = result * 37 + uid.hashCode()
            result = result * 37 + time.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=$uid"""
        result += """time=$time"""
        return result.joinToString(prefix = "PTurnQueue{", separator = ", ", postfix = "}")
    }

    fun copy(
        uid: Int = this.uid,
        time: Int = this.time,
        unknownFields: ByteString = this.unknownFields
    ): PTurnQueue = PTurnQueue(uid, time, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PTurnQueue> = object : ProtoAdapter<PTurnQueue>(
            FieldEncoding.LENGTH_DELIMITED,
            PTurnQueue::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PTurnQueue",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: PTurnQueue): Int {
                var size = value.unknownFields.size
                // This must skip the same zero fields that encode skips, or the reported size will
                // not match the bytes written.
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
                if (value.time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.time)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PTurnQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                if (value.time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.time)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PTurnQueue {
                var uid: Int = 0
                var time: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message, and if a tag repeats, the
                    // last value read wins.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> uid = ProtoAdapter.UINT32.decode(reader)
                        2 -> time = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The token from beginMessage is handed back here so the reader closes this
                // message and returns the bytes gathered by readUnknownField.
                return PTurnQueue(uid, time, reader.endMessageAndGetUnknownFields(token))
            }
            // Only the unknown bytes are cleared, and uid and time are kept as they are.
            override fun redact(value: PTurnQueue): PTurnQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
