/*
 * Holds a user id and a remark string as a proto3 message, and the companion ADAPTER turns
 * instances into wire bytes and back. Both fields treat their defaults, 0 and the empty string, as
 * unset: encode and encodedSize skip them, and decode starts from them. A default field therefore
 * survives a round trip unchanged while writing no bytes. Tags other than 1 and 2 are kept
 * verbatim as unknownFields and written back after the known fields.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class FriendInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val remark: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin, and calling it throws AssertionError; use copy to derive a changed
     * instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FriendInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (remark != other.remark) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with a factor of 37 in declaration order, so reordering
            // these lines changes hash values but not equality.
            result = result * 37 + uid.hashCode()
            result = result * 37 + remark.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=$uid"""
        // sanitize is applied only to the string field, while uid prints as a plain number; both
        // fields print even when they hold defaults.
        result += """remark=${sanitize(remark)}"""
        return result.joinToString(prefix = "FriendInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        uid: Long = this.uid,
        remark: String = this.remark,
        unknownFields: ByteString = this.unknownFields
    ): FriendInfo = FriendInfo(uid, remark, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FriendInfo> = object : ProtoAdapter<FriendInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            FriendInfo::class, 
            "type.googleapis.com/com.yy.spf.proto.FriendInfo", 
            Syntax.PROTO_3, 
            null
        ) {
            // For uid = 5 and an empty remark this returns 2: one byte for the field 1 tag and one
            // varint byte for 5. A negative uid costs 11 bytes, because INT64 writes negatives as
            // ten-byte varints.
            override fun encodedSize(value: FriendInfo): Int {
                var size = value.unknownFields.size
                if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
                if (value.remark != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.remark)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FriendInfo) {
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
                if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remark)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FriendInfo {
                var uid: Long = 0L
                var remark: String = ""
                // A field that arrives more than once keeps its last value. The locals start at
                // the same defaults the constructor uses, so a message with neither tag decodes
                // equal to FriendInfo().
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.INT64.decode(reader)
                        2 -> remark = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FriendInfo(
                    uid = uid,
                    remark = remark,
                    unknownFields = unknownFields
                )
            }
            // Neither known field is marked for redaction, so only the unknown fields are removed
            // and uid and remark are kept as they are.
            override fun redact(value: FriendInfo): FriendInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
