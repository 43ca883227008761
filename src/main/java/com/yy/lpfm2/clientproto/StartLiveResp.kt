/*
 * Holds the reply to a start-live request as an immutable proto3 message, and converts it to and
 * from protobuf bytes through the Wire adapter in the companion object. decode builds an instance
 * from a reader. encodedSize and encode turn an instance back into bytes and must agree field by
 * field. redact returns a copy with BaseResp redacted and unknown bytes dropped. Tags the adapter
 * does not list, such as 4, survive a round trip in unknownFields and count in equals and
 * hashCode.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Each string defaults to empty and baseResp defaults to null; these are exactly the values the
 * adapter leaves off the wire, so after decoding, a field set to empty and a field never sent look
 * the same.
 */
class StartLiveResp(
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
  val streamToken: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StartLiveResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin code changes a message through copy instead; this builder hook is hidden from Kotlin
   * and throws if reached.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartLiveResp) return false
    // unknownFields are compared too, so two replies with the same known fields but different
    // unrecognised bytes are not equal.
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && streamToken == other.streamToken
        && sid == other.sid
        && extend == other.extend
  }

  override fun hashCode(): Int {
    // hashCode here is the cached value kept by the Message base class, and 0 means not yet
    // computed, so a message whose hash really is 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + streamToken.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out of the text, while the three strings are always printed, even
    // when empty, after passing through sanitize.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """streamToken=${sanitize(streamToken)}"""
    result += """sid=${sanitize(sid)}"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "StartLiveResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    streamToken: String = this.streamToken,
    sid: String = this.sid,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): StartLiveResp = StartLiveResp(baseResp, streamToken, sid, extend, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<StartLiveResp> = object : ProtoAdapter<StartLiveResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      StartLiveResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.StartLiveResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: StartLiveResp): Int {
        // The total must match what encode writes byte for byte, because it becomes the length
        // prefix when this message is nested. Example: sid = "abc" adds 1 tag byte, 1 length byte
        // and 3 data bytes, 5 in all, while an empty sid adds nothing.
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.streamToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.streamToken)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StartLiveResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.streamToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.streamToken)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
        // Unrecognised fields kept from decoding are written after the known ones, unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StartLiveResp {
        var baseResp: BaseResp? = null
        var streamToken: String = ""
        var sid: String = ""
        var extend: String = ""
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
          // value, so the last occurrence wins. Tag 4, like any other unlisted tag, falls to
          // readUnknownField and is collected into unknownFields.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> streamToken = ProtoAdapter.STRING.decode(reader)
            3 -> sid = ProtoAdapter.STRING.decode(reader)
            5 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StartLiveResp(
          baseResp = baseResp,
          streamToken = streamToken,
          sid = sid,
          extend = extend,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the nested BaseResp goes through its own redact; the three strings have no redaction
      // rule here and are kept as they are, while unknown bytes are dropped.
      override fun redact(value: StartLiveResp): StartLiveResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
