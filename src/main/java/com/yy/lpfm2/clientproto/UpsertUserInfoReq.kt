/*
 * Carries an optional UserInfo at tag 1 as a proto3 message and serializes it with the companion
 * ADAPTER. Any bytes under other tags are kept as unknownFields and written back after the user
 * field. encodedSize, encode and decode all treat tag 1 alone as known, and they must stay in step
 * if a field is added. equals, hashCode, toString and copy all cover the same pair of values, user
 * and unknownFields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class UpsertUserInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val user: UserInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpsertUserInfoReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This is disabled for Kotlin callers, and any call that reaches it throws AssertionError
   * instead of returning a builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpsertUserInfoReq) return false
    return unknownFields == other.unknownFields
        && user == other.user
  }

  override fun hashCode(): Int {
    // The result is stored in the inherited hashCode field after the first computation, so later
    // calls reuse it. This is sound only because both inputs are immutable vals.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null user leaves the list empty, which prints as "UpsertUserInfoReq{}". unknownFields
    // never appear in the output.
    if (user != null) result += """user=$user"""
    return result.joinToString(prefix = "UpsertUserInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(user: UserInfo? = this.user, unknownFields: ByteString = this.unknownFields):
      UpsertUserInfoReq = UpsertUserInfoReq(user, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpsertUserInfoReq> = object : ProtoAdapter<UpsertUserInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpsertUserInfoReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpsertUserInfoReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpsertUserInfoReq): Int {
        var size = value.unknownFields.size
        // A null user contributes no bytes, which matches encode writing nothing for it. The tag
        // and length prefix are included through encodedSizeWithTag.
        if (value.user != null) size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.user)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpsertUserInfoReq) {
        if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpsertUserInfoReq {
        var user: UserInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces an earlier one, so a duplicated field keeps only its last
            // value.
            1 -> user = UserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpsertUserInfoReq(
          user = user,
          unknownFields = unknownFields
        )
      }

      // Redaction is delegated to UserInfo's adapter, and unknown bytes are dropped because
      // nothing in them can be checked for fields that need redacting.
      override fun redact(value: UpsertUserInfoReq): UpsertUserInfoReq = value.copy(
        user = value.user?.let(UserInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
