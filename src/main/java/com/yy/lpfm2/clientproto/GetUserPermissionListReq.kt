/*
 * Holds a string sid and a 64-bit uid as an immutable proto3 message, converted to and from bytes
 * by the companion ADAPTER. Changes go through copy, and the hash is cached in the base Message
 * after the first call. Encoding leaves out fields at their defaults, so encodedSize and encode
 * must skip the same fields, and bytes under unknown tags are carried in unknownFields and written
 * back after the known fields.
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
 * 获取用户权限列表
 */
class GetUserPermissionListReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserPermissionListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws, because this message has no builder; copy is the way to
   * derive a changed value.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPermissionListReq) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && uid == other.uid
  }

  /**
   * A cached 0 means "not computed yet", so a hash that really comes out as 0 is recomputed on
   * every call; fields are mixed with multiplier 37 in the order equals compares them.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both fields are always printed, even at defaults; sid "ab" and uid 5 print as
   * GetUserPermissionListReq{sid=ab, uid=5}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    return result.joinToString(prefix = "GetUserPermissionListReq{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): GetUserPermissionListReq = GetUserPermissionListReq(sid, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserPermissionListReq> = object :
        ProtoAdapter<GetUserPermissionListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserPermissionListReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserPermissionListReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // For sid "ab" and uid 5 this is 1 tag + 1 length + 2 bytes for field 1 and 1 tag + 1 varint
      // byte for field 2, so 6 plus any unknown bytes; a negative uid costs a 10-byte varint.
      override fun encodedSize(value: GetUserPermissionListReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserPermissionListReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      // Missing fields stay at their defaults, a repeated tag keeps its last value, and forEachTag
      // gathers the unrecognised tags into the returned bytes.
      override fun decode(reader: ProtoReader): GetUserPermissionListReq {
        var sid: String = ""
        var uid: Long = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserPermissionListReq(
          sid = sid,
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // No field is marked redacted, so only the unknown fields are dropped.
      override fun redact(value: GetUserPermissionListReq): GetUserPermissionListReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
