/*
 * Holds one proto3 message with four scalar fields and converts it to and from protobuf bytes
 * through the companion ADAPTER, which the constructor hands to the Wire Message base along with
 * any unread bytes. A field equal to its default ("" or 0) is left out when writing, so it decodes
 * the same as an absent field. Tags the decoder does not recognise are kept as unknownFields and
 * written back after the known fields.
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
 * 禁言通知
 */
class UserBannedUnicast(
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
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val reason: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserBannedUnicast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not offered: the method is hidden from Kotlin and throws if reached, so changed
   * values come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserBannedUnicast) return false
    // Unknown bytes count toward equality, so two messages with the same four fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (operatorUid != other.operatorUid) return false
    if (reason != other.reason) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the base-class field; a computed value of 0 cannot be told from "not
    // yet computed", so it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes the string so that its content cannot be mistaken for the braces or ", "
    // separators of this layout.
    result += """sid=${sanitize(sid)}"""
    result += """operatorUid=$operatorUid"""
    result += """reason=${sanitize(reason)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "UserBannedUnicast{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps its current value, including unknownFields; redact relies on this
   * to drop only the unknown bytes.
   */
  fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): UserBannedUnicast = UserBannedUnicast(sid, operatorUid, reason, timestamp, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UserBannedUnicast> = object : ProtoAdapter<UserBannedUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserBannedUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UserBannedUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UserBannedUnicast): Int {
        var size = value.unknownFields.size
        // These checks must match encode exactly; for example, sid "ab" costs 1 tag byte + 1
        // length byte + 2 = 4 bytes, and an empty sid adds nothing.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.operatorUid)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
        // INT64 is a plain varint, so a negative timestamp takes 10 bytes plus the tag byte.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserBannedUnicast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        // Unknown bytes go after the known fields, which keeps tags this class cannot read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UserBannedUnicast {
        var sid: String = ""
        var operatorUid: Long = 0L
        var reason: String = ""
        var timestamp: Long = 0L
        // forEachTag reads until the message ends and returns the bytes kept by readUnknownField;
        // a tag seen twice keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            3 -> reason = ProtoAdapter.STRING.decode(reader)
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserBannedUnicast(
          sid = sid,
          operatorUid = operatorUid,
          reason = reason,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // Only unknownFields is cleared; all four known fields are kept.
      override fun redact(value: UserBannedUnicast): UserBannedUnicast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
