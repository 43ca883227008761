/*
 * Holds two integer flags, h265Decode and h264Decode, as a proto3 message and converts them to and
 * from protobuf bytes through the Wire library. The companion ADAPTER does all the byte work.
 * encodedSize and encode skip any field equal to 0, and decode starts both fields at 0 and fills
 * in only the tags that appear. Unrecognized tags are carried in unknownFields and written back
 * after the known fields. equals, hashCode and copy all include unknownFields, so two values with
 * the same flags but different unknown bytes are not equal.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class DecodeSupportConfig(
  h265Decode: Int = 0,
  h264Decode: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DecodeSupportConfig, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val h265Decode: Int = h265Decode

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val h264Decode: Int = h264Decode

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws, because the message has no builder type; build
   * changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DecodeSupportConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (h265Decode != other.h265Decode) return false
    if (h264Decode != other.h264Decode) return false
    return true
  }

  /**
   * The result is cached in the base class field, where 0 means not yet computed; a hash that
   * really comes out as 0 is just recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + h265Decode.hashCode()
      result = result * 37 + h264Decode.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """h265Decode=$h265Decode"""
    result += """h264Decode=$h264Decode"""
    return result.joinToString(prefix = "DecodeSupportConfig{", separator = ", ", postfix = "}")
  }

  fun copy(
    h265Decode: Int = this.h265Decode,
    h264Decode: Int = this.h264Decode,
    unknownFields: ByteString = this.unknownFields
  ): DecodeSupportConfig = DecodeSupportConfig(h265Decode, h264Decode, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DecodeSupportConfig> = object :
        ProtoAdapter<DecodeSupportConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      DecodeSupportConfig::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DecodeSupportConfig", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DecodeSupportConfig): Int {
        var size = value.unknownFields.size
        // Zero fields are omitted, as proto3 defaults require. For example, h265Decode = 1 costs
        // one key byte plus one varint byte, 2 in all, while a negative value is sign-extended to
        // a 10-byte varint, giving 11.
        if (value.h265Decode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.h265Decode)
        if (value.h264Decode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.h264Decode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DecodeSupportConfig) {
        if (value.h265Decode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.h265Decode)
        if (value.h264Decode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.h264Decode)
        // Unknown bytes are written last, so fields that decode read but did not recognize survive
        // a decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DecodeSupportConfig {
        var h265Decode: Int = 0
        var h264Decode: Int = 0
        // If a tag repeats, the later value overwrites the earlier one; a tag that never appears
        // leaves its field at 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> h265Decode = ProtoAdapter.INT32.decode(reader)
            2 -> h264Decode = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DecodeSupportConfig(
          h265Decode = h265Decode,
          h264Decode = h264Decode,
          unknownFields = unknownFields
        )
      }
      // Both flags are kept and only the unknown bytes are dropped.
      override fun redact(value: DecodeSupportConfig): DecodeSupportConfig = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
