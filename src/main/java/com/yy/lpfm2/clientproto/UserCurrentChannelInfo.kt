/*
 * Holds one proto3 message carrying a uid and an sid, and converts it to and from protobuf bytes
 * through the companion ADAPTER. A zero uid or empty sid is not written, and a missing tag decodes
 * to that same default, so defaults survive a round trip unchanged. Unrecognised tags are kept as
 * unknownFields, written back after the two known fields, and counted in equals and hashCode.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 用户当前所在频道信息
 */
class UserCurrentChannelInfo(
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
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserCurrentChannelInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserCurrentChannelInfo) return false
    // Messages with equal uid and sid still differ if their unrecognised bytes differ.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A computed value of 0 looks like "not cached", so in that case the hash is rebuilt on every
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    // Only the string is escaped; uid is printed as a bare number.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "UserCurrentChannelInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep current values, unknownFields included.
   */
  fun copy(
    uid: Long = this.uid,
    sid: String = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): UserCurrentChannelInfo = UserCurrentChannelInfo(uid, sid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UserCurrentChannelInfo> = object : ProtoAdapter<UserCurrentChannelInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserCurrentChannelInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UserCurrentChannelInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UserCurrentChannelInfo): Int {
        var size = value.unknownFields.size
        // For example, uid 1 costs 1 tag byte + 1 varint byte = 2 bytes, and uid 0 costs nothing,
        // matching the skip in encode.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserCurrentChannelInfo) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        // Appending the unknown bytes last lets tags this class cannot read pass through
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UserCurrentChannelInfo {
        var uid: Long = 0L
        var sid: String = ""
        // Fields whose tags never appear keep the defaults set above; a repeated tag overwrites
        // the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserCurrentChannelInfo(
          uid = uid,
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Redaction drops only the unknown bytes; uid and sid are kept.
      override fun redact(value: UserCurrentChannelInfo): UserCurrentChannelInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
