/*
 * Represents a request naming an operator uid and an opposite uid, both int64, and serializes it
 * as a proto3 message through the Wire ADAPTER in the companion. Fields equal to 0 are skipped on
 * encode and default to 0 on decode, so a zero uid and a missing one cannot be told apart after a
 * round trip. Unrecognized tags read during decode are kept and written back after the known
 * fields. The equals and hashCode methods include those unknown bytes as well as both uids.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Both uids default to 0L, which is also the value that encode leaves out.
 */
class DeleteFriendReq(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val operatorUid: Long = 0L,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val oppositeUid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteFriendReq, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeleteFriendReq) return false
        return unknownFields == other.unknownFields
                && operatorUid == other.operatorUid
                && oppositeUid == other.oppositeUid
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Field hashes are folded in with a factor of 37 after the unknown bytes' hash. The
            // result is cached in the inherited hashCode field, and a true result of 0 is
            // recomputed on every call.
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + oppositeUid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the list messages, both uids are always printed, zero or not, e.g.
        // DeleteFriendReq{operatorUid=0, oppositeUid=7}.
        result += """operatorUid=$operatorUid"""
        result += """oppositeUid=$oppositeUid"""
        return result.joinToString(
            prefix = "DeleteFriendReq{", separator = ", ", postfix = "}"
        )
    }

    fun copy(
        operatorUid: Long = this.operatorUid,
        oppositeUid: Long = this.oppositeUid,
        unknownFields: ByteString = this.unknownFields
    ): DeleteFriendReq = DeleteFriendReq(operatorUid, oppositeUid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<DeleteFriendReq> = object : ProtoAdapter<DeleteFriendReq>(
            FieldEncoding.LENGTH_DELIMITED,
            DeleteFriendReq::class,
            "type.googleapis.com/com.yy.spf.proto.DeleteFriendReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: DeleteFriendReq): Int {
                var size = value.unknownFields.size
                // A uid of 5 adds two bytes, one key byte and one varint byte, and 300 adds three.
                // A negative uid takes a ten-byte varint, so the known fields add between 0 and 22
                // bytes to the unknown-byte count.
                if (value.operatorUid != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
                if (value.oppositeUid != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.oppositeUid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DeleteFriendReq) {
                // These zero checks mirror encodedSize, so the bytes written match the size
                // reported for framing.
                if (value.operatorUid != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
                if (value.oppositeUid != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.oppositeUid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DeleteFriendReq {
                var operatorUid = 0L
                var oppositeUid = 0L
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // Assignment means that if tag 1 appears more than once, the last value
                        // read wins.
                        1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return DeleteFriendReq(
                    operatorUid = operatorUid,
                    oppositeUid = oppositeUid,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown bytes; both uids stay visible.
            override fun redact(value: DeleteFriendReq): DeleteFriendReq =
                value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
