/*
 * Protobuf message that holds one optional nested BaseResp under tag 1 and keeps any unrecognised
 * input as raw unknownFields bytes. The companion ADAPTER handles all conversion. decode walks the
 * tags and collects the ones it does not know into unknownFields. encodedSize and encode write tag
 * 1 only when baseResp is set, then append the saved unknown bytes. equals and hashCode use the
 * same two values, so a decoded message and one built directly are equal only when their unknown
 * bytes also match.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class UpdateChannelResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateChannelResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
  }

  override fun hashCode(): Int {
    // hashCode is the cached value held by Message, and 0 means not yet computed; a message whose
    // real hash works out to 0 recomputes on every call but still returns the same number.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before each addition makes field order matter; a null baseResp adds 0.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out, so an empty message prints as UpdateChannelResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "UpdateChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
      UpdateChannelResp = UpdateChannelResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateChannelResp> = object : ProtoAdapter<UpdateChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateChannelResp", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpdateChannelResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Unknown bytes are appended after the known field, so tags this class does not recognise
        // survive a decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateChannelResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 overwrites baseResp, so if the tag repeats, the last one
            // wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateChannelResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
      // The nested BaseResp is redacted through its own adapter, and the unknown bytes are
      // dropped.
      override fun redact(value: UpdateChannelResp): UpdateChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
