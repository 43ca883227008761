/*
 * Holds an optional BaseResp and a list of int permission ids as an immutable proto3 message, with
 * the companion ADAPTER doing the byte conversion. BaseResp is written as a nested message through
 * its own adapter, and the id list uses packed encoding, so all ids share one length-prefixed
 * field. Bytes under unknown tags survive a decode and re-encode in unknownFields, and the hash is
 * cached in the base Message after the first call.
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
 * 响应
 */
class GetUserPermissionListResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  permissionId: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserPermissionListResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  /**
   * Stored through Wire's immutableCopyOf rather than as passed, so decode can hand over its
   * growing mutable list without the message exposing it for mutation.
   */
  val permissionId: List<Int> = immutableCopyOf("permissionId", permissionId)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPermissionListResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && permissionId == other.permissionId
  }

  /**
   * A null baseResp adds 0. A cached 0 means "not yet computed", so a true hash of 0 is recomputed
   * each time.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + permissionId.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Unlike the request types, fields are printed only when set: a null baseResp and an empty list
   * give GetUserPermissionListResp{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (permissionId.isNotEmpty()) result += """permissionId=$permissionId"""
    return result.joinToString(prefix = "GetUserPermissionListResp{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    permissionId: List<Int> = this.permissionId,
    unknownFields: ByteString = this.unknownFields
  ): GetUserPermissionListResp = GetUserPermissionListResp(baseResp, permissionId, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserPermissionListResp> = object :
        ProtoAdapter<GetUserPermissionListResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserPermissionListResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserPermissionListResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserPermissionListResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Needs no emptiness guard, because a packed empty list adds no bytes; ids [1, 300] add 1
        // tag + 1 length + 1 + 2 varint bytes = 5.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.permissionId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserPermissionListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Runs after baseResp and before the unknown bytes, matching the order the sizes are added
        // in encodedSize.
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.permissionId)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserPermissionListResp {
        var baseResp: BaseResp? = null
        val permissionId = mutableListOf<Int>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // The reader reports each packed element as its own tag-2 visit, so one id is appended
            // per visit, and unpacked input is accepted the same way.
            2 -> permissionId.add(ProtoAdapter.INT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserPermissionListResp(
          baseResp = baseResp,
          permissionId = permissionId,
          unknownFields = unknownFields
        )
      }
      // The nested BaseResp is redacted through its own adapter, unknown fields are dropped, and
      // the id list is kept.
      override fun redact(value: GetUserPermissionListResp): GetUserPermissionListResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
