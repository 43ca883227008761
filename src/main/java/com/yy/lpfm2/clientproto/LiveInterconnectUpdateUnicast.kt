/*
 * Models one proto3 message for the Wire runtime: five scalar or nested fields, a repeated list of
 * LiveInterconnectUpdateInfo, and any unrecognized wire bytes kept in unknownFields. Instances are
 * immutable, so Kotlin callers change one through copy; newBuilder is hidden and throws. The
 * companion ADAPTER does all the byte work. encodedSize and encode must skip exactly the same
 * default-valued fields so the computed size matches the bytes written. decode rebuilds an
 * instance tag by tag, and redact drops unknown bytes and recurses into nested messages.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 * Constructor defaults are the proto3 identity values (0, "", null, empty list). With
 * OMIT_IDENTITY, a field still at its default is never written, so a decoder cannot tell an
 * explicit zero from an absent field.
 */
class LiveInterconnectUpdateUnicast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectingInfo#ADAPTER",
    label = OMIT_IDENTITY
  )
  val connectingInfo: LiveInterconnectingInfo? = null,
  updateInfos: List<LiveInterconnectUpdateInfo> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val connectId: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  val operateUid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectUpdateUnicast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared in the body rather than as a constructor property so the incoming list can be passed
   * through immutableCopyOf; later changes to the caller's own list do not reach the message.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectUpdateInfo#ADAPTER",
    label = REPEATED
  )
  val updateInfos: List<LiveInterconnectUpdateInfo> = immutableCopyOf("updateInfos", updateInfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Compares unknownFields first, so two messages with identical known fields but different
   * preserved unknown bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LiveInterconnectUpdateUnicast) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (connectingInfo != other.connectingInfo) return false
    if (updateInfos != other.updateInfos) return false
    if (connectId != other.connectId) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (operateUid != other.operateUid) return false
    return true
  }

  /**
   * Caches the hash in the base-class field, where 0 means "not computed yet". A message whose
   * hash really is 0 is recomputed on each call, which gives the same result because every field
   * is immutable.
   */
  override fun hashCode(): Int {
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
   * Skips connectingInfo when it is null and updateInfos when it is empty, but prints the scalars
   * even at their defaults. A default instance prints "LiveInterconnectUpdateUnicast{timestamp=0,
   * connectId=, interconnectBzType=0, operateUid=0}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "timestamp=$timestamp"
    if (connectingInfo != null) result += "connectingInfo=$connectingInfo"
    if (updateInfos.isNotEmpty()) result += "updateInfos=$updateInfos"
    // sanitize escapes delimiter characters in the id, so a comma or brace inside it is not
    // mistaken for the surrounding separators.
    result += "connectId=${sanitize(connectId)}"
    result += "interconnectBzType=$interconnectBzType"
    result += "operateUid=$operateUid"
    return result.joinToString(prefix = "LiveInterconnectUpdateUnicast{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument not passed keeps its current value, including unknownFields; the list goes back
   * through the constructor and is copied again.
   */
  fun copy(
    timestamp: Long = this.timestamp,
    connectingInfo: LiveInterconnectingInfo? = this.connectingInfo,
    updateInfos: List<LiveInterconnectUpdateInfo> = this.updateInfos,
    connectId: String = this.connectId,
    interconnectBzType: Int = this.interconnectBzType,
    operateUid: Long = this.operateUid,
    unknownFields: ByteString = this.unknownFields
  ): LiveInterconnectUpdateUnicast = LiveInterconnectUpdateUnicast(timestamp, connectingInfo, updateInfos,
      connectId, interconnectBzType, operateUid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LiveInterconnectUpdateUnicast> = object :
        ProtoAdapter<LiveInterconnectUpdateUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      LiveInterconnectUpdateUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast", 
      PROTO_3, 
      null
    ) {
      // Mirrors encode's conditions exactly. For example, timestamp 5 and connectId "ab" with
      // nothing else set give 2 bytes (one-byte key, one-byte varint) plus 4 bytes (key, length,
      // two chars), so the size is 6 plus the unknown bytes.
      override fun encodedSize(`value`: LiveInterconnectUpdateUnicast): Int {
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.connectingInfo != null) size += LiveInterconnectingInfo.ADAPTER.encodedSizeWithTag(2, value.connectingInfo)
        size += LiveInterconnectUpdateInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.updateInfos)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.connectId)
        // A negative interconnectBzType is sign-extended to a 64-bit varint, so any negative value
        // costs 11 bytes including its key.
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interconnectBzType)
        if (value.operateUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.operateUid)
        return size
      }

      // Writes the known fields in tag order and appends unknownFields last, so tags this class
      // does not know survive a decode/encode round trip.
      override fun encode(writer: ProtoWriter, `value`: LiveInterconnectUpdateUnicast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.connectingInfo != null) LiveInterconnectingInfo.ADAPTER.encodeWithTag(writer, 2, value.connectingInfo)
        // Each list element becomes its own tag-3 entry; an empty list writes nothing.
        LiveInterconnectUpdateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.updateInfos)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.connectId)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interconnectBzType)
        if (value.operateUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.operateUid)
        writer.writeBytes(value.unknownFields)
      }

      // Every local starts at its default, so an absent tag leaves that default in place. A scalar
      // or nested tag seen twice keeps the last value, while tag-3 entries accumulate in wire
      // order.
      override fun decode(reader: ProtoReader): LiveInterconnectUpdateUnicast {
        var timestamp: Long = 0L
        var connectingInfo: LiveInterconnectingInfo? = null
        val updateInfos = mutableListOf<LiveInterconnectUpdateInfo>()
        var connectId: String = ""
        var interconnectBzType: Int = 0
        var operateUid: Long = 0L
        // forEachTag collects the bytes of every tag routed to readUnknownField and returns them
        // as the new message's unknownFields.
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
        return LiveInterconnectUpdateUnicast(
          timestamp = timestamp,
          connectingInfo = connectingInfo,
          updateInfos = updateInfos,
          connectId = connectId,
          interconnectBzType = interconnectBzType,
          operateUid = operateUid,
          unknownFields = unknownFields
        )
      }
      // Leaves the scalar fields unchanged, redacts the nested message and each list element
      // through their own adapters, and empties unknownFields.
      override fun redact(value: LiveInterconnectUpdateUnicast): LiveInterconnectUpdateUnicast = value.copy(
          connectingInfo = value.connectingInfo?.let(LiveInterconnectingInfo.ADAPTER::redact),
          updateInfos = value.updateInfos.redactElements(LiveInterconnectUpdateInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
