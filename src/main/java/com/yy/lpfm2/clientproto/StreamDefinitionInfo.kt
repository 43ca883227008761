/*
 * Holds an integer stream definition and its text description as a proto3 message, with a
 * companion adapter that turns it to and from bytes. Encoding writes only the fields that differ
 * from their defaults, which are 0 and the empty string, and then appends any unknown field bytes
 * kept from an earlier decode. Decoding starts from those defaults and overwrites them with each
 * tag it reads. equals, hashCode and copy all carry the unknown bytes, so a decode followed by an
 * encode keeps them.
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

class StreamDefinitionInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamDefinition: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamDefinitionDesc: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamDefinitionInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and throws if reached, so instances are built only through the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StreamDefinitionInfo) return false
    // Unknown field bytes are part of equality, so two values with the same two fields but
    // different retained unknown data are not equal.
    return unknownFields == other.unknownFields
        && streamDefinition == other.streamDefinition
        && streamDefinitionDesc == other.streamDefinitionDesc
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // value whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + streamDefinition.hashCode()
      result = result * 37 + streamDefinitionDesc.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """streamDefinition=$streamDefinition"""
    // Only the description passes through sanitize; the integer is printed as it is.
    result += """streamDefinitionDesc=${sanitize(streamDefinitionDesc)}"""
    return result.joinToString(prefix = "StreamDefinitionInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    streamDefinition: Int = this.streamDefinition,
    streamDefinitionDesc: String = this.streamDefinitionDesc,
    unknownFields: ByteString = this.unknownFields
  ): StreamDefinitionInfo = StreamDefinitionInfo(streamDefinition, streamDefinitionDesc, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StreamDefinitionInfo> = object : ProtoAdapter<StreamDefinitionInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      StreamDefinitionInfo::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StreamDefinitionInfo",
      Syntax.PROTO_3,
      null
    ) {
      // This must count exactly what encode writes, so it checks the same default conditions. For
      // example, streamDefinition 5 with an empty description gives one key byte plus one varint
      // byte, a size of 2, plus any unknown bytes.
      override fun encodedSize(value: StreamDefinitionInfo): Int {
        var size = value.unknownFields.size
        if (value.streamDefinition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.streamDefinition)
        if (value.streamDefinitionDesc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.streamDefinitionDesc)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StreamDefinitionInfo) {
        if (value.streamDefinition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.streamDefinition)
        if (value.streamDefinitionDesc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.streamDefinitionDesc)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StreamDefinitionInfo {
        var streamDefinition: Int = 0
        var streamDefinitionDesc: String = ""
        // forEachTag gathers every unmatched tag into the returned ByteString. If a known tag
        // repeats, the later value wins because each branch simply reassigns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> streamDefinition = ProtoAdapter.INT32.decode(reader)
            2 -> streamDefinitionDesc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StreamDefinitionInfo(
          streamDefinition = streamDefinition,
          streamDefinitionDesc = streamDefinitionDesc,
          unknownFields = unknownFields
        )
      }
      // Redaction only drops the retained unknown bytes; both declared fields are copied
      // unchanged.
      override fun redact(value: StreamDefinitionInfo): StreamDefinitionInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
