/*
 * Holds a proto3 message with one repeated int64 field, uid, and converts it to and from the
 * protobuf wire format through ADAPTER. Encoding writes the list packed under tag 1, then appends
 * any unknown-field bytes kept from decoding, so fields this class does not know survive a decode
 * and re-encode. Instances come from the constructor or copy, since newBuilder is hidden and
 * throws.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import kotlin.DeprecationLevel
import okio.ByteString

class UidList(
    uid: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UidList, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED)
    val uid: List<Long> = immutableCopyOf("uid", uid)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UidList) return false
        if (unknownFields != other.unknownFields) return false
        return uid == other.uid
    }

    override fun hashCode(): Int {
        // The base class's hashCode field caches the result, with 0 meaning not yet computed; for
        // example, unknown bytes hashing to 2 and a list hashing to 5 give 2 * 37 + 5 = 79.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode() * 37 + uid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // An empty list is left out, so UidList() prints UidList{} while a list of 1 and 2 prints
        // UidList{uid=[1, 2]}.
        if (uid.isNotEmpty()) parts.add("uid=$uid")
        return parts.joinToString(", ", "UidList{", "}")
    }

    fun copy(uid: List<Long> = this.uid, unknownFields: ByteString = this.unknownFields): UidList =
        UidList(uid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UidList> = object : ProtoAdapter<UidList>(
            FieldEncoding.LENGTH_DELIMITED,
            UidList::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.UidList",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: UidList): Int =
                ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uid) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: UidList) {
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UidList {
                val uid = mutableListOf<Long>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // The reader yields one element per call, so a packed run under tag 1 is
                        // added element by element, and repeated tag 1 entries append rather than
                        // replace.
                        1 -> uid.add(ProtoAdapter.INT64.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Tags other than 1 were gathered by readUnknownField and come back here as the
                // unknownFields bytes.
                return UidList(uid, reader.endMessageAndGetUnknownFields(token))
            }
            // Redaction keeps the ids and drops only the unknown fields.
            override fun redact(value: UidList): UidList = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
