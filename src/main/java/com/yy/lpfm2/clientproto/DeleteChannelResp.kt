/*
 * Carries one optional nested BaseResp as a proto3 message and converts it to and from protobuf
 * bytes through the Wire library. The companion ADAPTER hands the nested value to BaseResp.ADAPTER
 * for sizing, writing, reading and redaction, so the nested layout is defined there. A null
 * baseResp is neither written nor printed, and decoding leaves it null when tag 1 is missing.
 * Unknown tags are kept in unknownFields and written back after the known field.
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

class DeleteChannelResp(
  baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteChannelResp, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = baseResp

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, so hashing still works when there is no nested value.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null field is left out of the text, so an empty message prints as DeleteChannelResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "DeleteChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    unknownFields: ByteString = this.unknownFields
  ): DeleteChannelResp = DeleteChannelResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteChannelResp> = object :
        ProtoAdapter<DeleteChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DeleteChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DeleteChannelResp): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts the tag key, the length prefix and the nested body. Skipping
        // null keeps an absent nested message at zero bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteChannelResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 decodes a new BaseResp that replaces any earlier one rather
            // than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteChannelResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into baseResp through its own adapter and clears this message's unknown
      // bytes; a null baseResp stays null.
      override fun redact(value: DeleteChannelResp): DeleteChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
