/*
 * Holds a proto3 response made of an optional BaseResp and an ordered list of ChannelInfo entries,
 * and converts it to and from the protobuf wire format through the companion ADAPTER. Decoding
 * walks each tag, building the list in arrival order and keeping unrecognized fields as raw bytes.
 * The constructor then freezes the list. Encoding writes the known fields followed by those saved
 * bytes, so they survive a round trip. Instances are immutable, so changes go through copy, and
 * equality and hashing cover the unknown bytes as well.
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
import com.squareup.wire.internal.redactElements

class GetChannelListResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  channelInfo: List<ChannelInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelListResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * 频道信息
   */
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  /**
   * Wraps the passed list in a read-only copy, so later changes to a caller's mutable list, such
   * as the one built in decode, do not alter the message.
   */
  val channelInfo: List<ChannelInfo> = immutableCopyOf("channelInfo", channelInfo)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelListResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelInfo != other.channelInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + channelInfo.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelInfo.isNotEmpty()) result += """channelInfo=$channelInfo"""
    return result.joinToString(prefix = "GetChannelListResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelInfo: List<ChannelInfo> = this.channelInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelListResp = GetChannelListResp(baseResp, channelInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelListResp> = object : ProtoAdapter<GetChannelListResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelListResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelListResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelListResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // An empty list adds nothing: with 3 unknown bytes, no baseResp and no entries, the size
        // is 3. Each entry counts as its own tag 2 record rather than being packed.
        size += ChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChannelListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelListResp {
        var baseResp: BaseResp? = null
        val channelInfo = mutableListOf<ChannelInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Every tag 2 record appends one entry, so entries keep the order they had on the
            // wire.
            2 -> channelInfo.add(ChannelInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelListResp(
          baseResp = baseResp,
          channelInfo = channelInfo,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: GetChannelListResp): GetChannelListResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelInfo = value.channelInfo.redactElements(ChannelInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
