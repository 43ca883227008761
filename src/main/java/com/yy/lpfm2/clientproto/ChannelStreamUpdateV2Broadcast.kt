/*
 * Holds a proto3 broadcast message with the same three fields, tags and wire types as
 * ChannelStreamUpdateBroadcast, so bytes written by either class decode into the other. Only the
 * class name and the type URL differ. The companion ADAPTER sizes and writes the fields, omitting
 * any at its default value and appending preserved unknown bytes. It also reads fields back tag by
 * tag, and its redact step clears unknownFields and redacts the nested wrapper.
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

class ChannelStreamUpdateV2Broadcast(timestamp: Long = 0L, sid: String = "", streamInfoWrapper: ChannelStreamInfoWrapper? = null, unknownFields: ByteString = ByteString.EMPTY) : Message<ChannelStreamUpdateV2Broadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * Tag 1 is an INT64 varint. A negative timestamp takes the full ten-byte varint, 11 bytes with
   * its key, while 0 is not written at all.
   */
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
  /**
   * Null means the field is absent, and nothing is written for tag 3.
   */
  val streamInfoWrapper: ChannelStreamInfoWrapper? = streamInfoWrapper

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This always throws, and it is hidden from Kotlin callers, so copy is the way to get a modified
   * message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelStreamUpdateV2Broadcast) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (sid != other.sid) return false
    if (streamInfoWrapper != other.streamInfoWrapper) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value lives in the hashCode field inherited from Message. It is only set after
    // the first full computation, which mixes each field in by multiplying by 37.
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
    // sid goes through sanitize, while the nested wrapper is shown by its own toString and left
    // out entirely when null.
    if (streamInfoWrapper != null) result += """streamInfoWrapper=$streamInfoWrapper"""
    return result.joinToString(prefix = "ChannelStreamUpdateV2Broadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    timestamp: Long = this.timestamp,
    sid: String = this.sid,
    streamInfoWrapper: ChannelStreamInfoWrapper? = this.streamInfoWrapper,
    unknownFields: ByteString = this.unknownFields
  ): ChannelStreamUpdateV2Broadcast = ChannelStreamUpdateV2Broadcast(timestamp = timestamp, sid = sid, streamInfoWrapper = streamInfoWrapper, unknownFields = unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ChannelStreamUpdateV2Broadcast> = object : ProtoAdapter<ChannelStreamUpdateV2Broadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelStreamUpdateV2Broadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelStreamUpdateV2Broadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ChannelStreamUpdateV2Broadcast): Int {
        // The size starts from the preserved unknown bytes because encode writes them out after
        // the known fields.
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.streamInfoWrapper != null) size += ChannelStreamInfoWrapper.ADAPTER.encodedSizeWithTag(3, value.streamInfoWrapper)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelStreamUpdateV2Broadcast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.streamInfoWrapper != null) ChannelStreamInfoWrapper.ADAPTER.encodeWithTag(writer, 3, value.streamInfoWrapper)
        // The unknown fields always come last, so a decode and encode round trip keeps their bytes
        // but may move them after the known tags.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelStreamUpdateV2Broadcast {
        var timestamp: Long = 0L
        var sid: String = ""
        var streamInfoWrapper: ChannelStreamInfoWrapper? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once this message's bytes are used up.
          if (tag == -1) break
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            // A tag that is not 1, 2 or 3 falls to readUnknownField, which keeps its bytes for the
            // unknownFields of the result.
            3 -> streamInfoWrapper = ChannelStreamInfoWrapper.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelStreamUpdateV2Broadcast(
          timestamp = timestamp,
          sid = sid,
          streamInfoWrapper = streamInfoWrapper,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // copy returns a new instance, so the value passed in is left unchanged.
      override fun redact(value: ChannelStreamUpdateV2Broadcast): ChannelStreamUpdateV2Broadcast = value.copy(
          streamInfoWrapper = value.streamInfoWrapper?.let(ChannelStreamInfoWrapper.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
