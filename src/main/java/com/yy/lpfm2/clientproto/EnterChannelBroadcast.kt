/*
 * Holds one broadcast message with a sid string, a list of ChannelUser entries, an extend string
 * and a timestamp, and turns it into protobuf bytes and back through ADAPTER in the companion.
 * ADAPTER's decode reads tags until the message ends, builds the object and keeps any tags it does
 * not know as raw bytes. Its encode writes those bytes back after the known fields. encodedSize
 * and encode skip exactly the same default values, so the size reported matches the bytes written.
 * Instances cannot be changed; copy builds changed versions.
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
import kotlin.DeprecationLevel
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 * 有人进来频道广播
 */
public class EnterChannelBroadcast(
  sid: String = "",
  channelUser: List<ChannelUser> = listOf(),
  extend: String = "",
  timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EnterChannelBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Because of OMIT_IDENTITY, an empty sid is not written to the wire, and a decoder gives back ""
   * when the tag is absent.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = sid

  /**
   * 进入频道的用户信息
   */
  @WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * A REPEATED message field: each element goes out as its own tag-2 record, so an empty list adds
   * nothing to the encoded bytes.
   */
  public val channelUser: List<ChannelUser> = immutableCopyOf("channelUser", channelUser)

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val extend: String = extend

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * Encoded as INT64, so 0 is left out entirely. A negative value takes the full ten-byte varint.
   */
  public val timestamp: Long = timestamp

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported here and calling this always throws; use copy to get a changed
   * instance.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnterChannelBroadcast) return false
    // Unknown bytes take part in equality, so two messages with the same four fields but different
    // unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (channelUser != other.channelUser) return false
    if (extend != other.extend) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode holds the cached result, and 0 means it has not been computed yet. A message
    // whose hash really is 0 is therefore recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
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
    // An empty channelUser list is left out of the text, while the other three fields always
    // appear.
    if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
    result += """extend=${sanitize(extend)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "EnterChannelBroadcast{", separator = ", ", postfix = "}")
  }

  public fun copy(
    sid: String = this.sid,
    channelUser: List<ChannelUser> = this.channelUser,
    extend: String = this.extend,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): EnterChannelBroadcast = EnterChannelBroadcast(sid, channelUser, extend, timestamp, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EnterChannelBroadcast> = object :
        ProtoAdapter<EnterChannelBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      EnterChannelBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EnterChannelBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Adds the sizes of the non-default fields to the unknown bytes. For example, sid "ab" costs
      // 4 bytes (a 1-byte key, a 1-byte length and 2 bytes of text), and timestamp 1 costs 2
      // bytes.
      public override fun encodedSize(value: EnterChannelBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        size += ChannelUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelUser)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: EnterChannelBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        ChannelUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelUser)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        // Unknown fields go last, after every known field, whatever tag numbers they had when
        // read.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): EnterChannelBroadcast {
        var sid: String = ""
        val channelUser = mutableListOf<ChannelUser>()
        var extend: String = ""
        var timestamp: Long = 0L
        val readToken = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the bytes of this message are used up.
          if (tag == -1) break
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 record appends one element. If a scalar tag is repeated, the last value
            // read wins.
            2 -> channelUser.add(ChannelUser.ADAPTER.decode(reader))
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Closes the message started by beginMessage and collects the fields that readUnknownField
        // skipped.
        val unknownFields = reader.endMessageAndGetUnknownFields(readToken)
        return EnterChannelBroadcast(
          sid = sid,
          channelUser = channelUser,
          extend = extend,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // Drops the unknown bytes and redacts each ChannelUser with its own adapter. sid, extend and
      // timestamp are kept as they are.
      override fun redact(value: EnterChannelBroadcast): EnterChannelBroadcast = value.copy(
          channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
