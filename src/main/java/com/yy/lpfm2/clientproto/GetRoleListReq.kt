/*
 * Represents a request with no fields of its own; its only state is the unknown-field bytes it was
 * built or decoded with. ADAPTER carries those bytes through unchanged, so encoding writes exactly
 * what decoding kept.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * 获取节目组成员列表请求
 */
public class GetRoleListReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoleListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoleListReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is not cached here; it is just the hash of the unknown bytes, which keeps it
   * consistent with equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown bytes are never shown, so every instance prints the same text.
   */
  override fun toString(): String = "GetRoleListReq{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): GetRoleListReq =
      GetRoleListReq(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoleListReq> = object : ProtoAdapter<GetRoleListReq>(
      FieldEncoding.LENGTH_DELIMITED,
      GetRoleListReq::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetRoleListReq",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: GetRoleListReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRoleListReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetRoleListReq {
        // No tag is known to this message, so forEachTag routes every tag to readUnknownField and
        // returns the whole body as unknown fields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetRoleListReq(
          unknownFields = unknownFields
        )
      }

      // Redacting leaves no unknown bytes, so the result equals a default-constructed request.
      override fun redact(value: GetRoleListReq): GetRoleListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
