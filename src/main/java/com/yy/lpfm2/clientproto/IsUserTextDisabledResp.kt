/*
 * Defines an immutable proto3 response message holding an optional BaseResp and a Boolean
 * isDisabled flag, with its ProtoAdapter kept in the companion object. encodedSize and encode
 * apply the same rules. They skip a null baseResp and a false flag, write the rest under tags 1
 * and 2, and then append the unknown bytes kept from decoding. decode starts from null and false,
 * so a missing flag reads back as false. equals and hashCode include the unknown bytes, hashCode
 * caches its result, and copy replaces the builder.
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
import okio.ByteString

class IsUserTextDisabledResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val isDisabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsUserTextDisabledResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws AssertionError, because the message has no builder type;
   * use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsUserTextDisabledResp) return false
    // Messages that differ only in their unrecognised bytes still compare as unequal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (isDisabled != other.isDisabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Computed once and stored, except when the result is 0, which is indistinguishable from an
    // empty cache.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + isDisabled.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * isDisabled is always printed, but baseResp only when non-null, so a default instance prints as
   * IsUserTextDisabledResp{isDisabled=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """isDisabled=$isDisabled"""
    return result.joinToString(prefix = "IsUserTextDisabledResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    isDisabled: Boolean = this.isDisabled,
    unknownFields: ByteString = this.unknownFields
  ): IsUserTextDisabledResp = IsUserTextDisabledResp(baseResp, isDisabled, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IsUserTextDisabledResp> = object :
        ProtoAdapter<IsUserTextDisabledResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsUserTextDisabledResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsUserTextDisabledResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: IsUserTextDisabledResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // false is the proto3 default and is not counted; true costs 2 bytes, one key byte for tag
        // 2 and one varint byte.
        if (value.isDisabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isDisabled)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsUserTextDisabledResp) {
        // The null and false checks here must stay in step with encodedSize, or the reserved size
        // will not match the bytes written.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.isDisabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isDisabled)
        // Unknown bytes go last, so fields this adapter does not recognise are passed through on
        // re-encoding.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsUserTextDisabledResp {
        var baseResp: BaseResp? = null
        var isDisabled: Boolean = false
        val token = reader.beginMessage()
        while (true) {
          // -1 marks the end of this message's fields.
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A second tag-1 record replaces the earlier BaseResp instead of being merged into it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> isDisabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return IsUserTextDisabledResp(
          baseResp = baseResp,
          isDisabled = isDisabled,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Drops unknown bytes and redacts the nested baseResp with its own adapter, while isDisabled
      // is kept as it is.
      override fun redact(value: IsUserTextDisabledResp): IsUserTextDisabledResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
