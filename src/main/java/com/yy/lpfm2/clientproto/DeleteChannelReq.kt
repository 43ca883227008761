/*
 * Wraps a single string, sid, as a proto3 message and converts it to and from protobuf bytes
 * through the Wire library. The companion ADAPTER writes sid under tag 1 only when it is non-empty
 * and then appends any unknown bytes kept from an earlier decode. On decode, sid defaults to an
 * empty string when tag 1 is absent. equals and hashCode both take unknownFields into account
 * alongside sid.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DeleteChannelReq(
  sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteChannelReq, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = sid

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChannelReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sid is passed through Wire's sanitize before printing, so the text in toString may differ
    // from the raw value.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "DeleteChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): DeleteChannelReq = DeleteChannelReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteChannelReq> = object :
        ProtoAdapter<DeleteChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DeleteChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DeleteChannelReq): Int {
        var size = value.unknownFields.size
        // For example, sid = "abc" costs one key byte, one length byte and three UTF-8 bytes, 5 in
        // all. An empty sid adds nothing, so it decodes back as the default "".
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteChannelReq {
        var sid: String = ""
        // Only tag 1 is read as sid, and if it repeats the last value wins; every other tag is
        // collected into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteChannelReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // sid is kept unchanged; only the unknown bytes are cleared.
      override fun redact(value: DeleteChannelReq): DeleteChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
