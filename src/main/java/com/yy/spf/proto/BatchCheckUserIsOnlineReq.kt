/*
 * Holds a list of int64 uids and converts it to and from protobuf bytes through the Wire ADAPTER
 * in the companion. The constructor stores the list and any unrecognized bytes. Encode writes the
 * uids under tag 1 in packed form, followed by the unknown bytes, and decode reverses that. Decode
 * keeps unrecognized tags so a round trip does not lose them. A changed instance is built with
 * copy, since newBuilder is hidden and throws.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class BatchCheckUserIsOnlineReq(
    uids: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchCheckUserIsOnlineReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * PACKED means the whole list goes out as one length-delimited tag-1 record: for [1, 2] that
     * is one key byte, one length byte and two varint bytes, four bytes in all.
     */
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 1,
        label = WireField.Label.PACKED
    )
    val uids: List<Long> = immutableCopyOf("uids", uids)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchCheckUserIsOnlineReq) return false
        return unknownFields == other.unknownFields
                && uids == other.uids
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result and 0 means not yet computed, so a hash
        // that really is 0 is recomputed on every call.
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
        // An empty list is left out, so a request with no uids prints as
        // BatchCheckUserIsOnlineReq{}.
        if (uids.isNotEmpty()) result += """uids=$uids"""
        return result.joinToString(
            prefix = "BatchCheckUserIsOnlineReq{", separator = ", ", postfix = "}"
        )
    }

    fun copy(
        uids: List<Long> = this.uids,
        unknownFields: ByteString = this.unknownFields
    ): BatchCheckUserIsOnlineReq = BatchCheckUserIsOnlineReq(uids, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchCheckUserIsOnlineReq> =
            object : ProtoAdapter<BatchCheckUserIsOnlineReq>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchCheckUserIsOnlineReq::class,
                "type.googleapis.com/com.yy.spf.proto.BatchCheckUserIsOnlineReq",
                Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: BatchCheckUserIsOnlineReq): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uids)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: BatchCheckUserIsOnlineReq) {
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uids)
                    // Unknown bytes go after the known field, so tags this class does not
                    // recognize are passed through when the message is re-encoded.
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): BatchCheckUserIsOnlineReq {
                    val uids = mutableListOf<Long>()
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // Each decoded value is appended rather than assigned, so repeated
                            // tag-1 entries accumulate in the order they arrive.
                            1 -> uids += ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return BatchCheckUserIsOnlineReq(
                        uids = uids,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped; the uids are kept as they are.
                override fun redact(value: BatchCheckUserIsOnlineReq): BatchCheckUserIsOnlineReq =
                    value.copy(unknownFields = ByteString.EMPTY)
            }
    }
}
