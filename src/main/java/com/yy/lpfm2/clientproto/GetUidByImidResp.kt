/*
 * Defines a proto3 response message that pairs an optional nested BaseResp with a 64-bit uid and
 * keeps any unrecognised fields as raw bytes. ADAPTER sizes, writes and reads it. baseResp is
 * written only when non-null and uid only when non-zero, so a decoded message returns null and 0
 * for fields the sender left out. The nested value is encoded, decoded and redacted through
 * BaseResp.ADAPTER, so its rules apply inside this message.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class GetUidByImidResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUidByImidResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; this type has no builder, so use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUidByImidResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && uid == other.uid
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 to the hash, so the result stays stable for a missing nested
      // message.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // baseResp is left out of the text when null, but uid is always printed, even when it is 0.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """uid=$uid"""
    return result.joinToString(prefix = "GetUidByImidResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    uid: Long = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): GetUidByImidResp = GetUidByImidResp(baseResp, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUidByImidResp> = object : ProtoAdapter<GetUidByImidResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUidByImidResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUidByImidResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUidByImidResp): Int {
        var size = value.unknownFields.size
        // Any non-null baseResp is counted, even one with no fields set, so it still costs a key
        // byte and a length byte.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUidByImidResp) {
        // Fields are written in tag order (1, then 2), followed by the unknown bytes, which
        // matches the order encodedSize adds them up.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUidByImidResp {
        var baseResp: BaseResp? = null
        var uid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier nested value instead of merging into it,
            // because the local variable is simply overwritten.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUidByImidResp(
          baseResp = baseResp,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // Redaction goes down into the nested message through its own adapter, clears this message's
      // unknown bytes and leaves uid unchanged.
      override fun redact(value: GetUidByImidResp): GetUidByImidResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
