/*
 * Holds one unsigned 32-bit uid as an immutable proto3 message and turns it into protobuf bytes
 * and back through the companion ADAPTER. Encoding writes uid first, then any unknown field bytes
 * kept from an earlier decode, so fields this class does not read survive a round trip. Equality
 * and hashing cover both uid and those kept bytes.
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

class PTimeOutQueue(uid: Int = 0, unknownFields: ByteString = ByteString.EMPTY) : Message<PTimeOutQueue, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means uid 0 is never written, so a message with no tag 1 decodes equal to one
     * built with uid 0. The wire type is unsigned but Int is signed, so values above 2147483647
     * read back negative.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY)
    val uid: Int = uid

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PTimeOutQueue) return false
        return unknownFields == other.unknownFields
                && uid == other.uid
    }

    /**
     * The hash is cached in the base class field, where 0 means not yet computed, so a result that
     * is truly 0 is just recomputed on each call.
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
    }.joinToString(prefix = "PTimeOutQueue{", separator = ", ", postfix = "}")

    fun copy(uid: Int = this.uid, unknownFields: ByteString = this.unknownFields): PTimeOutQueue = PTimeOutQueue(uid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PTimeOutQueue> = object : ProtoAdapter<PTimeOutQueue>(
                FieldEncoding.LENGTH_DELIMITED,
                PTimeOutQueue::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PTimeOutQueue",
                Syntax.PROTO_3,
                null
        ) {
            // Must match what encode writes. For example, uid 300 takes one tag byte plus a
            // two-byte varint, 3 bytes in all, while uid 0 adds nothing.
            override fun encodedSize(value: PTimeOutQueue): Int {
                var size = value.unknownFields.size
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PTimeOutQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            // Loops until nextTag returns -1 at the end of this message. A repeated tag 1 keeps
            // the last value, and every other tag is collected for endMessageAndGetUnknownFields.
            override fun decode(reader: ProtoReader): PTimeOutQueue {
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
                return PTimeOutQueue(
                        uid = uid,
                        unknownFields = unknownFields
                )
            }
            // Only the kept unknown bytes are dropped, and uid stays as it is.
            override fun redact(value: PTimeOutQueue): PTimeOutQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
