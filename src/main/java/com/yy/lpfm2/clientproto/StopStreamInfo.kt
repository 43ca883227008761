/*
 * Carries the request details for stopping a shared stream and converts them to and from the
 * proto3 wire format through the companion ADAPTER. Five scalar int and string fields sit beside a
 * repeated list of StreamTransferInfo under tag 5. On encode, scalars equal to their default are
 * skipped, the list writes one tagged entry per element, and unknown bytes from a prior decode go
 * last. decode reverses this, appending each tag-5 entry in wire order. equals, hashCode and
 * toString cover every field plus the unknown bytes, and redact hands each list element to
 * StreamTransferInfo's adapter.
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
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 *停播请求 共享停播 请求信息
 */
class StopStreamInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamType: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamAppid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamUid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamRoomid: String = "",
  streamTransferInfo: List<StreamTransferInfo> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StopStreamInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stores an immutable copy of the constructor's list, so later changes to the list the caller
   * passed in do not show through this message. The annotation sits on this property because the
   * constructor parameter itself is not a property.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.clientproto.StreamTransferInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  val streamTransferInfo: List<StreamTransferInfo> = immutableCopyOf("streamTransferInfo", streamTransferInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * There is no builder type, so this call is hidden from Kotlin and throws AssertionError. Make
   * modified copies with the constructor.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopStreamInfo) return false
    // The list is compared element by element in order, so the same entries in a different order
    // make two messages unequal.
    return unknownFields == other.unknownFields &&
        streamType == other.streamType &&
        streamAppid == other.streamAppid &&
        streamUid == other.streamUid &&
        streamRoomid == other.streamRoomid &&
        streamTransferInfo == other.streamTransferInfo &&
        extend == other.extend
  }

  public override fun hashCode(): Int {
    // The result is cached in Message's hashCode field, where 0 means not yet computed. A message
    // whose combined hash is exactly 0 is therefore recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + streamType.hashCode()
      result = result * 37 + streamAppid.hashCode()
      result = result * 37 + streamUid.hashCode()
      result = result * 37 + streamRoomid.hashCode()
      result = result * 37 + streamTransferInfo.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """streamType=$streamType"""
    result += """streamAppid=${sanitize(streamAppid)}"""
    result += """streamUid=${sanitize(streamUid)}"""
    result += """streamRoomid=${sanitize(streamRoomid)}"""
    // An empty transfer list is left out of the text, whereas empty strings and a zero streamType
    // are still printed.
    if (streamTransferInfo.isNotEmpty()) result += """streamTransferInfo=$streamTransferInfo"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(separator = ", ", prefix = "StopStreamInfo{", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StopStreamInfo> = object :
        ProtoAdapter<StopStreamInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      StopStreamInfo::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StopStreamInfo",
      Syntax.PROTO_3,
      null
    ) {
      public override fun encodedSize(value: StopStreamInfo): Int {
        var size = value.unknownFields.size
        // Example: streamType 7 adds 2 bytes, one key byte for tag 1 plus one varint byte. A
        // negative streamType, encoded as INT32, takes 10 varint bytes plus the key byte.
        if (value.streamType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.streamType)
        if (value.streamAppid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.streamAppid)
        if (value.streamUid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.streamUid)
        if (value.streamRoomid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.streamRoomid)
        // No emptiness check is needed here. The repeated adapter sizes each element as its own
        // tag-5 entry, so an empty list adds 0.
        size += StreamTransferInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.streamTransferInfo)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StopStreamInfo) {
        if (value.streamType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.streamType)
        if (value.streamAppid != "") ProtoAdapter.STRING.encodeWithTag(writer,
            2, value.streamAppid)
        if (value.streamUid != "") ProtoAdapter.STRING.encodeWithTag(writer,
            3, value.streamUid)
        if (value.streamRoomid != "") ProtoAdapter.STRING.encodeWithTag(writer,
            4, value.streamRoomid)
        StreamTransferInfo.ADAPTER.asRepeated().encodeWithTag(writer,
            5, value.streamTransferInfo)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer,
            6, value.extend)
        // Unknown bytes go after all known fields, so fields this class does not model stay intact
        // across a decode-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StopStreamInfo {
        var streamType: Int = 0
        var streamAppid: String = ""
        var streamUid: String = ""
        var streamRoomid: String = ""
        val streamTransferInfo = mutableListOf<StreamTransferInfo>()
        var extend: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> streamType = ProtoAdapter.INT32.decode(reader)
            2 -> streamAppid = ProtoAdapter.STRING.decode(reader)
            3 -> streamUid = ProtoAdapter.STRING.decode(reader)
            4 -> streamRoomid = ProtoAdapter.STRING.decode(reader)
            // Each tag-5 entry appends one element, so the list keeps wire order. For the scalar
            // tags, a repeated tag overwrites the earlier value and the last one is kept.
            5 -> streamTransferInfo.add(StreamTransferInfo.ADAPTER.decode(reader))
            6 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The decoded mutable list is passed to the constructor, which stores its own immutable
        // copy.
        return StopStreamInfo(
          streamType = streamType,
          streamAppid = streamAppid,
          streamUid = streamUid,
          streamRoomid = streamRoomid,
          streamTransferInfo = streamTransferInfo,
          extend = extend,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Returns a copy in which each transfer entry is passed through StreamTransferInfo's redact,
      // the scalars are kept as they are and the unknown bytes are dropped.
      override fun redact(value: StopStreamInfo): StopStreamInfo = StopStreamInfo(
          streamType = value.streamType,
          streamAppid = value.streamAppid,
          streamUid = value.streamUid,
          streamRoomid = value.streamRoomid,
          streamTransferInfo = value.streamTransferInfo.redactElements(StreamTransferInfo.ADAPTER),
          extend = value.extend,
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
