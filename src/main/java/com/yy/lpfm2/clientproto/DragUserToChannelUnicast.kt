/*
 * Represents one user being dragged from one channel id to another, as an immutable proto3 message
 * with five fields: source sid, target sid, operator uid, target ChannelInfo and timestamp. The
 * companion ADAPTER does all wire work. encodedSize and encode skip every field still at its
 * default ("", 0 or null) and then append the retained unknown bytes. decode starts from those
 * defaults and overwrites each field as its tag arrives, so a decode followed by an encode keeps
 * tags this class does not recognise. equals and hashCode both cover unknownFields along with
 * every declared field.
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
 * 被拖动用户
 */
class DragUserToChannelUnicast(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val fromSid: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val toSid: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
  @field:WireField(
      tag = 4,
      adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val toChannelInfo: ChannelInfo? = null,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DragUserToChannelUnicast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Messages here have no builder; HIDDEN keeps this out of Kotlin code, and a Java caller that
   * invokes it gets an AssertionError.
   */
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DragUserToChannelUnicast) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (fromSid != other.fromSid) return false
    if (toSid != other.toSid) return false
    if (operatorUid != other.operatorUid) return false
    if (toChannelInfo != other.toChannelInfo) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode slot caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is just recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fromSid.hashCode()
      result = result * 37 + toSid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      // A null toChannelInfo contributes 0, so the other fields are still folded in with the
      // factor of 37.
      result = result * 37 + (toChannelInfo?.hashCode() ?: 0)
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fromSid=${sanitize(fromSid)}"""
    result += """toSid=${sanitize(toSid)}"""
    result += """operatorUid=$operatorUid"""
    // Only toChannelInfo is left out when absent; every scalar is printed even at its default, and
    // the string fields go through sanitize first.
    if (toChannelInfo != null) result += """toChannelInfo=$toChannelInfo"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "DragUserToChannelUnicast{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<DragUserToChannelUnicast> = object :
        ProtoAdapter<DragUserToChannelUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      DragUserToChannelUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DragUserToChannelUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must mirror encode's skip conditions exactly, because the size becomes the length
      // prefix when this message is nested in another.
      override fun encodedSize(value: DragUserToChannelUnicast): Int {
        var size = value.unknownFields.size
        // Under proto3 identity omission an empty sid is never written, so after decoding it
        // cannot be told apart from a field that was never set.
        if (value.fromSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fromSid)
        if (value.toSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.toSid)
        // Like any INT64, a negative operatorUid still takes the full ten-byte varint.
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.operatorUid)
        if (value.toChannelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(4,
            value.toChannelInfo)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DragUserToChannelUnicast) {
        if (value.fromSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fromSid)
        if (value.toSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toSid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.operatorUid)
        if (value.toChannelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 4,
            value.toChannelInfo)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        // Unknown fields are written after the known ones, so tags from a newer schema survive a
        // decode-then-encode pass.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DragUserToChannelUnicast {
        var fromSid: String = ""
        var toSid: String = ""
        var operatorUid: Long = 0L
        var toChannelInfo: ChannelInfo? = null
        var timestamp: Long = 0L
        // forEachTag returns the unrecognised bytes collected through readUnknownField; if a tag
        // appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fromSid = ProtoAdapter.STRING.decode(reader)
            2 -> toSid = ProtoAdapter.STRING.decode(reader)
            3 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            4 -> toChannelInfo = ChannelInfo.ADAPTER.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Any tag that never appeared keeps its default, for example a timestamp of 0 or a null
        // toChannelInfo.
        return DragUserToChannelUnicast(
          fromSid = fromSid,
          toSid = toSid,
          operatorUid = operatorUid,
          toChannelInfo = toChannelInfo,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // Scalars are copied unchanged, the nested ChannelInfo is redacted through its own adapter,
      // and all unknown bytes are dropped.
      override fun redact(value: DragUserToChannelUnicast): DragUserToChannelUnicast = DragUserToChannelUnicast(
          fromSid = value.fromSid,
          toSid = value.toSid,
          operatorUid = value.operatorUid,
          toChannelInfo = value.toChannelInfo?.let(ChannelInfo.ADAPTER::redact),
          timestamp = value.timestamp,
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
