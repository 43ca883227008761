/*
 * Models a proto3 response that holds two optional nested messages, a BaseResp and an
 * OssStsConfig, along with the Wire adapter that serialises it. Each field defaults to null, which
 * the adapter treats as absent: encodedSize and encode write only non-null fields, and decode
 * leaves a missing tag as null. Unknown tags are kept in unknownFields and written after the known
 * fields, so they survive a decode–encode round trip. redact delegates to the nested adapters and
 * drops unknownFields.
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

@Suppress("NAME_SHADOWING")
public class GetOssStsResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.OssStsConfig#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val ossSts: OssStsConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOssStsResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Arguments left unnamed keep their current values; passing null explicitly clears a nested
   * message.
   */
  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    ossSts: OssStsConfig? = this.ossSts,
    unknownFields: ByteString = this.unknownFields
  ): GetOssStsResp = GetOssStsResp(baseResp, ossSts, unknownFields)

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOssStsResp) return false
    // Unrecognised bytes are part of equality, so the same known fields with different extra bytes
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (ossSts != other.ossSts) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field; a result of 0 cannot be told apart from "not
    // cached" and is recomputed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (ossSts?.hashCode() ?: 0)
    hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // Null fields are left out, so a message with neither field set prints as "GetOssStsResp{}".
    if (ossSts != null) result += """ossSts=$ossSts"""
    return result.joinToString(prefix = "GetOssStsResp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @kotlin.jvm.JvmField
    val ADAPTER: ProtoAdapter<GetOssStsResp> = object : ProtoAdapter<GetOssStsResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOssStsResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOssStsResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetOssStsResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // A nested message costs its own size plus a tag byte and a length prefix; for example, an
        // ossSts whose encoded size is 10 adds 1 + 1 + 10 = 12 bytes.
        if (value.ossSts != null) size += OssStsConfig.ADAPTER.encodedSizeWithTag(2, value.ossSts)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOssStsResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.ossSts != null) OssStsConfig.ADAPTER.encodeWithTag(writer, 2, value.ossSts)
        // The same null checks as encodedSize keep the written length equal to the computed one.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOssStsResp {
        var baseResp: BaseResp? = null
        var ossSts: OssStsConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // A repeated tag 2 replaces the earlier OssStsConfig instead of merging with it.
            2 -> ossSts = OssStsConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetOssStsResp(
          baseResp = baseResp,
          ossSts = ossSts,
          unknownFields = unknownFields
        )
      }

      // Each non-null nested message is redacted by its own adapter, and nulls stay null.
      override fun redact(value: GetOssStsResp): GetOssStsResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        ossSts = value.ossSts?.let(OssStsConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
