/*
 * Wraps an optional BaseResp at tag 1 in a proto3 message, with the companion ADAPTER handling the
 * wire format. During decode, every tag other than 1 is preserved as raw unknownFields. During
 * encode those bytes are written after the known field, so unrecognized content passes through
 * untouched. The class is immutable: copy makes altered instances, and equality and hashing depend
 * on both baseResp and the retained unknown bytes.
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

class UpsertUserInfoResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpsertUserInfoResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported here, so this method throws AssertionError, and the hidden
   * deprecation keeps it out of Kotlin code.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpsertUserInfoResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
  }

  override fun hashCode(): Int {
    // 0 means the hash is not cached yet. A computed hash of 0 is therefore never stored in a way
    // that skips later work, and it is recomputed each time.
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
    // Only a non-null baseResp is listed, so an empty message renders as "UpsertUserInfoResp{}".
    return result.joinToString(prefix = "UpsertUserInfoResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString =
      this.unknownFields): UpsertUserInfoResp = UpsertUserInfoResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpsertUserInfoResp> = object : ProtoAdapter<UpsertUserInfoResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpsertUserInfoResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpsertUserInfoResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpsertUserInfoResp): Int {
        // This mirrors encode exactly: the raw unknown bytes plus the tagged baseResp when it is
        // present. A null field adds 0 bytes.
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
            value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpsertUserInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpsertUserInfoResp {
        var baseResp: BaseResp? = null
        // forEachTag returns the unknown tags it collected through readUnknownField as the
        // unknownFields bytes. If tag 1 repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpsertUserInfoResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }

      // A nested baseResp is redacted through its own adapter and unknownFields become empty,
      // because their fields cannot be inspected.
      override fun redact(value: UpsertUserInfoResp): UpsertUserInfoResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
