/*
 * Models a proto3 response that pairs an optional BaseResp with an optional LiveRoomInfo, and
 * supplies the ProtoAdapter that sizes, writes, reads and redacts it. Each nested message is
 * written under its tag, 1 or 2, only when non-null, followed by the retained unknown-field bytes.
 * Decoding hands each known tag to the nested type's own adapter, and redaction recurses into both
 * nested messages.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class GetLiveRoomInfoResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.LiveRoomInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveRoomInfo: LiveRoomInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetLiveRoomInfoResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLiveRoomInfoResp) return false
    if (unknownFields != other.unknownFields) return false
    // Nested messages are compared with their own equals, and two absent values count as equal.
    if (baseResp != other.baseResp) return false
    if (liveRoomInfo != other.liveRoomInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0, so with both fields null the hash is unknownFields.hashCode()
      // * 37 * 37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (liveRoomInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Absent nested messages are left out of the text, so an empty response prints as
    // GetLiveRoomInfoResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (liveRoomInfo != null) result += """liveRoomInfo=$liveRoomInfo"""
    return result.joinToString(prefix = "GetLiveRoomInfoResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    liveRoomInfo: LiveRoomInfo? = this.liveRoomInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetLiveRoomInfoResp = GetLiveRoomInfoResp(baseResp, liveRoomInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetLiveRoomInfoResp> = object : ProtoAdapter<GetLiveRoomInfoResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetLiveRoomInfoResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetLiveRoomInfoResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetLiveRoomInfoResp): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag covers the tag, the length prefix and the nested body. These null
        // checks must mirror encode so the computed size matches the written bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.liveRoomInfo != null) size +=
            LiveRoomInfo.ADAPTER.encodedSizeWithTag(2, value.liveRoomInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetLiveRoomInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.liveRoomInfo != null) LiveRoomInfo.ADAPTER.encodeWithTag(writer, 2,
            value.liveRoomInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetLiveRoomInfoResp {
        var baseResp: BaseResp? = null
        var liveRoomInfo: LiveRoomInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier nested value rather than merging into it, so the
            // last occurrence wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> liveRoomInfo = LiveRoomInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetLiveRoomInfoResp(
          baseResp = baseResp,
          liveRoomInfo = liveRoomInfo,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: GetLiveRoomInfoResp): GetLiveRoomInfoResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          liveRoomInfo = value.liveRoomInfo?.let(LiveRoomInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
