/*
 * Holds a proto3 message whose only declared field is an optional BaseResp at tag 1, and converts
 * it to and from protobuf bytes through the companion ADAPTER. Decoding reads tags until the
 * message ends, keeps tag 1 and gathers every other tag into unknownFields. Encoding writes tag 1
 * when it is set and then appends those bytes unchanged, so fields this class does not declare
 * survive a decode and re-encode. Instances are immutable and are changed only through copy.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class UpsertUserInfoColumnsResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpsertUserInfoColumnsResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers cannot see this method because of the hidden deprecation, and any call that
   * does reach it throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpsertUserInfoColumnsResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
  }

  override fun hashCode(): Int {
    // The inherited hashCode cache reads 0 until it is filled, so a hash that really is 0 gets
    // recomputed on every call. For example, empty unknownFields with a null baseResp gives 0, and
    // 0 * 37 + 0 is still 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "UpsertUserInfoColumnsResp{", separator = ", ", postfix =
        "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString =
      this.unknownFields): UpsertUserInfoColumnsResp = UpsertUserInfoColumnsResp(baseResp,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpsertUserInfoColumnsResp> = object :
        ProtoAdapter<UpsertUserInfoColumnsResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpsertUserInfoColumnsResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpsertUserInfoColumnsResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpsertUserInfoColumnsResp): Int {
        // encodedSize must match encode byte for byte. The unknown bytes are counted in full
        // because encode writes them verbatim. A null baseResp adds nothing because encode skips
        // it.
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
            value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpsertUserInfoColumnsResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpsertUserInfoColumnsResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 overwrites baseResp, so only the last one in the input is
            // kept.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpsertUserInfoColumnsResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }

      // Redaction goes into baseResp through that type's own adapter and discards unknownFields
      // outright, because their contents are not parsed.
      override fun redact(value: UpsertUserInfoColumnsResp): UpsertUserInfoColumnsResp =
          value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
