/*
 * Holds three unsigned 32-bit values, uid, time and admin, as a proto3 message and moves them to
 * and from wire bytes through the companion ADAPTER. Each field is encoded only when nonzero, in
 * tag order 1 to 3, followed by any unknown bytes that decode collected. A decode-encode round
 * trip therefore keeps tags this type does not define. equals, hashCode and copy all carry
 * unknownFields along with the three ints.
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

class PDoubleTimeQueue(
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val uid: Int = 0,

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val time: Int = 0,

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val admin: Int = 0,

        unknownFields: ByteString = ByteString.EMPTY
) : Message<PDoubleTimeQueue, Nothing>(ADAPTER, unknownFields) {

    /**
     * The builder type is Nothing, so instances are built through the constructor or copy; this
     * hidden override only throws.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PDoubleTimeQueue) return false
        return unknownFields == other.unknownFields
                && uid == other.uid
                && time == other.time
                && admin == other.admin
    }

    /**
     * The 37-multiplier hash is stored in the inherited cache field so later calls return it
     * directly. Every field is a val, so it cannot go stale, though a hash of exactly 0 is
     * recomputed each time.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + time.hashCode()
            result = result * 37 + admin.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=$uid"""
        result += """time=$time"""
        result += """admin=$admin"""
        return result.joinToString(prefix = "PDoubleTimeQueue{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields.
     */
    fun copy(
            uid: Int = this.uid,
            time: Int = this.time,
            admin: Int = this.admin,
            unknownFields: ByteString = this.unknownFields
    ): PDoubleTimeQueue = PDoubleTimeQueue(uid, time, admin, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PDoubleTimeQueue> = object : ProtoAdapter<PDoubleTimeQueue>(
                FieldEncoding.LENGTH_DELIMITED,
                PDoubleTimeQueue::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue",
                Syntax.PROTO_3,
                null
        ) {
            // Stays in step with encode. time=60 alone costs 2 bytes, tag byte 0x10 plus a 1-byte
            // varint, while time=0 costs nothing. A negative Int, standing for a uint32 above
            // Int.MAX_VALUE, takes 5 varint bytes plus its tag.
            override fun encodedSize(value: PDoubleTimeQueue): Int {
                var size = value.unknownFields.size
                if (value.uid != 0) size += UINT32.encodedSizeWithTag(1, value.uid)
                if (value.time != 0) size += UINT32.encodedSizeWithTag(2, value.time)
                if (value.admin != 0) size += UINT32.encodedSizeWithTag(3, value.admin)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PDoubleTimeQueue) {
                if (value.uid != 0) UINT32.encodeWithTag(writer, 1, value.uid)
                if (value.time != 0) UINT32.encodeWithTag(writer, 2, value.time)
                if (value.admin != 0) UINT32.encodeWithTag(writer, 3, value.admin)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PDoubleTimeQueue {
                var uid = 0
                var time = 0
                var admin = 0
                // beginMessage and endMessageAndGetUnknownFields must be paired around the loop,
                // which ends when nextTag returns -1.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // UINT32 reads the varint back into an Int, so values above Int.MAX_VALUE
                        // come out negative. A repeated tag keeps the last value, and a missing
                        // tag leaves 0.
                        1 -> uid = UINT32.decode(reader)
                        2 -> time = UINT32.decode(reader)
                        3 -> admin = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PDoubleTimeQueue(
                        uid = uid,
                        time = time,
                        admin = admin,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // uid, time and admin pass through unchanged; only the unknown bytes are cleared.
            override fun redact(value: PDoubleTimeQueue): PDoubleTimeQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
