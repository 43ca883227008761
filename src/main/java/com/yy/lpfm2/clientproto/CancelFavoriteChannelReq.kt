/*
 * Carries a list of sid strings for a cancel-favourite request as a proto3 message whose only
 * known field is repeated string tag 1. The constructor stores an immutable copy of the list. The
 * companion ADAPTER writes each string as its own tag 1 record, reads them back in order into a
 * fresh list, and keeps unrecognised fields as raw bytes that are written out again after the
 * strings.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CancelFavoriteChannelReq(
  sid: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CancelFavoriteChannelReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * Copied into an unmodifiable list, so later changes to the caller's list do not show here and
   * the message stays immutable.
   */
  val sid: List<String> = immutableCopyOf("sid", sid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelFavoriteChannelReq) return false
    if (unknownFields != other.unknownFields) return false
    // List equality is ordered and counts duplicates, so ["a","b"] differs from ["b","a"] and from
    // ["a","a","b"].
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, giving "CancelFavoriteChannelReq{}".
    if (sid.isNotEmpty()) result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "CancelFavoriteChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: List<String> = this.sid, unknownFields: ByteString = this.unknownFields):
      CancelFavoriteChannelReq = CancelFavoriteChannelReq(sid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<CancelFavoriteChannelReq> = object : ProtoAdapter<CancelFavoriteChannelReq>(
      FieldEncoding.LENGTH_DELIMITED,
      CancelFavoriteChannelReq::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.CancelFavoriteChannelReq",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: CancelFavoriteChannelReq): Int {
        var size = value.unknownFields.size
        // Each element costs its key, its length and its bytes: sid = ["ab"] adds 1 + 1 + 2 = 4,
        // and an empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(tag = 1, value = value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CancelFavoriteChannelReq) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, tag = 1, value = value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CancelFavoriteChannelReq {
        val sid = mutableListOf<String>()
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // Every occurrence of tag 1 appends, so the order and any duplicates from the wire are
            // kept.
            1 -> sid.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CancelFavoriteChannelReq(sid, unknownFields = reader.endMessageAndGetUnknownFields(token))
      }
      // Only unknown bytes are dropped; sid carries no redaction mark, so it survives unchanged.
      override fun redact(value: CancelFavoriteChannelReq): CancelFavoriteChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
