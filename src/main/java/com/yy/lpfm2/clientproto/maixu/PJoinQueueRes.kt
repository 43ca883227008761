/*
 * Carries a list of unsigned 32-bit uids as a proto3 packed repeated field and converts it to and
 * from bytes through the companion ADAPTER. The constructor stores an immutable copy of the list,
 * so a built message never changes. equals and hashCode compare that list together with the
 * unknown-field bytes. Decoding appends every tag 1 value in arrival order and keeps other fields
 * as raw bytes. encode writes those bytes back after the packed list.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import kotlin.jvm.JvmField
import okio.ByteString

class PJoinQueueRes(
    uids: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PJoinQueueRes, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.PACKED
    )
    /**
     * Because this is a copy, later edits to the list the caller passed in do not reach uids.
     * Negative entries stand for values above 2147483647.
     */
    val uids: List<Int> = immutableCopyOf("uids", uids)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PJoinQueueRes) return false
        if (unknownFields != other.unknownFields) return false
        return uids == other.uids
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out of the text, so an empty message prints as PJoinQueueRes{}.
        if (uids.isNotEmpty()) result += """uids=$uids"""
        return result.joinToString(prefix = "PJoinQueueRes{", separator = ", ", postfix = "}")
    }

    fun copy(uids: List<Int> = this.uids, unknownFields: ByteString = this.unknownFields): PJoinQueueRes =
        PJoinQueueRes(uids, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: ProtoAdapter<PJoinQueueRes> = object : ProtoAdapter<PJoinQueueRes>(
            FieldEncoding.LENGTH_DELIMITED,
            PJoinQueueRes::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PJoinQueueRes",
            Syntax.PROTO_3,
            null
        ) {
            // The packed form writes one tag, one length and then the varints back to back, and an
            // empty list adds 0 bytes. For example, uids = [1, 300] gives 1 tag + 1 length + (1 +
            // 2) payload = 5 bytes.
            override fun encodedSize(value: PJoinQueueRes): Int = 0 +
                    ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(1, value.uids) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: PJoinQueueRes) {
                ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 1, value.uids)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PJoinQueueRes {
                val uids = mutableListOf<Int>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // ProtoReader hands over packed elements one per nextTag, so a packed run
                        // and separate tag 1 entries both append here in order.
                        1 -> uids += ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PJoinQueueRes(
                    uids = uids,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction clears only the unknown fields; the uid list is passed through unchanged.
            override fun redact(value: PJoinQueueRes): PJoinQueueRes = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
