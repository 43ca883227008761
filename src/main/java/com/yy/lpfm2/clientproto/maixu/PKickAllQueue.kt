/*
 * Holds one unsigned 32-bit admin value as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. A zero admin is never written, so it is encoded the same as
 * an absent one. Fields other than tag 1 are kept as raw bytes while decoding and are written back
 * after admin on encode. equals, hashCode and copy all cover both admin and those unknown bytes.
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
 * admin is a UINT32 on the wire held in a signed Int, so values above 2147483647 read as negative.
 */
class PKickAllQueue(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val admin: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PKickAllQueue, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PKickAllQueue) return false
        if (unknownFields != other.unknownFields) return false
        return admin == other.admin
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The hash is h * 37 + admin, where h is the unknown-fields hash; with admin = 5 it is
            // h * 37 + 5. A result of 0 is not cached, because 0 means "not computed".
            result = result * 37 + admin.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // admin is always printed, so a default message shows PKickAllQueue{admin=0}.
        result += """admin=$admin"""
        return result.joinToString(prefix = "PKickAllQueue{", separator = ", ", postfix = "}")
    }

    fun copy(admin: Int = this.admin, unknownFields: ByteString = this.unknownFields): PKickAllQueue =
        PKickAllQueue(admin, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: ProtoAdapter<PKickAllQueue> = object : ProtoAdapter<PKickAllQueue>(
            FieldEncoding.LENGTH_DELIMITED,
            PKickAllQueue::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PKickAllQueue",
            Syntax.PROTO_3,
            null
        ) {
            // A nonzero admin costs one tag byte plus its varint. For example, admin = 1 gives 2
            // bytes, admin = 300 gives 3, and a negative Int takes a 5-byte varint for 6.
            override fun encodedSize(value: PKickAllQueue): Int = 0 +
                    (if (value.admin != 0) ProtoAdapter.UINT32.encodedSizeWithTag(1, value.admin) else 0) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: PKickAllQueue) {
                if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.admin)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PKickAllQueue {
                var admin: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 repeats, the last value read wins.
                        1 -> admin = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PKickAllQueue(
                    admin = admin,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Only the unknown fields are cleared; admin stays as it is.
            override fun redact(value: PKickAllQueue): PKickAllQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
