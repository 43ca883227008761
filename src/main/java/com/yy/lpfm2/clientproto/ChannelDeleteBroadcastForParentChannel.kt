/*
 * Carries a notice that a child channel was deleted, holding the deleted child's sid, the parent's
 * sid and a deletion timestamp, and converts it to and from proto3 bytes through the companion
 * ADAPTER. ADAPTER.encode writes the immutable constructor fields and ADAPTER.decode builds a new
 * instance from bytes, while equals, hashCode and copy treat the three fields plus any unknown
 * bytes as the message's value. A field holding its default (empty string or 0) is left out of the
 * encoding, so a decoded zero timestamp cannot be told apart from one that was never sent.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.collections.joinToString
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 原子频道解散后 ，同步给父频道
 */
class ChannelDeleteBroadcastForParentChannel(
    /**
     * 被删除的子频道sid
     */
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    /**
     * 父频道sid
     */
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val parentSid: String = "",
    /**
     * 删除时间
     */
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelDeleteBroadcastForParentChannel, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builder style is disabled: this always throws AssertionError, so Kotlin callers make a changed
   * message through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelDeleteBroadcastForParentChannel) return false
    // Unknown fields take part in equality, so two messages with the same three values but
    // different unread extra bytes are not equal.
    return unknownFields == other.unknownFields
        && sid == other.sid
        && parentSid == other.parentSid
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really comes out as 0 is recomputed on every call; caching holds up
    // because every field is immutable.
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

  override fun toString(): String {
    val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """parentSid=${sanitize(parentSid)}"""
        result += """timestamp=$timestamp"""
    return result.joinToString(
        prefix 
        = "ChannelDeleteBroadcastForParentChannel{",
        separator = ", ",
        postfix = "}"
    )
  }

  fun copy(
    sid: String = this.sid,
    parentSid: String = this.parentSid,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ChannelDeleteBroadcastForParentChannel = ChannelDeleteBroadcastForParentChannel(sid, parentSid,
      timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<ChannelDeleteBroadcastForParentChannel> = object :
        ProtoAdapter<ChannelDeleteBroadcastForParentChannel>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelDeleteBroadcastForParentChannel::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelDeleteBroadcastForParentChannel", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ChannelDeleteBroadcastForParentChannel): Int {
        var size = value.unknownFields.size
        // Each condition here must match the one in encode, or a length prefix written from this
        // size would disagree with the bytes; for example sid "abc" adds 1 tag byte, 1 length byte
        // and 3 data bytes, so 5.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.parentSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.parentSid)
        // Any nonzero timestamp is written, including negatives, which as INT64 varints take 10
        // bytes plus the tag byte.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelDeleteBroadcastForParentChannel): Unit {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.parentSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.parentSid)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        // Unknown fields captured during decode are appended after the known ones, so fields this
        // schema does not know survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelDeleteBroadcastForParentChannel {
        var sid: String = ""
        var parentSid: String = ""
        var timestamp: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of the message; a repeated tag overwrites the earlier
          // value, so the last one wins, and any other tag number is kept as an unknown field
          // rather than rejected.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> parentSid = ProtoAdapter.STRING.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else ->reader.readUnknownField(tag)
          }
        }
        return ChannelDeleteBroadcastForParentChannel(
          sid = sid,
          parentSid = parentSid,
          timestamp = timestamp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redaction drops only the unknown bytes; sid, parentSid and timestamp are kept as they are.
      override fun redact(value: ChannelDeleteBroadcastForParentChannel): ChannelDeleteBroadcastForParentChannel = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
