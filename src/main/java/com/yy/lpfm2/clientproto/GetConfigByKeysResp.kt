/*
 * Holds a response with an optional BaseResp and a string-to-string config map, and serializes it
 * through the Wire runtime. The companion ADAPTER writes baseResp as field 1 only when it is
 * present, then the map as field 2, then any unknown fields captured on decode, so round trips
 * keep tags this class does not know. Decoding merges every map entry into one mutable map before
 * the message is built. Copy derives changed instances, and redact strips unknown fields both here
 * and inside baseResp.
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
import okio.ByteString

/**
 * baseResp is nullable and marked OMIT_IDENTITY: null means absent, and only a non-null value is
 * sized, encoded or printed.
 */
public class GetConfigByKeysResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  configs: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetConfigByKeysResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  /**
   * This is map field 2. Each entry goes on the wire as a nested record with the key in field 1
   * and the value in field 2, and an empty map writes nothing.
   */
  public val configs: Map<String, String> = immutableCopyOf("configs", configs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetConfigByKeysResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && configs == other.configs
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 before the multiply-by-37 step for configs.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + configs.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // The map is printed with its own toString, so {a: b} shows as configs={a=b}.
    if (configs.isNotEmpty()) result += """configs=$configs"""
    return result.joinToString(prefix = "GetConfigByKeysResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    configs: Map<String, String> = this.configs,
    unknownFields: ByteString = this.unknownFields
  ): GetConfigByKeysResp = GetConfigByKeysResp(baseResp, configs, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetConfigByKeysResp> = object : ProtoAdapter<GetConfigByKeysResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetConfigByKeysResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetConfigByKeysResp", 
      Syntax.PROTO_3, 
      null
    ) {
      // Built by lazy on first use and then shared by encodedSize, encode and decode.
      private val configsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
        }

      override fun encodedSize(value: GetConfigByKeysResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // For configs {"a": "b"}, the entry body is 6 bytes (a tag, a length and one character
        // each for key and value). With its own tag and length byte, the field costs 8 bytes.
        size += configsAdapter.encodedSizeWithTag(2, value.configs)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetConfigByKeysResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        configsAdapter.encodeWithTag(writer, 2, value.configs)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetConfigByKeysResp {
        var baseResp: BaseResp? = null
        val configs = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging into it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record decodes to a one-entry map and putAll merges it in, so a later
            // entry with the same key overwrites the earlier one.
            2 -> configs.putAll(configsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetConfigByKeysResp(
          baseResp = baseResp,
          configs = configs,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into baseResp through its own adapter; configs are kept as they are.
      override fun redact(value: GetConfigByKeysResp): GetConfigByKeysResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }}
}
