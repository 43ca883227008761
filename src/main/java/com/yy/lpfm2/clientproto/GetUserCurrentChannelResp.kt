/*
 * Holds a response made of an optional BaseResp and a sid string, and turns it to and from
 * protobuf bytes through the companion ADAPTER. To encode, encodedSize gives the byte length and
 * encode writes each field that differs from its default, then appends any unknownFields kept from
 * decoding. decode rebuilds an instance from a reader and keeps unrecognized tags, so a decode
 * followed by an encode does not drop them. Instances are immutable, and copy makes changed
 * versions.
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

class GetUserCurrentChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserCurrentChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws, so Kotlin callers change values through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserCurrentChannelResp) return false
    // Unknown fields count toward equality, so two messages with the same baseResp and sid but
    // different preserved extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a message
    // whose hash comes out as exactly 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // sid is always printed, even when empty, and it goes through sanitize so that its characters
    // are escaped before joining into the comma-separated braces form.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetUserCurrentChannelResp{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    sid: String = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): GetUserCurrentChannelResp = GetUserCurrentChannelResp(baseResp, sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserCurrentChannelResp> = object :
        ProtoAdapter<GetUserCurrentChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserCurrentChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserCurrentChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserCurrentChannelResp): Int {
        var size = value.unknownFields.size
        // Fields equal to their proto3 default (a null message or an empty string) add nothing,
        // which matches what encode writes; for example, sid "abc" adds 1 tag byte, 1 length byte
        // and 3 data bytes, which is 5.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserCurrentChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        // Unknown fields are always written last, after the known fields, wherever they appeared
        // in the original input.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserCurrentChannelResp {
        var baseResp: BaseResp? = null
        var sid: String = ""
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message; if a tag repeats, the later value
          // overwrites the earlier one, so the last occurrence wins.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields needs the token from beginMessage and must run after the
        // loop, so that it collects the bytes that readUnknownField skipped.
        return GetUserCurrentChannelResp(
          baseResp = baseResp,
          sid = sid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction drops unknown fields and redacts baseResp through its own adapter, leaving null
      // as null; sid is kept unchanged.
      override fun redact(value: GetUserCurrentChannelResp): GetUserCurrentChannelResp =
          value.copy(baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
