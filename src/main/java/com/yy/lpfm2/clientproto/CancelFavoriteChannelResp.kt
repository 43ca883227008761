/*
 * Wraps the reply to a cancel-favourite request as a proto3 message with a single optional
 * BaseResp under tag 1, plus any unrecognised bytes. The companion ADAPTER is the path to and from
 * the wire: encode writes the BaseResp when present and then the saved unknown bytes, decode loops
 * over tags until the reader signals the end, and redact clears data for logs.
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

/**
 * A null baseResp is the default and, through OMIT_IDENTITY, produces no bytes for tag 1.
 */
class CancelFavoriteChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CancelFavoriteChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelFavoriteChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, so the hash is then unknownFields.hashCode() * 37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // Null fields are skipped, so an empty reply prints as "CancelFavoriteChannelResp{}".
    return result.joinToString(prefix = "CancelFavoriteChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
      CancelFavoriteChannelResp = CancelFavoriteChannelResp(baseResp, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<CancelFavoriteChannelResp> = object :
        ProtoAdapter<CancelFavoriteChannelResp>(
      FieldEncoding.LENGTH_DELIMITED,
      CancelFavoriteChannelResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.CancelFavoriteChannelResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: CancelFavoriteChannelResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(tag = 1, value = value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CancelFavoriteChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, tag = 1, value = value.baseResp)
        // Unknown bytes are written after the known field, so fields read from a sender with a
        // wider schema are passed on unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CancelFavoriteChannelResp {
        var baseResp: BaseResp? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // If tag 1 appears more than once, the last BaseResp wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields must follow the loop, since it closes the message opened
        // by beginMessage using the same token.
        return CancelFavoriteChannelResp(baseResp,
            unknownFields = reader.endMessageAndGetUnknownFields(token))
      }
      override fun redact(value: CancelFavoriteChannelResp): CancelFavoriteChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
