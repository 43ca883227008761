/*
 * Wraps a single repeated field of LiveInterconnectInfo messages (tag 1) as a proto3 Wire message;
 * it appears as the nested connectingInfo of LiveInterconnectUpdateUnicast. The constructor keeps
 * an immutable copy of the list. The companion ADAPTER sizes, writes, reads and redacts the
 * message, carrying unrecognized tags through unknownFields so they are written back after the
 * list.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.redactElements

class LiveInterconnectingInfo(
  connectInfos: List<LiveInterconnectInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectingInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectInfo#ADAPTER",
    label = REPEATED
  )
  val connectInfos: List<LiveInterconnectInfo> = immutableCopyOf("connectInfos", connectInfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Equal only when the lists match element by element, in order, and the preserved unknown bytes
   * match too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LiveInterconnectingInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (connectInfos != other.connectInfos) return false
    return true
  }

  /**
   * A stored 0 means not yet computed, so a real hash of 0 is simply recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + connectInfos.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Because the only field is omitted when empty, an empty message prints as
   * "LiveInterconnectingInfo{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (connectInfos.isNotEmpty()) result += "connectInfos=$connectInfos"
    return result.joinToString(prefix = "LiveInterconnectingInfo{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    connectInfos: List<LiveInterconnectInfo> = this.connectInfos,
    unknownFields: ByteString = this.unknownFields
  ): LiveInterconnectingInfo = LiveInterconnectingInfo(connectInfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LiveInterconnectingInfo> = object :
        ProtoAdapter<LiveInterconnectingInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      LiveInterconnectingInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectingInfo", 
      PROTO_3, 
      null
    ) {
      // An empty list with no unknown bytes gives size 0. A non-null but empty connectingInfo
      // therefore still costs 2 bytes in the parent: its key plus a zero length.
      override fun encodedSize(`value`: LiveInterconnectingInfo): Int {
        var size = value.unknownFields.size
        size += LiveInterconnectInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.connectInfos)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LiveInterconnectingInfo) {
        // One tag-1 entry is written per element, followed by the preserved unknown bytes.
        LiveInterconnectInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.connectInfos)
        writer.writeBytes(value.unknownFields)
      }

      // Each tag-1 entry appends one element in wire order; every other tag is kept in
      // unknownFields.
      override fun decode(reader: ProtoReader): LiveInterconnectingInfo {
        val connectInfos = mutableListOf<LiveInterconnectInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> connectInfos.add(LiveInterconnectInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return LiveInterconnectingInfo(
          connectInfos = connectInfos,
          unknownFields = unknownFields
        )
      }
      // Redacts every element through LiveInterconnectInfo's adapter and discards the unknown
      // bytes, which this adapter cannot interpret.
      override fun redact(value: LiveInterconnectingInfo): LiveInterconnectingInfo = value.copy(
          connectInfos = value.connectInfos.redactElements(LiveInterconnectInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
