/*
 * Carries two unsigned 32-bit values, uid under tag 1 and admin under tag 2, as an immutable
 * proto3 message converted to and from protobuf bytes by the companion ADAPTER. Encoding emits
 * each field only when it is non-zero, tag 1 before tag 2, then appends unknown field bytes saved
 * by an earlier decode. Equality, hashing and toString all use both fields, with the first two
 * also using the saved bytes.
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

class PTuoRenQueue(uid: Int = 0, admin: Int = 0, unknownFields: ByteString = ByteString.EMPTY) : Message<PTuoRenQueue, Nothing>(ADAPTER, unknownFields) {
    /**
     * Omitted on the wire when 0. The unsigned wire value sits in a signed Int, so anything above
     * 2147483647 shows as negative.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY)
    val uid: Int = uid

    /**
     * Same rules as uid: tag 2, skipped when 0, signed view of an unsigned value.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY)
    val admin: Int = admin

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PTuoRenQueue) return false
        return unknownFields == other.unknownFields
                && uid == other.uid
                && admin == other.admin
    }

    /**
     * Computed once and stored in the base class field, with 0 meaning not yet set. The order is
     * unknown bytes, then uid, then admin, each step multiplying by 37 before adding.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + admin.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = ArrayList<String>().apply {
        add("uid=$uid")
        add("admin=$admin")
    }.joinToString(prefix = "PTuoRenQueue{", separator = ", ", postfix = "}")

    /**
     * Any argument left out keeps the current value, including the saved unknown bytes.
     */
    fun copy(
        uid: Int = this.uid,
        admin: Int = this.admin,
        unknownFields: ByteString = this.unknownFields
    ): PTuoRenQueue = PTuoRenQueue(uid, admin, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PTuoRenQueue> = object : ProtoAdapter<PTuoRenQueue>(
                FieldEncoding.LENGTH_DELIMITED,
                PTuoRenQueue::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PTuoRenQueue",
                Syntax.PROTO_3,
                null
        ) {
            // Has to add up exactly what encode writes. uid 5 with admin 0 gives 2 bytes, and uid
            // 5 with admin 300 gives 2 + 3 = 5 bytes.
            override fun encodedSize(value: PTuoRenQueue): Int {
                var size = value.unknownFields.size
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
                if (value.admin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.admin)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PTuoRenQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.admin)
                writer.writeBytes(value.unknownFields)
            }

            // Both fields start at their proto3 default 0, so absent tags leave them 0. If a tag
            // repeats, its last value wins. Other tags go to the unknown bytes returned by
            // endMessageAndGetUnknownFields.
            override fun decode(reader: ProtoReader): PTuoRenQueue {
                var uid: Int = 0
                var admin: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> uid = ProtoAdapter.UINT32.decode(reader)
                        2 -> admin = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PTuoRenQueue(
                        uid = uid,
                        admin = admin,
                        unknownFields = unknownFields
                )
            }
            // Drops only the saved unknown bytes, while uid and admin are kept.
            override fun redact(value: PTuoRenQueue): PTuoRenQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
