/*
 * Defines an immutable proto3 message that groups an optional `ChannelLiveInfo` with two repeated
 * lists, one of `LivePublishInfo` and one of `InterconnectInfo`, plus unrecognized field bytes.
 * The list constructor parameters are copied into read-only properties at construction. The
 * companion `ADAPTER` writes each list element as its own tagged record and rebuilds the lists on
 * decode by appending one element per record, in wire order. Each nested type's own adapter
 * handles its sizing, coding and redaction.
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
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 直播间信息
 */
class LiveRoomInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.ChannelLiveInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val channelLiveInfo: ChannelLiveInfo? = null,
  livePublishInfos: List<LivePublishInfo> = emptyList(),
  InterconnectInfos: List<InterconnectInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveRoomInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.LivePublishInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor argument is not stored directly; this property holds an immutable copy made by
   * `immutableCopyOf`, whose first argument is the field name it uses when reporting an error.
   */
  val livePublishInfos: List<LivePublishInfo> = immutableCopyOf("livePublishInfos", livePublishInfos)

  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.InterconnectInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Same copying rule as `livePublishInfos`; the capitalized name is used as it stands in every
   * member below.
   */
  val InterconnectInfos: List<InterconnectInfo> = immutableCopyOf("InterconnectInfos", InterconnectInfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and throws when reached; derive changed instances with `copy`.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Lists are compared element by element in order, so the same entries in a different order make
   * the messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LiveRoomInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (channelLiveInfo != other.channelLiveInfo) return false
    if (livePublishInfos != other.livePublishInfos) return false
    if (InterconnectInfos != other.InterconnectInfos) return false
    return true
  }

  /**
   * Cached like the other messages, with 0 meaning not yet computed; each list contributes its own
   * element-wise `List.hashCode`.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (channelLiveInfo?.hashCode() ?: 0)
      result = result * 37 + livePublishInfos.hashCode()
      result = result * 37 + InterconnectInfos.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The null nested message and empty lists are left out, so a message with only defaults prints
   * as `LiveRoomInfo{}`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (channelLiveInfo != null) result += """channelLiveInfo=$channelLiveInfo"""
    if (livePublishInfos.isNotEmpty()) result += """livePublishInfos=$livePublishInfos"""
    if (InterconnectInfos.isNotEmpty()) result += """InterconnectInfos=$InterconnectInfos"""
    return result.joinToString(prefix = "LiveRoomInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Any list passed in goes back through the constructor and is copied again.
   */
  fun copy(
    channelLiveInfo: ChannelLiveInfo? = this.channelLiveInfo,
    livePublishInfos: List<LivePublishInfo> = this.livePublishInfos,
    InterconnectInfos: List<InterconnectInfo> = this.InterconnectInfos,
    unknownFields: ByteString = this.unknownFields
  ): LiveRoomInfo = LiveRoomInfo(channelLiveInfo, livePublishInfos, InterconnectInfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LiveRoomInfo> = object : ProtoAdapter<LiveRoomInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      LiveRoomInfo::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.LiveRoomInfo",
      Syntax.PROTO_3,
      null
    ) {
      // Repeated fields need no default check: `asRepeated` sizes each element with its own tag 2
      // or 3 header, and an empty list adds 0 bytes. For example, two publish entries count as two
      // separate tag-2 records.
      override fun encodedSize(value: LiveRoomInfo): Int {
        var size = value.unknownFields.size
        if (value.channelLiveInfo != null) size += ChannelLiveInfo.ADAPTER.encodedSizeWithTag(1, value.channelLiveInfo)
        size += LivePublishInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.livePublishInfos)
        size += InterconnectInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.InterconnectInfos)
        return size
      }

      // Writes tag 1, then every tag-2 element, then every tag-3 element, then the saved unknown
      // bytes.
      override fun encode(writer: ProtoWriter, value: LiveRoomInfo) {
        if (value.channelLiveInfo != null) ChannelLiveInfo.ADAPTER.encodeWithTag(writer, 1, value.channelLiveInfo)
        LivePublishInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.livePublishInfos)
        InterconnectInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.InterconnectInfos)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): LiveRoomInfo {
        var channelLiveInfo: ChannelLiveInfo? = null
        // Mutable lists are used only while decoding; the constructor turns them into immutable
        // copies.
        val livePublishInfos = mutableListOf<LivePublishInfo>()
        val InterconnectInfos = mutableListOf<InterconnectInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> channelLiveInfo = ChannelLiveInfo.ADAPTER.decode(reader)
            // Each tag-2 record decodes one full `LivePublishInfo` and appends it, so duplicates
            // are kept and order follows the byte stream.
            2 -> livePublishInfos.add(LivePublishInfo.ADAPTER.decode(reader))
            3 -> InterconnectInfos.add(InterconnectInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return LiveRoomInfo(
          channelLiveInfo = channelLiveInfo,
          livePublishInfos = livePublishInfos,
          InterconnectInfos = InterconnectInfos,
          unknownFields = unknownFields
        )
      }

      // The nested channel info and every element of both lists are redacted with their own
      // adapters, and unknown bytes are dropped.
      override fun redact(value: LiveRoomInfo): LiveRoomInfo = value.copy(
           channelLiveInfo = value.channelLiveInfo?.let(ChannelLiveInfo.ADAPTER::redact),
           livePublishInfos = value.livePublishInfos.redactElements(LivePublishInfo.ADAPTER),
           InterconnectInfos = value.InterconnectInfos.redactElements(InterconnectInfo.ADAPTER),
           unknownFields = ByteString.EMPTY
        )
    }

    // Fixed serialization version, matching the other generated messages.
    private const val serialVersionUID: Long = 0L
  }
}
