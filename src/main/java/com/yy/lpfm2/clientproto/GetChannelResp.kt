/*
 * Holds a proto3 response with an optional BaseResp and at most one optional ChannelInfo, and
 * moves it to and from the protobuf wire format via the companion ADAPTER. A null field is treated
 * as absent: it adds nothing to the size, is not written, is skipped by toString and is left null
 * when its tag is missing on decode. Unrecognized tags are collected as raw bytes during decode
 * and appended after the known fields on encode, and equality and hashing include them.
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

class GetChannelResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val channelInfo: ChannelInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; changed instances come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelInfo != other.channelInfo) return false
    return true
  }

  /**
   * The result is stored in the inherited hashCode field so later calls skip the work; a null
   * field contributes 0 to its step.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (channelInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelInfo != null) result += """channelInfo=$channelInfo"""
    return result.joinToString(prefix = "GetChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelInfo: ChannelInfo? = this.channelInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelResp = GetChannelResp(baseResp, channelInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelResp> = object : ProtoAdapter<GetChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Size and encode must apply the same null tests, or the computed size would not match the
        // bytes written.
        if (value.channelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(2,
            value.channelInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.channelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 2,
            value.channelInfo)
        // Unknown bytes go last, after tags 1 and 2, whatever their position in the decoded input.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelResp {
        var baseResp: BaseResp? = null
        var channelInfo: ChannelInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // A second tag 2 record replaces the first one instead of being merged with it.
            2 -> channelInfo = ChannelInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelResp(
          baseResp = baseResp,
          channelInfo = channelInfo,
          unknownFields = unknownFields
        )
      }
      // Nested messages are redacted through their own adapters and unknown bytes are cleared; a
      // null field stays null.
      override fun redact(value: GetChannelResp): GetChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelInfo = value.channelInfo?.let(ChannelInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
