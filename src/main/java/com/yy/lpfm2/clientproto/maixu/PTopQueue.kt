/*
 * Wraps one unsigned 32-bit uid in an immutable proto3 message whose companion ADAPTER reads and
 * writes its protobuf form. A decode keeps fields it does not recognise as raw bytes, and encode
 * writes them back after uid, so re-encoding keeps them. Two instances are equal only when both
 * uid and those bytes match, and the cached hash uses the same two parts.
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

class PTopQueue(uid: Int = 0, unknownFields: ByteString = ByteString.EMPTY) : Message<PTopQueue, Nothing>(ADAPTER, unknownFields) {
    /**
     * Zero is the proto3 default and is skipped on the wire. Because the field is uint32 held in a
     * signed Int, large wire values appear negative here.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY)
    val uid: Int = uid

    /**
     * Hidden from Kotlin callers and throws if reached, so new values come from the constructor or
     * copy.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PTopQueue) return false
        return unknownFields == other.unknownFields
                && uid == other.uid
    }

    /**
     * The base class field caches the result, and 0 there triggers computing it: unknown bytes'
     * hash, then times 37 plus uid.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = ArrayList<String>().apply {
        add("uid=$uid")
    }.joinToString(prefix = "PTopQueue{", separator = ", ", postfix = "}")

    fun copy(uid: Int = this.uid, unknownFields: ByteString = this.unknownFields): PTopQueue = PTopQueue(uid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PTopQueue> = object : ProtoAdapter<PTopQueue>(
                FieldEncoding.LENGTH_DELIMITED,
                PTopQueue::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PTopQueue",
                Syntax.PROTO_3,
                null
        ) {
            // Sizes the same bytes encode emits. uid 5 gives a one-byte tag and a one-byte varint,
            // 2 bytes, plus the unknown bytes' length.
            override fun encodedSize(value: PTopQueue): Int {
                var size = value.unknownFields.size
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PTopQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            // A missing tag 1 leaves uid at 0. Later occurrences of tag 1 overwrite earlier ones,
            // and unrecognised tags are kept in the order read.
            override fun decode(reader: ProtoReader): PTopQueue {
                var uid: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> uid = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PTopQueue(
                        uid = uid,
                        unknownFields = unknownFields
                )
            }
            // Clears unknown bytes only, so uid passes through redaction unchanged.
            override fun redact(value: PTopQueue): PTopQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
