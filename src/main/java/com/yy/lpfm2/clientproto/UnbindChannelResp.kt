/*
 * Defines UnbindChannelResp, whose only known field is a nullable BaseResp at tag 1, beside the
 * raw bytes of unread tags. The companion ADAPTER encodes and sizes the nested message through
 * BaseResp.ADAPTER when it is non-null and leaves it off the wire when null. Decoding yields null
 * unless tag 1 appears. Redaction goes down into the nested BaseResp and also clears the unread
 * bytes.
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
import okio.ByteString

class UnbindChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UnbindChannelResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and throws when called, so copy must be used to build a changed response.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnbindChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0, so an absent field and its hash term stay well defined.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The field is printed only when present, so a response with no baseResp prints as
    // UnbindChannelResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "UnbindChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString =
      this.unknownFields): UnbindChannelResp = UnbindChannelResp(baseResp, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UnbindChannelResp> = object : ProtoAdapter<UnbindChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnbindChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UnbindChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: UnbindChannelResp): Int {
        var size = value.unknownFields.size
        // A null baseResp adds nothing, matching encode, which writes no tag 1 in that case; the
        // size must agree with encode for length prefixes to be right.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UnbindChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Unknown fields are written after the known field, in the order they were read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UnbindChannelResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded BaseResp replaces the earlier one
            // and is not merged with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UnbindChannelResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }

      // BaseResp.ADAPTER.redact is applied only when baseResp is present; null stays null.
      override fun redact(`value`: UnbindChannelResp): UnbindChannelResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
