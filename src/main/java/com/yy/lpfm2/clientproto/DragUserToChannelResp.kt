/*
 * Holds a proto3 response carrying one optional BaseResp under tag 1, plus the bytes of any tags
 * it does not recognise. A null baseResp means the field is absent: encodedSize and encode skip
 * it, and decode leaves it null unless tag 1 appears. The unknown bytes are always written last.
 * equals, hashCode, toString and copy all handle this single field, and redact reaches into the
 * nested BaseResp through that type's own adapter.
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

class DragUserToChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DragUserToChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * There is no builder (its type is Nothing), so this only throws. Create instances with the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DragUserToChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0 to the hash. An absent field and one whose hash is 0 fold in
      // the same way, but equals still tells them apart.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With baseResp null the output is just DragUserToChannelResp{}. Unknown fields never appear
    // in this text.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "DragUserToChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
      DragUserToChannelResp = DragUserToChannelResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DragUserToChannelResp> = object :
        ProtoAdapter<DragUserToChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DragUserToChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DragUserToChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DragUserToChannelResp): Int {
        var size = value.unknownFields.size
        // encodedSize and encode share this same null check, so the computed size matches the
        // bytes actually written.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DragUserToChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DragUserToChannelResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later BaseResp replaces the earlier one rather
            // than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DragUserToChannelResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }

      // Unlike the request's redact, this one also redacts the nested BaseResp through
      // BaseResp.ADAPTER, leaving null as null, and then drops the unknown bytes.
      override fun redact(value: DragUserToChannelResp): DragUserToChannelResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
