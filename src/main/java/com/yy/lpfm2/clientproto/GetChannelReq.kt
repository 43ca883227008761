/*
 * Holds a proto3 request carrying a single sid string, with a companion ADAPTER that sizes,
 * encodes, decodes and redacts it. An empty sid is the proto3 default and is left off the wire, so
 * decoding a message without tag 1 yields an empty sid again. Unrecognized tags are kept as raw
 * bytes and written back after sid.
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

class GetChannelReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; changed instances come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelReq) return false
    if (unknownFields != other.unknownFields) return false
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
    // Unlike the nullable fields in the response types, sid is always printed, even when empty,
    // after passing through sanitize.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields):
      GetChannelReq = GetChannelReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelReq> = object : ProtoAdapter<GetChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelReq): Int {
        var size = value.unknownFields.size
        // For sid "" the size is just the unknown bytes; encode applies the same test, so the two
        // counts agree.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelReq {
        var sid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read is kept.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are dropped; sid carries no redaction marking here and is returned
      // unchanged.
      override fun redact(value: GetChannelReq): GetChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
