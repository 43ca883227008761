/*
 * Defines a proto3 response message holding two optional nested messages, a BaseResp at tag 1 and
 * a ChannelInfo at tag 2, plus the Wire adapter that serializes it. Absence is expressed by null:
 * encodedSize and encode write a nested field only when it is non-null, and decode leaves it null
 * unless its tag appears. Nested encoding and decoding are delegated to BaseResp.ADAPTER and
 * ChannelInfo.ADAPTER. Unrecognized tags are kept in unknownFields and written back after the
 * known fields.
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

class CreateChannelResp(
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
) : Message<CreateChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateChannelResp) return false
    // Unknown bytes are compared before the nested messages, so differing unrecognized data alone
    // makes two responses unequal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelInfo != other.channelInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0 before the next multiply by 37. For example, with both fields
      // null the result is unknownFields.hashCode() * 37 * 37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (channelInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a message with both fields null prints as CreateChannelResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelInfo != null) result += """channelInfo=$channelInfo"""
    return result.joinToString(prefix = "CreateChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelInfo: ChannelInfo? = this.channelInfo,
    unknownFields: ByteString = this.unknownFields
  ): CreateChannelResp = CreateChannelResp(baseResp, channelInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<CreateChannelResp> = object : ProtoAdapter<CreateChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CreateChannelResp",
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: CreateChannelResp): Int {
        var size = value.unknownFields.size
        // Sizes here must match what encode writes; each nested message is counted with its tag
        // key and length prefix through its own adapter.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
            value.baseResp)
        if (value.channelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(2,
            value.channelInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.channelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 2,
            value.channelInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreateChannelResp {
        var baseResp: BaseResp? = null
        var channelInfo: ChannelInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier nested value instead of merging into it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> channelInfo = ChannelInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateChannelResp(
          baseResp = baseResp,
          channelInfo = channelInfo,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into each non-null nested message through its own adapter and clears
      // unknownFields; null fields stay null.
      override fun redact(value: CreateChannelResp): CreateChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelInfo = value.channelInfo?.let(ChannelInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
