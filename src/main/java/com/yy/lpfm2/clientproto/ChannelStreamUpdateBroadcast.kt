/*
 * Holds one proto3 broadcast message with a timestamp, an sid string and an optional nested
 * ChannelStreamInfoWrapper, and converts it to and from protobuf bytes through the companion
 * ADAPTER. The adapter's encodedSize and encode skip every field that holds its default value.
 * decode rebuilds an instance and keeps unrecognised tags as unknownFields, so they are written
 * back when the message is encoded again. equals, hashCode and toString cover the same three
 * fields, equals and hashCode also cover unknownFields, and copy is how a changed instance is
 * made.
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
 * The constructor defaults match the proto3 defaults, so an instance built with no arguments
 * encodes to zero bytes, and decoding empty input gives an instance equal to it.
 */
class ChannelStreamUpdateBroadcast(timestamp: Long = 0L, sid: String = "", streamInfoWrapper: ChannelStreamInfoWrapper? = null, unknownFields: ByteString = ByteString.EMPTY) : Message<ChannelStreamUpdateBroadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = timestamp

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = sid

  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.ChannelStreamInfoWrapper#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamInfoWrapper: ChannelStreamInfoWrapper? = streamInfoWrapper

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelStreamUpdateBroadcast) return false
    // unknownFields are compared too, so two messages with the same known fields but different
    // unrecognised tags from the wire are not equal.
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (sid != other.sid) return false
    if (streamInfoWrapper != other.streamInfoWrapper) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, but a computed value of exactly 0
    // cannot be told apart from "not yet computed", so in that case it is recomputed on every
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + (streamInfoWrapper?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    result += """sid=${sanitize(sid)}"""
    if (streamInfoWrapper != null) result += """streamInfoWrapper=$streamInfoWrapper"""
    return result.joinToString(prefix = "ChannelStreamUpdateBroadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    timestamp: Long = this.timestamp,
    sid: String = this.sid,
    streamInfoWrapper: ChannelStreamInfoWrapper? = this.streamInfoWrapper,
    unknownFields: ByteString = this.unknownFields
  ): ChannelStreamUpdateBroadcast = ChannelStreamUpdateBroadcast(timestamp = timestamp, sid = sid, streamInfoWrapper = streamInfoWrapper, unknownFields = unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ChannelStreamUpdateBroadcast> = object : ProtoAdapter<ChannelStreamUpdateBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelStreamUpdateBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelStreamUpdateBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ChannelStreamUpdateBroadcast): Int {
        // This must use the same default-skipping conditions as encode, because the size becomes
        // the length prefix when this message is nested. For example, a message with only sid "a"
        // is 3 bytes: one key byte, one length byte and one payload byte.
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.streamInfoWrapper != null) size += ChannelStreamInfoWrapper.ADAPTER.encodedSizeWithTag(3, value.streamInfoWrapper)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelStreamUpdateBroadcast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.streamInfoWrapper != null) ChannelStreamInfoWrapper.ADAPTER.encodeWithTag(writer, 3, value.streamInfoWrapper)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelStreamUpdateBroadcast {
        var timestamp: Long = 0L
        var sid: String = ""
        var streamInfoWrapper: ChannelStreamInfoWrapper? = null
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields, which
        // closes this message's scope and collects the unrecognised bytes.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, each assignment replaces the earlier one, so the
            // last value read wins; this also holds for the nested wrapper at tag 3.
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> streamInfoWrapper = ChannelStreamInfoWrapper.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelStreamUpdateBroadcast(
          timestamp = timestamp,
          sid = sid,
          streamInfoWrapper = streamInfoWrapper,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redaction keeps timestamp and sid as they are, redacts the nested wrapper through its own
      // adapter and drops unknownFields.
      override fun redact(value: ChannelStreamUpdateBroadcast): ChannelStreamUpdateBroadcast = value.copy(
          streamInfoWrapper = value.streamInfoWrapper?.let(ChannelStreamInfoWrapper.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
