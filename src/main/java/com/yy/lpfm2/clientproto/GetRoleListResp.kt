/*
 * Holds the reply that lists role entries together with a nested base response, and converts it to
 * and from proto3 bytes through Wire. Instances are immutable; copy builds a changed one. ADAPTER
 * drives all I/O. decode fills a local list and nullable reference from the tags and then calls
 * the constructor. encode writes the base response only when present, then every list element,
 * then the unknown bytes. encodedSize must count the same pieces.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * 获取节目组成员列表响应
 */
public class GetRoleListResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  roleInfo: List<RoleInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoleListResp, Nothing>(ADAPTER, unknownFields) {
  /**
   *
   * 节目组成员列表
   */
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.RoleInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor argument becomes an immutable list, so the caller's list can change later
   * without affecting this message. A null element makes immutableCopyOf throw with roleInfo named
   * in the error.
   */
  public val roleInfo: List<RoleInfo> = immutableCopyOf("roleInfo", roleInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoleListResp) return false
    // Unknown bytes take part in equality, so replies that agree on both known fields can still
    // differ.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (roleInfo != other.roleInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited cache treats 0 as not computed, so a hash that is truly 0 is recomputed each
    // call. Multiplier 37 folds in the same fields equals compares.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + roleInfo.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // Both fields are omitted when unset, so a default reply prints as GetRoleListResp{}.
    if (roleInfo.isNotEmpty()) result += """roleInfo=$roleInfo"""
    return result.joinToString(prefix = "GetRoleListResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    roleInfo: List<RoleInfo> = this.roleInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetRoleListResp = GetRoleListResp(baseResp, roleInfo, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoleListResp> = object :
        ProtoAdapter<GetRoleListResp>(
      FieldEncoding.LENGTH_DELIMITED,
      GetRoleListResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetRoleListResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: GetRoleListResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Each role entry is sized as its own tag-2 record, so an empty list contributes nothing.
        size += RoleInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.roleInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRoleListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        RoleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.roleInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetRoleListResp {
        var baseResp: BaseResp? = null
        val roleInfo = mutableListOf<RoleInfo>()
        // Each tag-2 record appends one entry in wire order, and a repeated tag 1 replaces the
        // earlier baseResp instead of merging. Unrecognised tags are kept as unknown bytes for
        // re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> roleInfo.add(RoleInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoleListResp(
          baseResp = baseResp,
          roleInfo = roleInfo,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into baseResp and each role entry and drops the unknown bytes.
      override fun redact(value: GetRoleListResp): GetRoleListResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        roleInfo = value.roleInfo.redactElements(RoleInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
