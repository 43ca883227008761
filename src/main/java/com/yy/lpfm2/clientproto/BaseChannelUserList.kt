/*
 * Holds a proto3 message with a string sid, an int roleId and a list of 64-bit uid values, and
 * converts it to and from protobuf bytes through the companion ADAPTER. Construction snapshots uid
 * and copy builds a new instance, so a message is never changed after it is created. Encoding
 * skips default scalars, and decoding rebuilds the message through the constructor, keeping
 * unrecognised tags in unknownFields so they are written back out.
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

class BaseChannelUserList(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val roleId: Int = 0,
  uid: List<Long> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BaseChannelUserList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.PACKED
  )
  /**
   * Takes an unmodifiable snapshot, so later changes to the caller's list, such as the decoder's
   * mutable buffer, cannot alter this message.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, and the hidden deprecation keeps Kotlin callers off it; copy is the way to
   * derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseChannelUserList) return false
    // Unknown fields count toward equality, so messages that match on sid, roleId and uid but
    // carry different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (roleId != other.roleId) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + roleId.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """roleId=$roleId"""
    // An empty uid list is left out of the text, but sid and roleId always appear, even at their
    // defaults.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "BaseChannelUserList{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    roleId: Int = this.roleId,
    uid: List<Long> = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): BaseChannelUserList = BaseChannelUserList(sid, roleId, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseChannelUserList> = object : ProtoAdapter<BaseChannelUserList>(
      FieldEncoding.LENGTH_DELIMITED, 
      BaseChannelUserList::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BaseChannelUserList", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: BaseChannelUserList): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.roleId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.roleId)
        // No emptiness guard is needed, because the packed adapter gives 0 for an empty list. A
        // non-empty list is sized as one length-delimited field holding every value.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(3, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BaseChannelUserList) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.roleId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.roleId)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 3, value.uid)
        // Unknown bytes go after the known tags, so anything this adapter does not understand
        // survives a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BaseChannelUserList {
        var sid: String = ""
        var roleId: Int = 0
        val uid = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> roleId = ProtoAdapter.INT32.decode(reader)
            // Each decoded value is appended, so repeated occurrences of tag 3 build up the list
            // in input order.
            3 -> uid.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BaseChannelUserList(
          sid = sid,
          roleId = roleId,
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are dropped; sid, roleId and uid carry over unchanged.
      override fun redact(value: BaseChannelUserList): BaseChannelUserList = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
