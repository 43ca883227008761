/*
 * Holds a proto3 response pairing an optional BaseResp at tag 1 with a repeated ChannelInfo list
 * at tag 2, plus the Wire ProtoAdapter for it. Decoding gathers tag-2 entries into a mutable list,
 * which the constructor then stores as an immutable copy. Encoding writes baseResp only when
 * non-null, then each list element under its own tag 2, then the preserved unknown bytes. Sizing,
 * encoding and redaction hand the nested values to BaseResp.ADAPTER and ChannelInfo.ADAPTER, so
 * changes to those messages carry through here.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

class GetParentPathResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  info: List<ChannelInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetParentPathResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  /**
   * Stores an immutable copy, so later changes to the caller's list, including the mutable list
   * built in decode, do not show through.
   */
  val info: List<ChannelInfo> = immutableCopyOf("info", info)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin; derive changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetParentPathResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (info != other.info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0. The whole hash is cached in the base class, with 0 meaning
      // not yet computed.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + info.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // A null baseResp and an empty info are left out, so a response with neither prints as
    // GetParentPathResp{}.
    if (info.isNotEmpty()) result += """info=$info"""
    return result.joinToString(prefix = "GetParentPathResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    info: List<ChannelInfo> = this.info,
    unknownFields: ByteString = this.unknownFields
  ): GetParentPathResp = GetParentPathResp(baseResp, info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetParentPathResp> = object : ProtoAdapter<GetParentPathResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetParentPathResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetParentPathResp", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetParentPathResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
            value.baseResp)
        // The repeated adapter adds one tag-2 entry per element and 0 for an empty list, so no
        // emptiness check is needed, unlike for baseResp.
        size += ChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetParentPathResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetParentPathResp {
        var baseResp: BaseResp? = null
        val info = mutableListOf<ChannelInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 replaces the earlier decoded BaseResp rather than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Entries are appended in wire order, so list order survives an encode/decode round
            // trip.
            2 -> info.add(ChannelInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetParentPathResp(
          baseResp = baseResp,
          info = info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: baseResp and every ChannelInfo go through their own adapters' redact,
      // and unknown bytes are dropped.
      override fun redact(value: GetParentPathResp): GetParentPathResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        info = value.info.redactElements(ChannelInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
