/*
 * Models a proto3 request as an immutable Wire message holding one 64-bit inviteId plus
 * unrecognised fields, with the companion ADAPTER converting it to and from bytes. A zero inviteId
 * is never written, and an absent field decodes back to 0, so 0 cannot be told apart from a value
 * that was never set.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class ReportReceiveInviteLiveInterconnectReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val inviteId: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReportReceiveInviteLiveInterconnectReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin and always throws; use copy to derive changed values.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportReceiveInviteLiveInterconnectReq) return false
        return unknownFields == other.unknownFields
                && inviteId == other.inviteId
    }

    /**
     * The hash is cached in super.hashCode, with 0 meaning uncomputed, and is
     * unknownFields.hashCode()*37 + inviteId.hashCode().
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + inviteId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // inviteId is always printed, even when it is 0.
        result += """inviteId=$inviteId"""
        return result.joinToString(prefix = "ReportReceiveInviteLiveInterconnectReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        inviteId: Long = this.inviteId,
        unknownFields: ByteString = this.unknownFields
    ): ReportReceiveInviteLiveInterconnectReq = ReportReceiveInviteLiveInterconnectReq(inviteId, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportReceiveInviteLiveInterconnectReq> = object : ProtoAdapter<ReportReceiveInviteLiveInterconnectReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReportReceiveInviteLiveInterconnectReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq", 
            Syntax.PROTO_3, 
            null
        ) {
            // Example: inviteId 5 costs one key byte plus one varint byte, 2 bytes on top of
            // unknownFields. A negative inviteId takes a 10-byte varint because INT64 is not
            // zigzag-encoded, so it costs 11 bytes.
            override fun encodedSize(value: ReportReceiveInviteLiveInterconnectReq): Int {
                var size = value.unknownFields.size
                if (value.inviteId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.inviteId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReportReceiveInviteLiveInterconnectReq) {
                if (value.inviteId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.inviteId)
                writer.writeBytes(value.unknownFields)
            }

            // Decoding an empty buffer yields inviteId 0 with empty unknownFields, and if tag 1
            // repeats, the last value read is kept.
            override fun decode(reader: ProtoReader): ReportReceiveInviteLiveInterconnectReq {
                var inviteId = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inviteId = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportReceiveInviteLiveInterconnectReq(
                    inviteId = inviteId,
                    unknownFields = unknownFields
                )
            }
            // With no nested messages, redacting only drops unknownFields and leaves inviteId
            // unchanged.
            override fun redact(value: ReportReceiveInviteLiveInterconnectReq): ReportReceiveInviteLiveInterconnectReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
