/*
 * Models a request carrying a sid string and an extend string, and converts it to and from proto3
 * bytes through the Wire ADAPTER in its companion. An empty string is the default, and encode does
 * not write it, so a request with both fields empty encodes to just its unknown-field bytes.
 * decode fills in whichever tags arrive and keeps any other tags as unknown fields.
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

class EndLiveReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EndLiveReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder path is hidden from Kotlin and throws if reached, so use copy to derive a changed
   * request.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EndLiveReq) return false
    // Preserved unknown bytes count toward equality, so matching sid and extend alone do not make
    // two requests equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message field, with 0 meaning uncomputed; an actual hash of 0
    // is simply recomputed each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "sid=${sanitize(sid)}"
    result += "extend=${sanitize(extend)}"
    return result.joinToString(prefix = "EndLiveReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): EndLiveReq = EndLiveReq(sid, extend, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EndLiveReq> = object : ProtoAdapter<EndLiveReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      EndLiveReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EndLiveReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must skip the same empty strings as encode; for example, sid "ab" with empty extend gives
      // 1 key byte, 1 length byte and 2 data bytes, 4 in all, plus any unknown bytes.
      override fun encodedSize(req: EndLiveReq): Int {
        var size = req.unknownFields.size
        if (req.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, req.sid)
        if (req.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, req.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, req: EndLiveReq) {
        if (req.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, req.sid)
        if (req.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, req.extend)
        writer.writeBytes(req.unknownFields)
      }

      override fun decode(reader: ProtoReader): EndLiveReq {
        var sid: String = ""
        var extend: String = ""
        // Any tag other than 1 or 2 is captured in the returned unknown bytes, and a repeated tag
        // keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EndLiveReq(
          sid = sid,
          extend = extend,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed, so sid and extend stay visible in the redacted copy.
      override fun redact(message: EndLiveReq): EndLiveReq = message.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
