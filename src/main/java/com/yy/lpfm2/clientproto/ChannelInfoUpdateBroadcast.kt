/*
 * Carries a proto3 broadcast made of a string sid, an operatorUid, a repeated list of UpdateInfo
 * entries and a timestamp, and converts it to and from protobuf bytes through the companion
 * ADAPTER. decode reads tags until the reader returns -1, collecting update entries in arrival
 * order, then hands the list to the constructor, which stores it through immutableCopyOf.
 * encodedSize and encode skip the same default values, so the computed size matches the bytes
 * written. equals and hashCode compare every field, unknownFields included.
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
import kotlin.DeprecationLevel
import com.squareup.wire.internal.redactElements

class ChannelInfoUpdateBroadcast(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
  update: List<UpdateInfo> = emptyList(),
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelInfoUpdateBroadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.UpdateInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor parameter is wrapped with immutableCopyOf, so this property cannot be changed
   * through the list that was passed in.
   */
  val update: List<UpdateInfo> = immutableCopyOf("update", update)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelInfoUpdateBroadcast) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && operatorUid == other.operatorUid
        && update == other.update
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed; the list's share of
    // the hash depends on each UpdateInfo's hash, in order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + update.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """operatorUid=$operatorUid"""
    // An empty list is left out of the text, while sid, operatorUid and timestamp always appear,
    // even at their defaults; sid is passed through sanitize.
    if (update.isNotEmpty()) result += """update=$update"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "ChannelInfoUpdateBroadcast{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    update: List<UpdateInfo> = this.update,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ChannelInfoUpdateBroadcast =
      ChannelInfoUpdateBroadcast(sid, operatorUid, update, timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelInfoUpdateBroadcast> = object :
        ProtoAdapter<ChannelInfoUpdateBroadcast>(
      FieldEncoding.LENGTH_DELIMITED,
      ChannelInfoUpdateBroadcast::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: ChannelInfoUpdateBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
        // No emptiness check is needed, because asRepeated writes one tag-3 record per element, so
        // an empty list adds 0 bytes; scalars at their defaults ("" or 0L) are skipped, just as
        // encode skips them.
        size += UpdateInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.update)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelInfoUpdateBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        UpdateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.update)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelInfoUpdateBroadcast {
        var sid: String = ""
        var operatorUid: Long = 0L
        // Each tag-3 record appends one element, so entries keep their wire order, whereas a
        // repeated scalar tag simply overwrites the earlier value.
        val update = mutableListOf<UpdateInfo>()
        var timestamp: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            3 -> update.add(UpdateInfo.ADAPTER.decode(reader))
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields returns the bytes of every tag that went to
        // readUnknownField, and encode writes them back after the known fields.
        return ChannelInfoUpdateBroadcast(
          sid = sid,
          operatorUid = operatorUid,
          update = update,
          timestamp = timestamp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Each UpdateInfo is redacted through its own adapter and the unknown fields are dropped;
      // sid, operatorUid and timestamp are copied unchanged.
      override fun redact(value: ChannelInfoUpdateBroadcast): ChannelInfoUpdateBroadcast = value.copy(
          update = value.update.redactElements(UpdateInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
