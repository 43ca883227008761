/*
 * Holds the reply to a request that turns off OS push, as one optional BaseResp, and converts it
 * to and from proto3 bytes through the companion ADAPTER. A null baseResp means the field is
 * absent: encode writes nothing for it, and decode leaves it null when tag 1 never appears. Bytes
 * of unrecognised tags are kept in unknownFields and written back after the known field, and
 * equality includes them.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Disable OS push response entity.
 */
public class DisableOSPushResp(
  /**
   * baseResp : base response entity
   */
  @WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableOSPushResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The method is hidden from Kotlin, and a call from Java throws AssertionError; use copy to
   * change a value.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableOSPushResp) return false
    // Because unknown bytes are compared, a message that is decoded and then re-encoded equals the
    // original only if it keeps the same unrecognised tags.
    return unknownFields == other.unknownFields && baseResp == other.baseResp
  }

  public override fun hashCode(): Int {
    // A cached value of 0 counts as not yet computed, so the hash is built once and then reused.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // With a null baseResp the output is DisableOSPushResp{}.
    return result.joinToString(prefix = "DisableOSPushResp{", separator = ", ", postfix = "}")
  }

  public fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString =
      this.unknownFields): DisableOSPushResp = DisableOSPushResp(baseResp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DisableOSPushResp> = object :
        ProtoAdapter<DisableOSPushResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableOSPushResp::class, 
      "type.googleapis.com/com.yy.spf.proto.DisableOSPushResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: DisableOSPushResp): Int {
        var size = value.unknownFields.size
        // A nested reply that encodes to 10 bytes adds 12: one key byte, one length byte and the
        // 10 bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: DisableOSPushResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DisableOSPushResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
          // Each tag 1 decodes a whole BaseResp, and a later one replaces an earlier one.
          1 -> baseResp = BaseResp.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        }          }
            return DisableOSPushResp(
              baseResp = baseResp,
              unknownFields = unknownFields
        )
        }
      // Unknown bytes are dropped, and the nested reply is redacted by its own adapter.
      override fun redact(value: DisableOSPushResp): DisableOSPushResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
