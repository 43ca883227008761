/*
 * Protobuf message that carries an int64 timestamp (tag 1) and an optional nested LiveRoomInfo
 * (tag 2), keeping unrecognised tags as raw unknown bytes. encode skips a zero timestamp and a
 * null liveRoomInfo, then appends unknownFields. decode rebuilds those same defaults when the tags
 * are absent. The nested LiveRoomInfo is sized, encoded, decoded and redacted through
 * LiveRoomInfo.ADAPTER, so that adapter's rules apply inside tag 2. Instances are immutable, and
 * copy builds a changed instance.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class UpdateLiveRoomInfoBroadcast(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.LiveRoomInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val liveRoomInfo: LiveRoomInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateLiveRoomInfoBroadcast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateLiveRoomInfoBroadcast) return false
    return unknownFields == other.unknownFields
        && timestamp == other.timestamp
        && liveRoomInfo == other.liveRoomInfo
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the 64-bit timestamp into an Int by XOR-ing its high and low halves; a
      // timestamp of 0 contributes 0.
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + (liveRoomInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // timestamp is always printed, even when it is 0, while liveRoomInfo appears only when set.
    result += """timestamp=$timestamp"""
    if (liveRoomInfo != null) result += """liveRoomInfo=$liveRoomInfo"""
    return result.joinToString(prefix = "UpdateLiveRoomInfoBroadcast{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    timestamp: Long = this.timestamp,
    liveRoomInfo: LiveRoomInfo? = this.liveRoomInfo,
    unknownFields: ByteString = this.unknownFields
  ): UpdateLiveRoomInfoBroadcast = UpdateLiveRoomInfoBroadcast(timestamp, liveRoomInfo,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateLiveRoomInfoBroadcast> = object :
        ProtoAdapter<UpdateLiveRoomInfoBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateLiveRoomInfoBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateLiveRoomInfoBroadcast", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpdateLiveRoomInfoBroadcast): Int {
        var size = value.unknownFields.size
        // A timestamp of 0 counts as unset, adds no bytes and decodes back to 0. INT64 is a
        // varint, so any negative timestamp takes 10 bytes plus a 1-byte tag, 11 in all.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.liveRoomInfo != null) size += LiveRoomInfo.ADAPTER.encodedSizeWithTag(2,
            value.liveRoomInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateLiveRoomInfoBroadcast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.liveRoomInfo != null) LiveRoomInfo.ADAPTER.encodeWithTag(writer, 2,
            value.liveRoomInfo)
        // Unknown bytes always come after the known fields, so decoding this output keeps them in
        // unknownFields again.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateLiveRoomInfoBroadcast {
        var timestamp: Long = 0L
        var liveRoomInfo: LiveRoomInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            // A repeated tag 2 replaces the earlier LiveRoomInfo instead of merging with it.
            2 -> liveRoomInfo = LiveRoomInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateLiveRoomInfoBroadcast(
          timestamp = timestamp,
          liveRoomInfo = liveRoomInfo,
          unknownFields = unknownFields
        )
      }
      // The timestamp is kept unchanged. Only the nested room info is redacted through its own
      // adapter, and the unknown bytes are dropped.
      override fun redact(value: UpdateLiveRoomInfoBroadcast): UpdateLiveRoomInfoBroadcast = value.copy(
          liveRoomInfo = value.liveRoomInfo?.let(LiveRoomInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
