/*
 * Holds two unsigned 32-bit values, uid and admin, as a proto3 message and converts them to and
 * from protobuf bytes through the companion ADAPTER. Each value is written only when it is
 * nonzero. encode always writes uid, then admin, then any unknown bytes, whatever order the fields
 * had in the decoded input. decode accepts tags 1 and 2 in any order and leaves a missing one at
 * 0. equals and hashCode cover both values plus the unknown-field bytes.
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
 * Both fields are UINT32 on the wire held in signed Ints, so values above 2147483647 read as
 * negative. Zero is their default and is never encoded.
 */
class PKickOffQueue(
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
    val admin: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PKickOffQueue, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PKickOffQueue) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        return admin == other.admin
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            // The hash is built in field order. With unknown-fields hash h, uid = 2 and admin = 3,
            // it is (h * 37 + 2) * 37 + 3 = h * 1369 + 77.
            result = result * 37 + admin.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are printed even when they are 0, e.g. PKickOffQueue{uid=0, admin=0}.
        result += """uid=$uid"""
        result += """admin=$admin"""
        return result.joinToString(prefix = "PKickOffQueue{", separator = ", ", postfix = "}")
    }

    fun copy(
        uid: Int = this.uid,
        admin: Int = this.admin,
        unknownFields: ByteString = this.unknownFields
    ): PKickOffQueue = PKickOffQueue(uid, admin, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: ProtoAdapter<PKickOffQueue> = object : ProtoAdapter<PKickOffQueue>(
            FieldEncoding.LENGTH_DELIMITED,
            PKickOffQueue::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PKickOffQueue",
            Syntax.PROTO_3,
            null
        ) {
            // Each nonzero field adds one tag byte plus its varint. For example, uid = 150 and
            // admin = 1 give 3 + 2 = 5 bytes, plus the unknown-field length.
            override fun encodedSize(value: PKickOffQueue): Int = 0 +
                    (if (value.uid != 0) ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid) else 0) +
                    (if (value.admin != 0) ProtoAdapter.UINT32.encodedSizeWithTag(2, value.admin) else 0) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: PKickOffQueue) {
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
                // Known fields go out in tag order before the unknown bytes, so a re-encoded
                // message can differ in byte order from what was decoded.
                if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.admin)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PKickOffQueue {
                var uid: Int = 0
                var admin: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> uid = ProtoAdapter.UINT32.decode(reader)
                        // If a tag repeats, the last value read for it wins. An unknown tag is
                        // kept by readUnknownField and returned by endMessageAndGetUnknownFields.
                        2 -> admin = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PKickOffQueue(
                    uid = uid,
                    admin = admin,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction clears only the unknown fields; uid and admin are kept.
            override fun redact(value: PKickOffQueue): PKickOffQueue = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
