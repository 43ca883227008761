/*
 * Holds a proto3 broadcast made of a sid string, an ordered list of ChannelUser entries, an extend
 * string and an int64 timestamp, and serialises it through the companion ADAPTER. Scalars at their
 * default (empty string or 0) are not written, and the list is written as one tag-2 record per
 * element. Decoding collects those records in stream order and rebuilds an instance, keeping tags
 * it does not know in unknownFields so re-encoding preserves them. The list is copied into
 * immutable form, so the message never changes after construction; copy and redact return new
 * instances.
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
import com.squareup.wire.internal.redactElements

/**
 * channelUser has no annotation here because it is declared again below, where the incoming list
 * is copied.
 */
class ExitChannelBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  channelUser: List<ChannelUser> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ExitChannelBroadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Storing a copy means later changes to the list the caller passed in do not reach this message.
   */
  public val channelUser: List<ChannelUser> = immutableCopyOf("channelUser", channelUser)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin; use copy to change fields.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExitChannelBroadcast) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (channelUser != other.channelUser) return false
    if (extend != other.extend) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      // A list's hash depends on element order, so the same users in a different order give a
      // different hash here and are also unequal in equals.
      result = result * 37 + channelUser.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // An empty list is left out of the text, while sid, extend and timestamp are always shown,
    // even at their defaults.
    if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
    result += """extend=${sanitize(extend)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "ExitChannelBroadcast{", separator = ", ", postfix = "}")
  }

  public fun copy(
    sid: String = this.sid,
    channelUser: List<ChannelUser> = this.channelUser,
    extend: String = this.extend,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ExitChannelBroadcast = ExitChannelBroadcast(sid, channelUser, extend, timestamp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExitChannelBroadcast> = object :
        ProtoAdapter<ExitChannelBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExitChannelBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ExitChannelBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: ExitChannelBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // The repeated adapter adds nothing for an empty list; for two users it adds two tag-2
        // length-prefixed records, each sized by ChannelUser.ADAPTER.
        size += ChannelUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelUser)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        // INT64 is a varint: timestamp 1 costs a one-byte tag plus a one-byte value, 2 bytes in
        // all, while any negative timestamp takes a 10-byte value.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ExitChannelBroadcast): Unit {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        // Elements are written in list order, and decode appends them in stream order, so a round
        // trip keeps the order.
        ChannelUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelUser)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ExitChannelBroadcast {
        var sid: String = ""
        // Each tag-2 record appends one element, so records spread between other tags are all
        // gathered; the constructor then makes its own immutable copy of this list.
        val channelUser = mutableListOf<ChannelUser>()
        var extend: String = ""
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> channelUser.add(ChannelUser.ADAPTER.decode(reader))
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 4 overwrites, so the last timestamp in the stream is the one kept.
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExitChannelBroadcast(
          sid = sid,
          channelUser = channelUser,
          extend = extend,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // sid, extend and timestamp are kept; each user is redacted on its own and the unknown bytes
      // are dropped.
      override fun redact(value: ExitChannelBroadcast): ExitChannelBroadcast = value.copy(
          channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
