/*
 * Holds a request that carries a list of string keys and turns it into protobuf bytes and back
 * through the Wire runtime. The companion ADAPTER does all encoding and decoding. Decode collects
 * tag-1 strings in the order they arrive and keeps unrecognized tags as raw bytes in
 * unknownFields. Encode writes those bytes back after the keys, so a round trip keeps tags this
 * class does not know. Instances are immutable: copy builds changed versions, and equals, hashCode
 * and toString all read keys and unknownFields.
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

/**
 *根据 Key 获取配置
 */
public class GetConfigByKeysReq(
  keys: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetConfigByKeysReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * Field 1 is repeated, so each element is written as its own tag-1 record, and an empty list
   * writes nothing.
   */
  public val keys: List<String> = immutableCopyOf("keys", keys)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The Builder type is Nothing, so there is no builder. The method is hidden from Kotlin and
   * throws AssertionError if reached from Java, which leaves copy as the way to derive instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetConfigByKeysReq) return false
    return unknownFields == other.unknownFields
        && keys == other.keys
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message, where 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + keys.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty keys list is left out, so an empty request prints as GetConfigByKeysReq{}.
    if (keys.isNotEmpty()) result += """keys=${sanitize(keys)}"""
    return result.joinToString(prefix = "GetConfigByKeysReq{", separator = ", ", postfix = "}")
  }

  public fun copy(keys: List<String> = this.keys, unknownFields: ByteString = this.unknownFields):
      GetConfigByKeysReq = GetConfigByKeysReq(keys, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetConfigByKeysReq> = object :
        ProtoAdapter<GetConfigByKeysReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetConfigByKeysReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetConfigByKeysReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must equal the number of bytes encode writes. For keys ["ab"], one tag byte, one
      // length byte and two characters give 4 bytes, plus any unknown bytes.
      override fun encodedSize(value: GetConfigByKeysReq): Int = value.unknownFields.size +
          ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)

      override fun encode(writer: ProtoWriter, value: GetConfigByKeysReq) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetConfigByKeysReq {
        val keys = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends one string, so duplicate keys are kept in wire order.
            1 -> keys.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetConfigByKeysReq(
          keys = keys,
          unknownFields = unknownFields
        )
      }
      // Only the unknown fields are dropped; the keys stay.
      override fun redact(value: GetConfigByKeysReq): GetConfigByKeysReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }}
}
