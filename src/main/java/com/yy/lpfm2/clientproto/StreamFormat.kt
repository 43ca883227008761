/*
 * Describes a media stream's format as a proto3 message, with a companion adapter for byte
 * encoding. The format covers the video codec, frame rate, bitrate, width and height, the audio
 * codec, a Quic flag, a StreamType and a protocol number. The field tags skip 6 and 8 to 10, so
 * bytes under those or any other unlisted tag survive a decode as unknown fields and are written
 * back last by encode. Each field is written only when it differs from its default, which is 0,
 * false or StreamType.ST_AV. encodedSize mirrors those same checks so the length it reports
 * matches the bytes written. Values are immutable, and copy makes changed variants.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.yy.lpfm2.common.StreamType
import kotlin.DeprecationLevel
import okio.ByteString

class StreamFormat(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoCodec: Int = 0,
  /**
   * 视频帧率
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoFps: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoBitrate: Int = 0,
  /**
   * 视频宽度
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoWidth: Int = 0,
  /**
   * 视频高度
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoHeight: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val audioCodec: Int = 0,
  /**
   * 是否启用Quic
   */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val enableQuic: Boolean = false,
  @field:WireField(
    tag = 12,
    adapter = "com.yy.lpfm2.common.StreamType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamType: StreamType = StreamType.ST_AV,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamProtocol: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamFormat, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Hidden from Kotlin and throws if reached; use the constructor or copy instead.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StreamFormat) return false
    // Unknown bytes take part in the comparison. An unrecognized stream type kept only as unknown
    // bytes therefore still makes two otherwise equal messages differ.
    return unknownFields == other.unknownFields
        && videoCodec == other.videoCodec
        && videoFps == other.videoFps
        && videoBitrate == other.videoBitrate
        && videoWidth == other.videoWidth
        && videoHeight == other.videoHeight
        && audioCodec == other.audioCodec
        && enableQuic == other.enableQuic
        && streamType == other.streamType
        && streamProtocol == other.streamProtocol
  }

  override fun hashCode(): Int {
    // The value is cached in the inherited field, with 0 meaning not computed. Fields are folded
    // in declared order with a factor of 37, so reordering these lines changes hash values but not
    // equality.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + videoCodec.hashCode()
      result = result * 37 + videoFps.hashCode()
      result = result * 37 + videoBitrate.hashCode()
      result = result * 37 + videoWidth.hashCode()
      result = result * 37 + videoHeight.hashCode()
      result = result * 37 + audioCodec.hashCode()
      result = result * 37 + enableQuic.hashCode()
      result = result * 37 + streamType.hashCode()
      result = result * 37 + streamProtocol.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed, including defaults that encode would leave out. There are no string
    // fields here, so nothing passes through sanitize.
    result += """videoCodec=$videoCodec"""
    result += """videoFps=$videoFps"""
    result += """videoBitrate=$videoBitrate"""
    result += """videoWidth=$videoWidth"""
    result += """videoHeight=$videoHeight"""
    result += """audioCodec=$audioCodec"""
    result += """enableQuic=$enableQuic"""
    result += """streamType=$streamType"""
    result += """streamProtocol=$streamProtocol"""
    return result.joinToString(prefix = "StreamFormat{", separator = ", ", postfix = "}")
  }

  // Any parameter left out keeps the current value, unknownFields included. Passing
  // ByteString.EMPTY drops them, which is what redact does.
  fun copy(
    videoCodec: Int = this.videoCodec,
    videoFps: Int = this.videoFps,
    videoBitrate: Int = this.videoBitrate,
    videoWidth: Int = this.videoWidth,
    videoHeight: Int = this.videoHeight,
    audioCodec: Int = this.audioCodec,
    enableQuic: Boolean = this.enableQuic,
    streamType: StreamType = this.streamType,
    streamProtocol: Int = this.streamProtocol,
    unknownFields: ByteString = this.unknownFields
  ): StreamFormat = StreamFormat(videoCodec, videoFps, videoBitrate, videoWidth, videoHeight, audioCodec, enableQuic,
      streamType, streamProtocol, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StreamFormat> = object : ProtoAdapter<StreamFormat>(
      FieldEncoding.LENGTH_DELIMITED,
      StreamFormat::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StreamFormat",
      Syntax.PROTO_3,
      null
    ) {
      // For example, videoFps 30 with enableQuic true costs one key byte each (0x10 for tag 2,
      // 0x58 for tag 11) plus one value byte each, a size of 4 plus unknown bytes. A negative
      // int32 uses a 10-byte varint in protobuf, so a negative videoBitrate adds 11 bytes.
      override fun encodedSize(value: StreamFormat): Int {
        var size = value.unknownFields.size
        if (value.videoCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.videoCodec)
        if (value.videoFps != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.videoFps)
        if (value.videoBitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.videoBitrate)
        if (value.videoWidth != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.videoWidth)
        if (value.videoHeight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.videoHeight)
        if (value.audioCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.audioCodec)
        if (value.enableQuic != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.enableQuic)
        // The default ST_AV is never written, so a reader sees it only by the absence of tag 12.
        if (value.streamType != StreamType.ST_AV) size += StreamType.ADAPTER.encodedSizeWithTag(12, value.streamType)
        if (value.streamProtocol != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.streamProtocol)
        return size
      }

      // Fields go out in ascending tag order with unknown bytes last. Any condition changed here
      // must also be changed in encodedSize, or the size will not match the bytes written.
      override fun encode(writer: ProtoWriter, value: StreamFormat) {
        if (value.videoCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.videoCodec)
        if (value.videoFps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.videoFps)
        if (value.videoBitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.videoBitrate)
        if (value.videoWidth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.videoWidth)
        if (value.videoHeight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.videoHeight)
        if (value.audioCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.audioCodec)
        if (value.enableQuic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.enableQuic)
        if (value.streamType != StreamType.ST_AV) StreamType.ADAPTER.encodeWithTag(writer, 12, value.streamType)
        if (value.streamProtocol != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.streamProtocol)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StreamFormat {
        var videoCodec: Int = 0
        var videoFps: Int = 0
        var videoBitrate: Int = 0
        var videoWidth: Int = 0
        var videoHeight: Int = 0
        var audioCodec: Int = 0
        var enableQuic: Boolean = false
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its field at
        // that default.
        var streamType: StreamType = StreamType.ST_AV
        var streamProtocol: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> videoCodec = ProtoAdapter.INT32.decode(reader)
            2 -> videoFps = ProtoAdapter.INT32.decode(reader)
            3 -> videoBitrate = ProtoAdapter.INT32.decode(reader)
            4 -> videoWidth = ProtoAdapter.INT32.decode(reader)
            5 -> videoHeight = ProtoAdapter.INT32.decode(reader)
            7 -> audioCodec = ProtoAdapter.INT32.decode(reader)
            11 -> enableQuic = ProtoAdapter.BOOL.decode(reader)
            // A stream type number that StreamType does not know throws
            // EnumConstantNotFoundException. The handler stores the raw number as an unknown
            // varint under tag 12, so streamType keeps its last value (ST_AV if none came before)
            // and re-encoding still emits the original number from the unknown bytes.
            12 -> try { streamType = StreamType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            13 -> streamProtocol = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StreamFormat(
          videoCodec = videoCodec,
          videoFps = videoFps,
          videoBitrate = videoBitrate,
          videoWidth = videoWidth,
          videoHeight = videoHeight,
          audioCodec = audioCodec,
          enableQuic = enableQuic,
          streamType = streamType,
          streamProtocol = streamProtocol,
          unknownFields = unknownFields
        )
      }
      // Redaction only drops the retained unknown bytes; all nine declared fields are copied
      // unchanged.
      override fun redact(value: StreamFormat): StreamFormat = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
