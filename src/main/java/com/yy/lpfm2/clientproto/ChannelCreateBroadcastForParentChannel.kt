/*
 * Holds a proto3 message that pairs a sid with a parentSid and a 64-bit timestamp, serialized
 * through Wire by the companion ADAPTER. encodedSize and encode write only the fields that differ
 * from their defaults, in tag order, followed by the preserved unknown bytes. decode reads tags
 * until the message ends and keeps unrecognized ones in unknownFields. equals and hashCode include
 * unknownFields, and copy stands in for the unusable newBuilder.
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

/**
 * An all-default instance encodes no known fields, so an empty payload decodes back to an instance
 * equal to one built with no arguments.
 */
class ChannelCreateBroadcastForParentChannel(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val sid: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val parentSid: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelCreateBroadcastForParentChannel, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelCreateBroadcastForParentChannel) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && parentSid == other.parentSid
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // The combined hash is cached in the hashCode field inherited from Message; a genuine result
    // of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + parentSid.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Every field is printed, defaults included, and the strings pass through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """parentSid=${sanitize(parentSid)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "ChannelCreateBroadcastForParentChannel{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    parentSid: String = this.parentSid,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ChannelCreateBroadcastForParentChannel = ChannelCreateBroadcastForParentChannel(sid, parentSid, timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelCreateBroadcastForParentChannel> = object : ProtoAdapter<ChannelCreateBroadcastForParentChannel>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelCreateBroadcastForParentChannel::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel", 
      Syntax.PROTO_3, 
      null
    ) {
      // Example: sid "c1", an empty parentSid and timestamp 5 give 4 bytes for tag 1 (key, length,
      // two chars) and 2 bytes for tag 3 (key, varint 5), so 6 plus unknownFields.size.
      override fun encodedSize(value: ChannelCreateBroadcastForParentChannel): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.parentSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.parentSid)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelCreateBroadcastForParentChannel) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.parentSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.parentSid)
        // A negative timestamp is written as a 10-byte varint, because INT64 uses no zigzag
        // encoding.
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelCreateBroadcastForParentChannel {
        var sid: String = ""
        var parentSid: String = ""
        var timestamp: Long = 0L
        // Unknown tags are collected into the returned ByteString. A repeated known tag keeps its
        // last value, and an absent tag leaves its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> parentSid = ProtoAdapter.STRING.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelCreateBroadcastForParentChannel(
          sid = sid,
          parentSid = parentSid,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // No field here is marked redacted, so redaction keeps sid, parentSid and timestamp and only
      // discards the retained unknown bytes.
      override fun redact(value: ChannelCreateBroadcastForParentChannel): ChannelCreateBroadcastForParentChannel = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
