/*
 * Holds the reply to a friend deletion as one optional BaseResp and converts it to and from proto3
 * bytes through the companion ADAPTER. Decoding keeps the bytes of unrecognised tags in
 * unknownFields, encoding writes them back after the known field, and equality includes them.
 * Instances are immutable, so changes are made with copy.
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

public class DeleteFriendResp(
  /**
   * Base Response Entity
   */
  @WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteFriendResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not offered here; the method is hidden from Kotlin, and a call from Java throws
   * AssertionError.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteFriendResp) return false
    // Two replies with the same baseResp but different unrecognised tags compare unequal.
    return unknownFields == other.unknownFields && baseResp == other.baseResp
  }

  public override fun hashCode(): Int {
    // The inherited field caches the hash, with 0 meaning not yet computed, so a hash that works
    // out to 0 is recomputed on every call.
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
    return result.joinToString(prefix = "DeleteFriendResp{", separator = ", ", postfix = "}")
  }

  public fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString =
      this.unknownFields): DeleteFriendResp = DeleteFriendResp(baseResp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteFriendResp> = object :
        ProtoAdapter<DeleteFriendResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteFriendResp::class, 
      "type.googleapis.com/com.yy.spf.proto.DeleteFriendResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: DeleteFriendResp): Int {
        var size = value.unknownFields.size
        // A null baseResp adds nothing; otherwise the size is one key byte for tag 1, a varint
        // length and the nested message bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: DeleteFriendResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Writing unknown bytes last lets tags this class does not know survive a decode and
        // re-encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DeleteFriendResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // If tag 1 appears twice, the later BaseResp replaces the earlier one.
              1 -> baseResp = BaseResp.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
        }
        return DeleteFriendResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
      // The nested reply goes through BaseResp's own redact, and all unknown bytes are dropped.
      override fun redact(value: DeleteFriendResp): DeleteFriendResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
