/*
 * Holds a proto3 request with sid, an INT32 duration and a reason, and converts it to and from
 * protobuf bytes through the companion ADAPTER, which Message receives in the constructor.
 * encodedSize and encode decide field by field whether to write, skipping empty strings and a zero
 * duration. decode fills the same three fields and buffers any other tags into unknownFields.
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

import java.io.IOException

import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Request to disable text input for a channel.
 */
public class DisableChannelTextReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val duration: Int = 0,
  /**
   * reason for untext
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableChannelTextReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Not callable from Kotlin; it only throws AssertionError, so changes go through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableChannelTextReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (duration != other.duration) return false
    if (reason != other.reason) return false
    return true
  }

  /**
   * Cached in Message's hashCode field, with 0 as the not-computed marker; fields are folded in
   * with multiplier 37 in the order unknownFields, sid, duration, reason.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + duration.hashCode()
      result = result * 37 + reason.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists all three fields even when they hold defaults; unknownFields are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "sid=${sanitize(sid)}"
    result += "duration=$duration"
    result += "reason=${sanitize(reason)}"
    return result.joinToString(prefix = "DisableChannelTextReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    sid: String = this.sid,
    duration: Int = this.duration,
    reason: String = this.reason,
    unknownFields: ByteString = this.unknownFields
  ): DisableChannelTextReq = DisableChannelTextReq(sid, duration, reason, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<DisableChannelTextReq> = object :
        ProtoAdapter<DisableChannelTextReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableChannelTextReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableChannelTextReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DisableChannelTextReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // A negative duration is sign-extended to a ten-byte varint, so duration = -1 costs 1 tag
        // byte + 10 = 11 bytes, while duration = 30 costs 2; a zero duration adds nothing.
        if (value.duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.duration)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: DisableChannelTextReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.duration)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
        // Unknown bytes are appended after the known fields, so a re-encoded message may order its
        // tags differently from the input it was decoded from.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableChannelTextReq {
        var sid: String = ""
        var duration: Int = 0
        var reason: String = ""
        // The token from beginMessage must reach endMessageAndGetUnknownFields after the loop;
        // that call returns the bytes readUnknownField buffered for tags other than 1 to 3.
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // If tag 2 appears twice, the later value wins; if it is absent, duration stays 0, the
            // same as an explicit zero.
            2 -> duration = ProtoAdapter.INT32.decode(reader)
            3 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DisableChannelTextReq(
          sid = sid,
          duration = duration,
          reason = reason,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Returns the same sid, duration and reason with unknownFields emptied.
      override fun redact(value: DisableChannelTextReq): DisableChannelTextReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
