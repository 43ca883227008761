/*
 * Defines an immutable proto3 message for a live interconnect update broadcast, along with the
 * `ProtoAdapter` that sizes, encodes, decodes and redacts it. `decode` reads tagged fields into
 * local defaults and builds an instance. `encode` writes each non-default field in tag order,
 * followed by the retained unknown bytes. `encodedSize` must skip exactly the fields that `encode`
 * skips, so the length prefix matches the bytes written. `equals` and `hashCode` both include the
 * unknown fields, and the hash is cached on the `Message` base.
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
import com.squareup.wire.internal.redactElements

import java.io.IOException

import kotlin.DeprecationLevel

import okio.ByteString

/**
 * Each default is the proto3 identity value for its type, so with `OMIT_IDENTITY` a field left at
 * its default is never written to the wire.
 */
class LiveInterconnectUpdateBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectingInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val connectingInfo: LiveInterconnectingInfo? = null,
  updateInfos: List<LiveInterconnectUpdateInfo> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val connectId: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operateUid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectUpdateBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 3 is `REPEATED`, so it has no identity check; an empty list simply contributes no bytes.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectUpdateInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Declared in the body rather than as a constructor property so the incoming list passes through
   * `immutableCopyOf` before being stored; the string argument is the field name used by that
   * helper.
   */
  val updateInfos: List<LiveInterconnectUpdateInfo> = immutableCopyOf("updateInfos", updateInfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported from Kotlin: this is hidden and throws if reached, so use `copy` to
   * derive changed instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * `unknownFields` take part in equality, so two messages with identical known fields but
   * different unrecognized bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LiveInterconnectUpdateBroadcast) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (connectingInfo != other.connectingInfo) return false
    if (updateInfos != other.updateInfos) return false
    if (connectId != other.connectId) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (operateUid != other.operateUid) return false
    return true
  }

  override fun hashCode(): Int {
    // `super.hashCode` caches the result, with 0 meaning not yet computed; a message whose hash
    // works out to exactly 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + (connectingInfo?.hashCode() ?: 0)
      result = result * 37 + updateInfos.hashCode()
      result = result * 37 + connectId.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + operateUid.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * `connectingInfo` is left out when null and `updateInfos` when empty, while scalar fields
   * always appear, even at their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    if (connectingInfo != null) result += """connectingInfo=$connectingInfo"""
    if (updateInfos.isNotEmpty()) result += """updateInfos=$updateInfos"""
    // `connectId` goes through `sanitize` because it is free text that could otherwise break the
    // brace-and-comma layout.
    result += """connectId=${sanitize(connectId)}"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """operateUid=$operateUid"""
    return result.joinToString(prefix = "LiveInterconnectUpdateBroadcast{", separator = ", ", 
        postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including `unknownFields`, so a copy re-encodes
   * the same unrecognized bytes.
   */
  fun copy(
    timestamp: Long = this.timestamp,
    connectingInfo: LiveInterconnectingInfo? = this.connectingInfo,
    updateInfos: List<LiveInterconnectUpdateInfo> = this.updateInfos,
    connectId: String = this.connectId,
    interconnectBzType: Int = this.interconnectBzType,
    operateUid: Long = this.operateUid,
    unknownFields: ByteString = this.unknownFields
  ): LiveInterconnectUpdateBroadcast = LiveInterconnectUpdateBroadcast(timestamp, connectingInfo,
      updateInfos, connectId, interconnectBzType, operateUid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // The adapter encodes the message as length-delimited and registers it under the type URL with
    // proto3 syntax.
    @JvmField
    val ADAPTER: ProtoAdapter<LiveInterconnectUpdateBroadcast> = object : ProtoAdapter<LiveInterconnectUpdateBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      LiveInterconnectUpdateBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // For example, timestamp 0 adds nothing, while timestamp 1 adds 2 bytes: one key byte for
      // tag 1 as a varint, plus the one-byte varint value.
      override fun encodedSize(value: LiveInterconnectUpdateBroadcast): Int {
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.connectingInfo != null) size += LiveInterconnectingInfo.ADAPTER.encodedSizeWithTag(2, value.connectingInfo)
        size += LiveInterconnectUpdateInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.updateInfos)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.connectId)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interconnectBzType)
        if (value.operateUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.operateUid)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: LiveInterconnectUpdateBroadcast) {
        // Known fields are written in ascending tag order, and the unknown bytes are appended
        // last, unchanged.
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.connectingInfo != null) LiveInterconnectingInfo.ADAPTER.encodeWithTag(writer, 2, value.connectingInfo)
        LiveInterconnectUpdateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.updateInfos)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.connectId)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interconnectBzType)
        if (value.operateUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.operateUid)
        writer.writeBytes(value.unknownFields)
      }

      // Locals start at the identity values, so any tag absent from the input leaves the matching
      // default in the result.
      override fun decode(reader: ProtoReader): LiveInterconnectUpdateBroadcast {
        var timestamp: Long = 0L
        var connectingInfo: LiveInterconnectingInfo? = null
        val updateInfos = mutableListOf<LiveInterconnectUpdateInfo>()
        var connectId: String = ""
        var interconnectBzType: Int = 0
        var operateUid: Long = 0L
        // Tags may arrive in any order or repeat: repeated tag 3 appends each element, while a
        // repeated scalar or tag 2 keeps the last value read. `forEachTag` returns the bytes
        // collected by `readUnknownField`, so unrecognized fields survive a decode and re-encode
        // round trip.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> connectingInfo = LiveInterconnectingInfo.ADAPTER.decode(reader)
            3 -> updateInfos.add(LiveInterconnectUpdateInfo.ADAPTER.decode(reader))
            4 -> connectId = ProtoAdapter.STRING.decode(reader)
            5 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            6 -> operateUid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LiveInterconnectUpdateBroadcast(
          timestamp = timestamp,
          connectingInfo = connectingInfo,
          updateInfos = updateInfos,
          connectId = connectId,
          interconnectBzType = interconnectBzType,
          operateUid = operateUid,
          unknownFields = unknownFields
        )
      }
      // Only the nested messages are redacted through their own adapters, and unknown fields are
      // dropped; the scalar and string fields are copied as they are.
      override fun redact(value: LiveInterconnectUpdateBroadcast): LiveInterconnectUpdateBroadcast = value.copy(
          connectingInfo = value.connectingInfo?.let(LiveInterconnectingInfo.ADAPTER::redact),
          updateInfos = value.updateInfos.redactElements(LiveInterconnectUpdateInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
