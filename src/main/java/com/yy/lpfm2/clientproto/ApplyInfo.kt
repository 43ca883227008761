/*
 * Holds a proto3 message made of an optional UserInfo and an extend string, plus any fields the
 * decoder did not recognise. Its companion ADAPTER converts instances to and from the wire format.
 * Writing calls encodedSize and then encode, and both skip the same default-valued fields, so the
 * computed length matches the bytes written. equals and hashCode also cover the unknown bytes.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class ApplyInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val user: UserInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplyInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A stored hash of 0 means the hash has not been computed yet, so a message whose hash really
    // is 0 is recomputed on every call. Fields are folded in declaration order with multiplier 37.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null user is left out entirely, while extend is printed even when empty, after passing
    // through sanitize.
    if (user != null) result += """user=$user"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "ApplyInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApplyInfo> = object : ProtoAdapter<ApplyInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplyInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ApplyInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ApplyInfo): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.user)
        // An empty extend is not counted, matching encode, because proto3 omits identity values.
        // For extend "ab" this adds one key byte, one length byte and two data bytes, 4 in all.
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ApplyInfo) {
        if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ApplyInfo {
        var user: UserInfo? = null
        var extend: String = ""
        // forEachTag returns the raw bytes of every tag not handled here. A repeated tag
        // overwrites the earlier value, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user = UserInfo.ADAPTER.decode(reader)
            2 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplyInfo(
          user = user,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // The nested user goes through its own adapter's redact, and the unknown fields are
      // discarded.
      override fun redact(value: ApplyInfo): ApplyInfo = ApplyInfo(
          user = value.user?.let(UserInfo.ADAPTER::redact),
          extend = value.extend,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
