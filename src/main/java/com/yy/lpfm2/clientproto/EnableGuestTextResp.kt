/*
 * Holds a proto3 response whose one known field is an optional nested BaseResp under tag 1, plus
 * any unknown fields kept as raw bytes. The companion ADAPTER is the codec. encodedSize and encode
 * apply the same null check, so the reported size matches the bytes written. decode rebuilds an
 * instance from a ProtoReader, and redact strips unknown fields and redacts the nested message.
 * Instances are immutable, and copy is how a changed one is derived.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class EnableGuestTextResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableGuestTextResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnableGuestTextResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
  }

  override fun hashCode(): Int {
    // A cached value of 0 means not yet computed, so a message whose hash works out to exactly 0
    // is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, so an otherwise empty message hashes to
      // unknownFields.hashCode() * 37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "EnableGuestTextResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
      EnableGuestTextResp = EnableGuestTextResp(baseResp, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<EnableGuestTextResp> = object : ProtoAdapter<EnableGuestTextResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      EnableGuestTextResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EnableGuestTextResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: EnableGuestTextResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EnableGuestTextResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Unknown fields are written after the known field, so bytes kept from decoding are
        // emitted again on re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun redact(`value`: EnableGuestTextResp): EnableGuestTextResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )

      override fun decode(reader: ProtoReader): EnableGuestTextResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging with it, so the last
            // occurrence wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EnableGuestTextResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
    }
  }
}
