/*
 * Defines an immutable proto3 response message with an optional nested BaseResp and an isDisabled
 * flag, together with its ProtoAdapter. The adapter writes only fields that differ from their
 * defaults (null and false). It delegates the nested field to BaseResp.ADAPTER for size, encoding,
 * decoding and redaction. Unrecognised tags are kept in unknownFields, so decoding and then
 * re-encoding preserves them. equals, hashCode and toString each cover both fields, and equals and
 * hashCode also include unknownFields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class IsChannelTextDisabledResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val isDisabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsChannelTextDisabledResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This always throws; Kotlin code builds changed instances with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsChannelTextDisabledResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (isDisabled != other.isDisabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A null baseResp contributes 0, so with baseResp null the result is unknownFields.hashCode()
    // * 37 * 37 plus the Boolean's hash. The value is cached, and zero is treated as "not
    // computed".
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + isDisabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out of the text, while isDisabled is always printed, even when
    // false.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """isDisabled=$isDisabled"""
    return result.joinToString(prefix = "IsChannelTextDisabledResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    isDisabled: Boolean = this.isDisabled,
    unknownFields: ByteString = this.unknownFields
  ): IsChannelTextDisabledResp = IsChannelTextDisabledResp(baseResp, isDisabled, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IsChannelTextDisabledResp> = object :
        ProtoAdapter<IsChannelTextDisabledResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsChannelTextDisabledResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsChannelTextDisabledResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: IsChannelTextDisabledResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // True costs two bytes, one key byte for tag 2 as a varint and one value byte. False is
        // the proto3 default and is not written.
        if (value.isDisabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isDisabled)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsChannelTextDisabledResp) {
        // The fields are written in the same order and under the same conditions that encodedSize
        // counted; unknown fields go last.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.isDisabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isDisabled)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsChannelTextDisabledResp {
        var baseResp: BaseResp? = null
        var isDisabled: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 replaces the previous value instead of merging with it, so
            // the last one read wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> isDisabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return IsChannelTextDisabledResp(
          baseResp = baseResp,
          isDisabled = isDisabled,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into baseResp through its own adapter and drops unknown fields.
      // isDisabled is left unchanged.
      override fun redact(value: IsChannelTextDisabledResp): IsChannelTextDisabledResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
