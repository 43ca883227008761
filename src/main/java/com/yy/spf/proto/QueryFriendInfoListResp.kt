/*
 * Carries the answer to a friend info list query as an immutable proto3 message: an optional
 * BaseResp and a list of FriendInfo entries. The companion ADAPTER serialises it and hands the
 * nested values to BaseResp.ADAPTER and FriendInfo.ADAPTER. encodedSize and encode must agree on
 * what they write: baseResp only when it is non-null, then one tag-2 record per list element, then
 * the retained unknown bytes. decode collects these pieces back and builds a new instance through
 * the constructor.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 * 查看好友信息列表接口返回
 */
class QueryFriendInfoListResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  friendInfos: List<FriendInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryFriendInfoListResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.spf.proto.FriendInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The property shadows the constructor parameter. The list is passed through immutableCopyOf,
   * labelled with the field name, and equals, hashCode and the adapter read the result.
   */
  val friendInfos: List<FriendInfo> = immutableCopyOf("friendInfos", friendInfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryFriendInfoListResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (friendInfos != other.friendInfos) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0 at this step.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + friendInfos.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // Null and empty fields are left out, so a response that has neither prints
    // QueryFriendInfoListResp{}.
    if (friendInfos.isNotEmpty()) result += """friendInfos=$friendInfos"""
    return result.joinToString(prefix = "QueryFriendInfoListResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    friendInfos: List<FriendInfo> = this.friendInfos,
    unknownFields: ByteString = this.unknownFields
  ): QueryFriendInfoListResp = QueryFriendInfoListResp(baseResp, friendInfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryFriendInfoListResp> = object : ProtoAdapter<QueryFriendInfoListResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryFriendInfoListResp::class, 
      "type.googleapis.com/com.yy.spf.proto.QueryFriendInfoListResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: QueryFriendInfoListResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // The repeated adapter adds one tagged, length-prefixed record per element, and nothing
        // for an empty list.
        size += FriendInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.friendInfos)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryFriendInfoListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        FriendInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.friendInfos)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): QueryFriendInfoListResp {
        val token = reader.beginMessage()
        var baseResp: BaseResp? = null
        val friendInfos = mutableListOf<FriendInfo>()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A second tag-1 record replaces the first baseResp rather than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // FriendInfo entries are appended in the order they arrive.
            2 -> friendInfos += FriendInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryFriendInfoListResp(
          baseResp = baseResp,
          friendInfos = friendInfos,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Nested values are redacted through their own adapters, baseResp when present and each
      // FriendInfo element, and the unknown bytes are cleared.
      override fun redact(value: QueryFriendInfoListResp): QueryFriendInfoListResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          friendInfos = value.friendInfos.redactElements(FriendInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
