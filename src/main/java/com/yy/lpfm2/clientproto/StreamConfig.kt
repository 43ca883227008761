/*
 * Holds a proto3 message of fourteen scalar fields (ten int32 values and four strings) and
 * converts it to and from the protobuf wire format through the Wire library. Bytes come in through
 * ADAPTER.decode, which fills local defaults tag by tag and then builds an immutable instance.
 * ADAPTER.encode and encodedSize walk the same fields in tag order and skip every field that still
 * holds 0 or the empty string. Tags the decoder does not know are kept as raw bytes in
 * unknownFields, take part in equality and hashing, and are written back after the known fields,
 * so they pass through a decode and re-encode. Instances are never changed in place; copy makes a
 * changed one.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Each constructor parameter maps to one field number through its WireField annotation.
 * OMIT_IDENTITY means a value equal to the proto3 default (0 or "") is treated as absent and is
 * not put on the wire, so a receiver cannot tell an explicit zero from a missing field.
 * unknownFields defaults to empty for values built in code.
 */
class StreamConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamDefinition: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamDefinitionDesc: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamPlayType: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoCodec: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoFps: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoBitrate: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoWidth: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoHeight: Int = 0,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val audioCodec: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val groupName: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val audioStreamName: String = "",
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val videoStreamName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamConfig, Nothing>(ADAPTER, unknownFields) {
  // Hidden from Kotlin callers because this type has no builder. Calling it anyway, for example
  // from Java, throws AssertionError; use copy instead.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  // Two instances are equal only when all fourteen fields and the retained unknown bytes match.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StreamConfig) return false
    // Unknown bytes are compared first, so two messages decoded from inputs that differ only in
    // fields this type does not know still compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (liveBzType != other.liveBzType) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (streamDefinition != other.streamDefinition) return false
    if (streamDefinitionDesc != other.streamDefinitionDesc) return false
    if (streamPlayType != other.streamPlayType) return false
    if (videoCodec != other.videoCodec) return false
    if (videoFps != other.videoFps) return false
    if (videoBitrate != other.videoBitrate) return false
    if (videoWidth != other.videoWidth) return false
    if (videoHeight != other.videoHeight) return false
    if (audioCodec != other.audioCodec) return false
    if (groupName != other.groupName) return false
    if (audioStreamName != other.audioStreamName) return false
    if (videoStreamName != other.videoStreamName) return false
    return true
  }

  // Caches the result in the hashCode slot inherited from Message, where 0 means not yet computed.
  // The seed is unknownFields, and each step multiplies by 37 and adds the next field's hash, in
  // the same field order as equals. If the folded value itself is 0, it is recomputed on every
  // call. Because every field is immutable, a cached value stays valid.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + streamDefinition.hashCode()
      result = result * 37 + streamDefinitionDesc.hashCode()
      result = result * 37 + streamPlayType.hashCode()
      result = result * 37 + videoCodec.hashCode()
      result = result * 37 + videoFps.hashCode()
      result = result * 37 + videoBitrate.hashCode()
      result = result * 37 + videoWidth.hashCode()
      result = result * 37 + videoHeight.hashCode()
      result = result * 37 + audioCodec.hashCode()
      result = result * 37 + groupName.hashCode()
      result = result * 37 + audioStreamName.hashCode()
      result = result * 37 + videoStreamName.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Builds text like StreamConfig{liveBzType=0, ..., videoStreamName=x}. Every field is listed,
  // including defaults, unlike encode, which omits them. unknownFields is not printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """liveBzType=$liveBzType"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """streamDefinition=$streamDefinition"""
    // sanitize escapes characters such as commas and braces, so a string value cannot be mistaken
    // for the separators of the surrounding list.
    result += """streamDefinitionDesc=${sanitize(streamDefinitionDesc)}"""
    result += """streamPlayType=$streamPlayType"""
    result += """videoCodec=$videoCodec"""
    result += """videoFps=$videoFps"""
    result += """videoBitrate=$videoBitrate"""
    result += """videoWidth=$videoWidth"""
    result += """videoHeight=$videoHeight"""
    result += """audioCodec=$audioCodec"""
    result += """groupName=${sanitize(groupName)}"""
    result += """audioStreamName=${sanitize(audioStreamName)}"""
    result += """videoStreamName=${sanitize(videoStreamName)}"""
    return result.joinToString(prefix = "StreamConfig{", separator = ", ", postfix = "}")
  }

  // Returns a new instance with any named arguments replaced and the rest, including
  // unknownFields, taken from this one. For example, copy(videoFps = 30) keeps the other thirteen
  // fields and the unknown bytes.
  fun copy(
    liveBzType: Int = this.liveBzType,
    interconnectBzType: Int = this.interconnectBzType,
    streamDefinition: Int = this.streamDefinition,
    streamDefinitionDesc: String = this.streamDefinitionDesc,
    streamPlayType: Int = this.streamPlayType,
    videoCodec: Int = this.videoCodec,
    videoFps: Int = this.videoFps,
    videoBitrate: Int = this.videoBitrate,
    videoWidth: Int = this.videoWidth,
    videoHeight: Int = this.videoHeight,
    audioCodec: Int = this.audioCodec,
    groupName: String = this.groupName,
    audioStreamName: String = this.audioStreamName,
    videoStreamName: String = this.videoStreamName,
    unknownFields: ByteString = this.unknownFields
  ): StreamConfig = StreamConfig(liveBzType, interconnectBzType, streamDefinition,
      streamDefinitionDesc, streamPlayType, videoCodec, videoFps, videoBitrate, videoWidth,
      videoHeight, audioCodec, groupName, audioStreamName, videoStreamName, unknownFields)

  companion object {
    // A single stateless codec shared by all instances; @JvmField exposes it to Java as a static
    // field. LENGTH_DELIMITED is the wire type used when this message is nested inside another.
    // The type URL is the name used when it is packed into a google.protobuf.Any.
    @JvmField
    val ADAPTER: ProtoAdapter<StreamConfig> = object : ProtoAdapter<StreamConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      StreamConfig::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.StreamConfig",
      Syntax.PROTO_3, 
      null
    ) {
      // Must return exactly the byte count that encode writes, because a parent message writes
      // this number as the length prefix before the body. Both methods therefore test the same
      // condition for each field. Every tag here is 14 or below, so each field key takes one byte.
      override fun encodedSize(value: StreamConfig): Int {
        var size = value.unknownFields.size
        // For example, liveBzType = 1 costs 2 bytes: one for the key and one for the varint. A
        // negative int32 is sign-extended to a 10-byte varint, so liveBzType = -1 costs 11 bytes.
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.liveBzType)
        if (value.interconnectBzType != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(2, value.interconnectBzType)
        if (value.streamDefinition != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(3, value.streamDefinition)
        if (value.streamDefinitionDesc != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.streamDefinitionDesc)
        if (value.streamPlayType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.streamPlayType)
        if (value.videoCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.videoCodec)
        if (value.videoFps != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.videoFps)
        if (value.videoBitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8,
            value.videoBitrate)
        if (value.videoWidth != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.videoWidth)
        if (value.videoHeight != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(10, value.videoHeight)
        if (value.audioCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11,
            value.audioCodec)
        // A string costs the key, a length varint and its UTF-8 bytes. For example, groupName =
        // "ab" gives 1 + 1 + 2 = 4 bytes.
        if (value.groupName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.groupName)
        if (value.audioStreamName != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(13, value.audioStreamName)
        if (value.videoStreamName != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(14, value.videoStreamName)
        return size
      }

      // Writes known fields in ascending tag order and skips defaults. An all-default instance
      // with no unknown bytes therefore encodes to zero bytes.
      override fun encode(writer: ProtoWriter, value: StreamConfig) {
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.liveBzType)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.interconnectBzType)
        if (value.streamDefinition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.streamDefinition)
        if (value.streamDefinitionDesc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.streamDefinitionDesc)
        if (value.streamPlayType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.streamPlayType)
        if (value.videoCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.videoCodec)
        if (value.videoFps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.videoFps)
        if (value.videoBitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.videoBitrate)
        if (value.videoWidth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.videoWidth)
        if (value.videoHeight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.videoHeight)
        if (value.audioCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.audioCodec)
        if (value.groupName != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.groupName)
        if (value.audioStreamName != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.audioStreamName)
        if (value.videoStreamName != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.videoStreamName)
        // Appends the kept unknown bytes unchanged, after all known fields. This lets fields this
        // type does not declare survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // Every field starts at its proto3 default, so a tag absent from the input leaves that
      // default in place. Each field is overwritten as its tag is read.
      override fun decode(reader: ProtoReader): StreamConfig {
        var liveBzType: Int = 0
        var interconnectBzType: Int = 0
        var streamDefinition: Int = 0
        var streamDefinitionDesc: String = ""
        var streamPlayType: Int = 0
        var videoCodec: Int = 0
        var videoFps: Int = 0
        var videoBitrate: Int = 0
        var videoWidth: Int = 0
        var videoHeight: Int = 0
        var audioCodec: Int = 0
        var groupName: String = ""
        var audioStreamName: String = ""
        var videoStreamName: String = ""
        // forEachTag reads tags until the end of the message and returns the bytes collected by
        // readUnknownField. If a tag appears twice, the later value replaces the earlier one, as
        // proto3 requires for scalar fields. Unknown tags, for example 15, are kept rather than
        // dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            2 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            3 -> streamDefinition = ProtoAdapter.INT32.decode(reader)
            4 -> streamDefinitionDesc = ProtoAdapter.STRING.decode(reader)
            5 -> streamPlayType = ProtoAdapter.INT32.decode(reader)
            6 -> videoCodec = ProtoAdapter.INT32.decode(reader)
            7 -> videoFps = ProtoAdapter.INT32.decode(reader)
            8 -> videoBitrate = ProtoAdapter.INT32.decode(reader)
            9 -> videoWidth = ProtoAdapter.INT32.decode(reader)
            10 -> videoHeight = ProtoAdapter.INT32.decode(reader)
            11 -> audioCodec = ProtoAdapter.INT32.decode(reader)
            12 -> groupName = ProtoAdapter.STRING.decode(reader)
            13 -> audioStreamName = ProtoAdapter.STRING.decode(reader)
            14 -> videoStreamName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its field regardless of parameter order. The collected
        // unknown bytes go into the new instance.
        return StreamConfig(
          liveBzType = liveBzType,
          interconnectBzType = interconnectBzType,
          streamDefinition = streamDefinition,
          streamDefinitionDesc = streamDefinitionDesc,
          streamPlayType = streamPlayType,
          videoCodec = videoCodec,
          videoFps = videoFps,
          videoBitrate = videoBitrate,
          videoWidth = videoWidth,
          videoHeight = videoHeight,
          audioCodec = audioCodec,
          groupName = groupName,
          audioStreamName = audioStreamName,
          videoStreamName = videoStreamName,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed. No field here is marked as redacted, so all fourteen
      // known values stay as they are.
      override fun redact(value: StreamConfig): StreamConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id for Java serialization of this message type.
    private const val serialVersionUID: Long = 0L
  }
}
