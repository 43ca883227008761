/*
 * Holds a single string sid as an immutable proto3 message, with the companion ADAPTER converting
 * it to and from bytes. An empty sid is left out of the encoding, so encodedSize and encode must
 * skip it under the same condition. Bytes under unknown tags are kept in unknownFields and written
 * back after sid, and the hash is cached in the base Message.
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
 * 获取频道中有特殊权限的用户
 */
class GetUserWhoHasRoleInChannelReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserWhoHasRoleInChannelReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws, since there is no builder; copy is the way to derive a
   * changed value.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserWhoHasRoleInChannelReq) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
  }

  /**
   * Caches the result, but a computed value of exactly 0 is not remembered and gets recomputed
   * each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * sid is always printed, even when empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetUserWhoHasRoleInChannelReq{", separator = ", ", postfix =
        "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields):
      GetUserWhoHasRoleInChannelReq = GetUserWhoHasRoleInChannelReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserWhoHasRoleInChannelReq> = object :
        ProtoAdapter<GetUserWhoHasRoleInChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserWhoHasRoleInChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // For sid "abc" this is 1 tag + 1 length + 3 bytes = 5, plus the size of any unknown bytes.
      override fun encodedSize(value: GetUserWhoHasRoleInChannelReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserWhoHasRoleInChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      // A missing sid decodes as empty, and if tag 1 appears twice the later value wins; every
      // other tag is kept raw.
      override fun decode(reader: ProtoReader): GetUserWhoHasRoleInChannelReq {
        var sid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserWhoHasRoleInChannelReq(sid = sid, unknownFields = unknownFields)
      }
      // No field is marked redacted, so sid stays and only unknown fields are removed.
      override fun redact(value: GetUserWhoHasRoleInChannelReq): GetUserWhoHasRoleInChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
