/*
 * Defines the message pushed to a single client when a user's roles change, and the adapter that
 * turns it into protobuf bytes and back. The constructor copies the three role-id lists into
 * immutable lists, so an instance cannot change after it is built. The ADAPTER in the companion
 * works out the size, writes the fields in tag order and reads them back, keeping any tags it does
 * not know in unknownFields. Kotlin callers make changed values through copy, while equals and
 * hashCode compare every field, the unknown ones included.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 用户角色信息变更推送（单播）
 */
class UserRoleChangeUnicast(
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
    val operatorUid: Long = 0L,
    addedRoleId: List<Int> = emptyList(),
    removedRoleId: List<Int> = emptyList(),
    roleId: List<Int> = emptyList(),
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserRoleChangeUnicast, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED
    )
    /**
     * The list given to the constructor is copied here, so later changes to the caller's list do
     * not reach this message.
     */
    val addedRoleId: List<Int> = immutableCopyOf("addedRoleId", addedRoleId)

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED
    )
    val removedRoleId: List<Int> = immutableCopyOf("removedRoleId", removedRoleId)

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED
    )
    val roleId: List<Int> = immutableCopyOf("roleId", roleId)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers use copy instead, and any call to this throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserRoleChangeUnicast) return false
        // Unknown fields count toward equality, so two messages with the same known values but
        // different unread tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (operatorUid != other.operatorUid) return false
        if (addedRoleId != other.addedRoleId) return false
        if (removedRoleId != other.removedRoleId) return false
        if (roleId != other.roleId) return false
        if (extend != other.extend) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode field starts at 0 and stores the first result. A result that works out to 0
        // is computed again on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + operatorUid.hashCode()
            result = result * 37 + addedRoleId.hashCode()
            result = result * 37 + removedRoleId.hashCode()
            result = result * 37 + roleId.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """operatorUid=$operatorUid"""
        // Empty lists are left out of the text, while the strings and numbers always appear, even
        // at their default values.
        addedRoleId.takeIf { it.isNotEmpty() }?.let { result += """addedRoleId=$it""" }
        removedRoleId.takeIf { it.isNotEmpty() }?.let { result += """removedRoleId=$it""" }
        roleId.takeIf { it.isNotEmpty() }?.let { result += """roleId=$it""" }
        result += """extend=${sanitize(extend)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "UserRoleChangeUnicast{", separator = ", ", postfix = "}")
    }

    /**
     * Lists passed here go back through the constructor, which copies them again into immutable
     * lists.
     */
    fun copy(
      sid: String = this.sid,
      operatorUid: Long = this.operatorUid,
      addedRoleId: List<Int> = this.addedRoleId,
      removedRoleId: List<Int> = this.removedRoleId,
      roleId: List<Int> = this.roleId,
      extend: String = this.extend,
      timestamp: Long = this.timestamp,
      unknownFields: ByteString = this.unknownFields
    ): UserRoleChangeUnicast = UserRoleChangeUnicast(sid, operatorUid, addedRoleId, removedRoleId,
        roleId, extend, timestamp, unknownFields)

    companion object {
        // JvmField exposes the adapter as a static field, so Java code can reach it without going
        // through the companion.
        @JvmField
        val ADAPTER: ProtoAdapter<UserRoleChangeUnicast> = object : ProtoAdapter<UserRoleChangeUnicast>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserRoleChangeUnicast::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.UserRoleChangeUnicast", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must count the same bytes that encode writes. Fields at the proto3 default are
            // skipped in both. For example, sid "ab" adds one key byte, one length byte and two
            // data bytes, 4 in all, and an operatorUid of 0 adds nothing.
            override fun encodedSize(value: UserRoleChangeUnicast): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
                // No emptiness check is needed here, because the packed adapter gives 0 for an
                // empty list. For example, [1, 2] costs one key byte, one length byte and one byte
                // per small value, 4 in all.
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(3, value.addedRoleId)
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, value.removedRoleId)
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(5, value.roleId)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserRoleChangeUnicast) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 3, value.addedRoleId)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.removedRoleId)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 5, value.roleId)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timestamp)
                // Tags kept from an earlier decode are written after the known fields, so a
                // message passes through with them intact.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UserRoleChangeUnicast = decodeUnicast(reader)

            private fun decodeUnicast(reader: ProtoReader): UserRoleChangeUnicast {
                var sid: String = ""
                val addedRoleId = mutableListOf<Int>()
                val removedRoleId = mutableListOf<Int>()
                val roleId = mutableListOf<Int>()
                var operatorUid: Long = 0
                var extend: String = ""
                var timestamp: Long = 0
                // beginMessage returns a token that must be handed to
                // endMessageAndGetUnknownFields once nextTag returns -1 at the end of the message.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
                        // Each value read under tags 3, 4 or 5 is appended, so repeated
                        // occurrences build up in the order they arrive. A single field like sid
                        // keeps only the last value it reads.
                        3 -> addedRoleId.add(ProtoAdapter.INT32.decode(reader))
                        4 -> removedRoleId.add(ProtoAdapter.INT32.decode(reader))
                        5 -> roleId.add(ProtoAdapter.INT32.decode(reader))
                        6 -> extend = ProtoAdapter.STRING.decode(reader)
                        7 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Tags that the when did not match were read through readUnknownField and come
                // back here as bytes.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return UserRoleChangeUnicast(sid, operatorUid, addedRoleId, removedRoleId, roleId, extend, timestamp, unknownFields)
            }

            // Only unknownFields are cleared, and every known field, sid and extend included, is
            // kept as it is.
            override fun redact(value: UserRoleChangeUnicast): UserRoleChangeUnicast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // The version number used for Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }
}
