/*
 * Holds one role's id and its list of permission ids as an immutable proto3 message, and converts
 * it to and from bytes through the companion ADAPTER. Decoding gathers the fields and any
 * unrecognized tags, then hands them to the constructor. Encoding and encodedSize apply the same
 * skip rules, so the size they report matches the bytes written. Unrecognized tags are kept in
 * unknownFields, written again after the known fields, and counted in equals and hashCode.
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
import okio.ByteString

/**
 * 目标角色的权限点数据
 */
public class RoleInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val roleId: Int = 0,
  permissionId: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoleInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  /**
   * Tag 2 is written packed, so all ids share one length-delimited record; for example, [1, 2]
   * costs a key byte, a length byte and two value bytes, 4 bytes in all.
   */
  public val permissionId: List<Int> = immutableCopyOf("permissionId", permissionId)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Calling this always throws; Kotlin callers make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoleInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (roleId != other.roleId) return false
    if (permissionId != other.permissionId) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means the hash has not been computed yet, so a hash that works out to 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + roleId.hashCode()
      result = result * 37 + permissionId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """roleId=$roleId"""
    // roleId is always printed, even when it is 0, but an empty list is left out, so RoleInfo(5)
    // prints RoleInfo{roleId=5}.
    if (permissionId.isNotEmpty()) result += """permissionId=$permissionId"""
    return result.joinToString(prefix = "RoleInfo{", separator = ", ", postfix = "}")
  }

  public fun copy(
    roleId: Int = this.roleId,
    permissionId: List<Int> = this.permissionId,
    unknownFields: ByteString = this.unknownFields
  ): RoleInfo = RoleInfo(roleId, permissionId, unknownFields)

  public companion object {
    /**
     * protobuf 序列化器
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<RoleInfo> = object : ProtoAdapter<RoleInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoleInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.RoleInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: RoleInfo): Int {
        var size = value.unknownFields.size
        // Proto3 omits the default, so roleId 0 adds nothing, while roleId 3 adds a one-byte key
        // plus a one-byte varint, 2 bytes.
        if (value.roleId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.roleId)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.permissionId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoleInfo) {
        if (value.roleId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roleId)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.permissionId)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RoleInfo {
        var roleId: Int = 0
        val permissionId = mutableListOf<Int>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> roleId = ProtoAdapter.INT32.decode(reader)
            // Each element read is appended, so ids from repeated or split tag-2 records build up
            // in the order they arrive.
            2 -> permissionId.add(ProtoAdapter.INT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RoleInfo(
          roleId = roleId,
          permissionId = permissionId,
          unknownFields = unknownFields
        )
      }
      // Only the unknown fields are dropped; roleId and the permission ids stay as they are.
      override fun redact(value: RoleInfo): RoleInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
