/*
 * Records a relation between two user ids, an operator and an opposite party, plus an integer
 * status, as a proto3 message that the companion ADAPTER encodes and decodes. Each field treats
 * zero as absent: encode and encodedSize skip zeros, and decode starts every local at zero, so a
 * zero value and a missing tag produce the same instance. Unrecognized tags pass through as
 * unknownFields. These are compared in equals, folded into the cached hash, and appended after the
 * known fields on encode.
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

class FriendRelationshipFlag(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val operatorUid: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val oppositeUid: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val status: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendRelationshipFlag, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws if reached from Java; Kotlin code cannot see this method and uses copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FriendRelationshipFlag) return false
        // Checked before the known fields, so messages that differ only in preserved unknown bytes
        // are unequal even when every id and status matches.
        if (unknownFields != other.unknownFields) return false
        if (operatorUid != other.operatorUid) return false
        if (oppositeUid != other.oppositeUid) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value lives in the base class, where zero marks it as not yet computed, so a
        // hash that really is zero is recomputed on each call with the same outcome.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + oppositeUid.hashCode()
            result = result * 37 + status.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """operatorUid=$operatorUid"""
        result += """oppositeUid=$oppositeUid"""
        result += """status=$status"""
        // All three fields print, including zeros, because none is nullable; a default instance
        // prints operatorUid=0, oppositeUid=0 and status=0 inside the braces.
        return result.joinToString(prefix = "FriendRelationshipFlag{", separator = ", ", postfix = "}")
    }

    fun copy(
        operatorUid: Long = this.operatorUid,
        oppositeUid: Long = this.oppositeUid,
        status: Int = this.status,
        unknownFields: ByteString = this.unknownFields
    ): FriendRelationshipFlag = FriendRelationshipFlag(operatorUid, oppositeUid, status, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FriendRelationshipFlag> = object : ProtoAdapter<FriendRelationshipFlag>(
            FieldEncoding.LENGTH_DELIMITED, 
            FriendRelationshipFlag::class, 
            "type.googleapis.com/com.yy.spf.proto.FriendRelationshipFlag", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must return exactly the byte count encode writes. With operatorUid = 1, oppositeUid
            // = 300 and status = 2 it returns 2 + 3 + 2 = 7 bytes: each tag takes one byte, and
            // 300 needs a two-byte varint. A negative status costs 11 bytes, as INT32 sign-extends
            // negatives to ten-byte varints.
            override fun encodedSize(value: FriendRelationshipFlag): Int {
                var size = value.unknownFields.size
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
                if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.oppositeUid)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FriendRelationshipFlag) {
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
                if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.oppositeUid)
                // Fields go out in tag order followed by the unknown bytes, so re-encoding a
                // decoded message puts unknown fields after the known ones wherever they first
                // appeared.
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FriendRelationshipFlag {
                var operatorUid: Long = 0L
                var oppositeUid: Long = 0L
                var status: Int = 0
                // A tag seen twice keeps its last value; any tag other than 1, 2 or 3 is copied
                // into the returned unknownFields bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
                        3 -> status = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FriendRelationshipFlag(
                    operatorUid = operatorUid,
                    oppositeUid = oppositeUid,
                    status = status,
                    unknownFields = unknownFields
                )
            }
            // No field here is marked for redaction, so the copy keeps all three values and only
            // drops the unknown fields.
            override fun redact(value: FriendRelationshipFlag): FriendRelationshipFlag = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
