/*
 * Holds one broadcast entry as an immutable proto3 message serialized by Wire. The entry carries
 * string identifiers, content, an optional UserInfo sender, a boolean flag, an extension string
 * and a 64-bit timestamp. The companion ADAPTER does all the wire work. encodedSize and encode
 * skip every field still at its default and then append the preserved unknown bytes, while decode
 * rebuilds an instance from a ProtoReader and gathers unrecognized tags into unknownFields.
 * equals, hashCode and toString cover every field plus unknownFields, and copy is how changed
 * instances are derived, which redact also relies on.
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
 * Each default equals the proto3 identity value, so a field left at its default is never written
 * and reads back as that same default; a null sender means tag 4 was absent.
 */
class ChannelBroadcast(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val sid: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val id: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val content: String = "",
  @field:WireField(tag = 4, adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
  val sender: UserInfo? = null,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val senderSid: String = "",
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY)
  val isWithdrew: Boolean = false,
  @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
  val extend: String = "",
  @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Kotlin callers use copy instead; the hidden deprecation removes newBuilder from Kotlin source,
   * and any call that still reaches it throws AssertionError.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelBroadcast) return false
    // unknownFields is compared too, so two messages whose known fields match but whose retained
    // unrecognized bytes differ are not equal.
    return unknownFields == other.unknownFields
        && sid == other.sid
        && id == other.id
        && content == other.content
        && sender == other.sender
        && senderSid == other.senderSid
        && isWithdrew == other.isWithdrew
        && extend == other.extend
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // combined result that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + senderSid.hashCode()
      result = result * 37 + isWithdrew.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """id=${sanitize(id)}"""
    result += """content=${sanitize(content)}"""
    // sender is listed only when present, while every string is always printed through sanitize,
    // even when empty.
    if (sender != null) result += """sender=$sender"""
    result += """senderSid=${sanitize(senderSid)}"""
    result += """isWithdrew=$isWithdrew"""
    result += """extend=${sanitize(extend)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "ChannelBroadcast{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance from the given values; an unchanged sender is passed by the same
   * reference, not rebuilt.
   */
  fun copy(
    sid: String = this.sid,
    id: String = this.id,
    content: String = this.content,
    sender: UserInfo? = this.sender,
    senderSid: String = this.senderSid,
    isWithdrew: Boolean = this.isWithdrew,
    extend: String = this.extend,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ChannelBroadcast = ChannelBroadcast(sid, id, content, sender, senderSid, isWithdrew, extend, timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelBroadcast> = object : ProtoAdapter<ChannelBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // The result must match what encode writes byte for byte. For example, sid "ab" alone costs
      // 1 key byte + 1 length byte + 2 data bytes = 4, plus unknownFields.size.
      override fun encodedSize(value: ChannelBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
        if (value.sender != null) size += UserInfo.ADAPTER.encodedSizeWithTag(4, value.sender)
        if (value.senderSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.senderSid)
        if (value.isWithdrew != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isWithdrew)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.extend)
        // INT64 is a plain varint, so a negative timestamp costs 10 bytes plus its key.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.timestamp)
        return size
      }

      // Fields go out in tag order with defaults omitted. The unknownFields bytes are appended
      // last and unchanged, so fields this schema does not know survive a decode and re-encode.
      override fun encode(writer: ProtoWriter, value: ChannelBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        if (value.sender != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.sender)
        if (value.senderSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.senderSid)
        if (value.isWithdrew != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isWithdrew)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.extend)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelBroadcast {
        var sid: String = ""
        var id: String = ""
        var content: String = ""
        var sender: UserInfo? = null
        var senderSid: String = ""
        var isWithdrew: Boolean = false
        var extend: String = ""
        var timestamp: Long = 0L
        // forEachTag drives the loop and returns the bytes saved by readUnknownField. A repeated
        // tag overwrites the earlier value, and that includes sender, which is replaced rather
        // than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> id = ProtoAdapter.STRING.decode(reader)
            3 -> content = ProtoAdapter.STRING.decode(reader)
            4 -> sender = UserInfo.ADAPTER.decode(reader)
            5 -> senderSid = ProtoAdapter.STRING.decode(reader)
            6 -> isWithdrew = ProtoAdapter.BOOL.decode(reader)
            7 -> extend = ProtoAdapter.STRING.decode(reader)
            8 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelBroadcast(
          sid = sid,
          id = id,
          content = content,
          sender = sender,
          senderSid = senderSid,
          isWithdrew = isWithdrew,
          extend = extend,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // Every string, the flag and the timestamp are kept as they are; only sender passes through
      // UserInfo's redact, and the retained unknown bytes are dropped.
      override fun redact(value: ChannelBroadcast): ChannelBroadcast = value.copy(
          sender = value.sender?.let(UserInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
