/*
 * Wraps one optional BaseResp, tag 1, as a proto3 reply to the kick-cancel request. The ADAPTER
 * hands nested sizing, writing, reading and redaction to BaseResp.ADAPTER. Unrecognised tags are
 * kept in unknownFields and appended after the known field on encode, just as the request does. An
 * absent baseResp is null, not a default instance.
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

public class CancelKickUserResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelKickUserResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * There is no builder; this throws if it is reached, so use copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelKickUserResp) return false
    // Preserved unknown bytes count toward equality along with baseResp.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0, so a message with only unknownFields hashes to their hash alone.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // When baseResp is null, this prints just "CancelKickUserResp{}".
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "CancelKickUserResp{", separator = ", ", postfix = "}")
  }

  public fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields): CancelKickUserResp = CancelKickUserResp(baseResp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CancelKickUserResp> = object : ProtoAdapter<CancelKickUserResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CancelKickUserResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CancelKickUserResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: CancelKickUserResp): Int {
        var size = value.unknownFields.size
        // Only null is skipped. A non-null BaseResp is always written with its tag and length
        // prefix, even if every field inside it is at its default.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CancelKickUserResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CancelKickUserResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last BaseResp decoded replaces the earlier one.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CancelKickUserResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into the nested BaseResp through its own adapter and also drops this
      // message's unknownFields.
      override fun redact(value: CancelKickUserResp): CancelKickUserResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
