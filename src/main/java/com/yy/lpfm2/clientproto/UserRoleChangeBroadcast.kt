/*
 * Defines a proto3 wire message announcing a change to a user's roles: a session string, the
 * affected and acting user ids, three packed int32 role lists, an extra string and a timestamp.
 * The companion ADAPTER is the single path between bytes and instances: decode collects fields
 * into locals, then calls the constructor, and encode and encodedSize walk the same fields in tag
 * order with the same default checks. Instances are immutable; new values come from copy, which
 * reruns the constructor. Tags the decoder does not recognise are kept in unknownFields, so they
 * take part in equality and are written back on encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor takes the three role lists as plain parameters so the class bodies below can
 * store defensive immutable copies under the same names; the other fields are stored directly.
 */
class UserRoleChangeBroadcast(
    @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
)
    val sid: String = "",
    @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
)
    val uid: Long = 0L,
    @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
)
    val operatorUid: Long = 0L,
    addedRoleId: List<Int> = emptyList(),
    removedRoleId: List<Int> = emptyList(),
    roleId: List<Int> = emptyList(),
    @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
)
    val extend: String = "",
    @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
)
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserRoleChangeBroadcast, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
)
    /**
     * immutableCopyOf snapshots the caller's list, so later changes to a mutable list passed in
     * (such as the one decode builds) cannot alter this message.
     */
    val addedRoleId: List<Int> = immutableCopyOf("addedRoleId", addedRoleId)

    @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
)
    val removedRoleId: List<Int> = immutableCopyOf("removedRoleId", removedRoleId)

    @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
)
    val roleId: List<Int> = immutableCopyOf("roleId", roleId)

    @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
)
    /**
     * Builders are not used in Kotlin; this is hidden from Kotlin callers and fails with
     * AssertionError if reached.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserRoleChangeBroadcast) return false
        // unknownFields is compared as well, so two messages with equal known fields but different
        // unrecognised bytes are not equal.
        return unknownFields == other.unknownFields
        && sid == other.sid
        && uid == other.uid
        && operatorUid == other.operatorUid
        && addedRoleId == other.addedRoleId
        && removedRoleId == other.removedRoleId
        && roleId == other.roleId
        && extend == other.extend
        && timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, where 0 means not computed yet; a message whose
        // hash really is 0 recomputes it on every call, which gives the same result.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + addedRoleId.hashCode()
            result = result * 37 + removedRoleId.hashCode()
            result = result * 37 + roleId.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + timestamp.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """uid=$uid"""
        result += """operatorUid=$operatorUid"""
        // Empty role lists are left out of the text, while scalars always appear even at their
        // defaults; sanitize is applied only to the two strings.
        if (addedRoleId.isNotEmpty()) result += """addedRoleId=$addedRoleId"""
        if (removedRoleId.isNotEmpty()) result += """removedRoleId=$removedRoleId"""
        if (roleId.isNotEmpty()) result += """roleId=$roleId"""
        result += """extend=${sanitize(extend)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "UserRoleChangeBroadcast{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so copy(uid = 7) changes only uid; the lists
     * are copied again by the constructor.
     */
    fun copy(
        sid: String = this.sid,
        uid: Long = this.uid,
        operatorUid: Long = this.operatorUid,
        addedRoleId: List<Int> = this.addedRoleId,
        removedRoleId: List<Int> = this.removedRoleId,
        roleId: List<Int> = this.roleId,
        extend: String = this.extend,
        timestamp: Long = this.timestamp,
        unknownFields: ByteString = this.unknownFields
    ): UserRoleChangeBroadcast = UserRoleChangeBroadcast(sid, uid, operatorUid, addedRoleId, removedRoleId, roleId,
            extend, timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserRoleChangeBroadcast> = object : ProtoAdapter<UserRoleChangeBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserRoleChangeBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UserRoleChangeBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
            // Must agree byte for byte with encode: the same fields are skipped when at their
            // proto3 defaults. Example: sid "ab" and uid 5 with all else default gives 4 bytes for
            // sid (key, length, two bytes) plus 2 for uid (key, one-byte varint), 6 in total.
            override fun encodedSize(value: UserRoleChangeBroadcast): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.operatorUid)
                // Role lists are added without a default check; the packed adapter contributes
                // nothing for an empty list.
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, value.addedRoleId)
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(5, value.removedRoleId)
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(6, value.roleId)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.extend)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserRoleChangeBroadcast) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.operatorUid)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.addedRoleId)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 5, value.removedRoleId)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 6, value.roleId)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.extend)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.timestamp)
                // Unknown fields go last, after all known tags, so re-encoding a decoded message
                // keeps the bytes it did not understand.
                writer.writeBytes(value.unknownFields)
            }

            // Scalar locals start at proto3 defaults, so a missing tag yields "" or 0; if a scalar
            // tag occurs more than once, the last value wins.
            override fun decode(reader: ProtoReader): UserRoleChangeBroadcast {
                var sid: String = ""
                var uid: Long = 0L
                var operatorUid: Long = 0L
                val addedRoleId = mutableListOf<Int>()
                val removedRoleId = mutableListOf<Int>()
                val roleId = mutableListOf<Int>()
                var extend: String = ""
                var timestamp: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.INT64.decode(reader)
                        3 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        // Each decode call adds one element, so values accumulate across repeated
                        // occurrences of the tag.
                        4 -> addedRoleId.add(ProtoAdapter.INT32.decode(reader))
                        5 -> removedRoleId.add(ProtoAdapter.INT32.decode(reader))
                        6 -> roleId.add(ProtoAdapter.INT32.decode(reader))
                        7 -> extend = ProtoAdapter.STRING.decode(reader)
                        8 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserRoleChangeBroadcast(
                    sid = sid,
                    uid = uid,
                    operatorUid = operatorUid,
                    addedRoleId = addedRoleId,
                    removedRoleId = removedRoleId,
                    roleId = roleId,
                    extend = extend,
                    timestamp = timestamp,
                    unknownFields = unknownFields
                )
            }
            // Only unknownFields is stripped; every declared field, including sid and extend,
            // survives redaction.
            override fun redact(value: UserRoleChangeBroadcast): UserRoleChangeBroadcast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
