/*
 * Holds a uid and a disable flag as a proto3 message and converts it to and from wire bytes
 * through the companion ADAPTER. encodedSize and encode write a field only when it differs from
 * its default of 0 or false. decode fills fields from tags 1 and 2 and keeps any other tag as
 * unknownFields, and those bytes are written back after the known fields. equals and hashCode
 * include unknownFields, while redact clears them.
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
import kotlin.jvm.JvmField
import okio.ByteString

class PDisableQueue(
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val uid: Int = 0,

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                label = WireField.Label.OMIT_IDENTITY
        )
        val disable: Boolean = false,

        unknownFields: ByteString = ByteString.EMPTY
) : Message<PDisableQueue, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PDisableQueue) return false
        return unknownFields == other.unknownFields
                && uid == other.uid
                && disable == other.disable
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 marks the cache as empty, so a
     * value that hashes to 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + disable.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields print even at their defaults, e.g. PDisableQueue{uid=0, disable=false}.
        result += """uid=$uid"""
        result += """disable=$disable"""
        return result.joinToString(prefix = "PDisableQueue{", separator = ", ", postfix = "}")
    }

    fun copy(
            uid: Int = this.uid,
            disable: Boolean = this.disable,
            unknownFields: ByteString = this.unknownFields
    ): PDisableQueue = PDisableQueue(uid, disable, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // @JvmField exposes this as a static field, the form that WireField adapter strings of the
        // type Class#ADAPTER resolve to.
        @JvmField
        val ADAPTER: ProtoAdapter<PDisableQueue> = object : ProtoAdapter<PDisableQueue>(
                FieldEncoding.LENGTH_DELIMITED,
                PDisableQueue::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PDisableQueue",
                Syntax.PROTO_3,
                null
        ) {
            // With uid=5 and disable=true, tag 1 plus varint 5 takes 2 bytes and tag 2 plus the
            // bool byte takes 2, so 4 in all before unknown bytes. With both fields at their
            // defaults, only the unknown bytes count.
            override fun encodedSize(value: PDisableQueue): Int {
                var size = value.unknownFields.size
                if (value.uid != 0) size += UINT32.encodedSizeWithTag(1, value.uid)
                if (value.disable) size += BOOL.encodedSizeWithTag(2, value.disable)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PDisableQueue) {
                if (value.uid != 0) UINT32.encodeWithTag(writer, 1, value.uid)
                if (value.disable) BOOL.encodeWithTag(writer, 2, value.disable)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PDisableQueue {
                var uid = 0
                var disable = false
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> uid = UINT32.decode(reader)
                        // A repeated tag keeps the last value, and a missing tag 2 leaves disable
                        // false, the same as an explicit false.
                        2 -> disable = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PDisableQueue(
                        uid = uid,
                        disable = disable,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // No known field is redacted, so the result differs from the input only by dropping
            // the unknown bytes.
            override fun redact(value: PDisableQueue): PDisableQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
