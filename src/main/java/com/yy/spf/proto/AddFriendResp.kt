/*
 * Defines an immutable proto3 message that wraps one optional BaseResp. Its ADAPTER writes that
 * BaseResp as nested field 1 only when it is non-null, and keeps unrecognized fields in
 * unknownFields. Sizing, encoding, decoding and redaction of the nested value are all delegated to
 * BaseResp.ADAPTER.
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

import kotlin.jvm.JvmField

class AddFriendResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
 val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AddFriendResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
   /**
    * Always throws AssertionError; this message has no builder.
    */
   override fun newBuilder(): Nothing = throw AssertionError()


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AddFriendResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, so the hash then depends on unknownFields alone.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out entirely, so an empty message prints as AddFriendResp{}.
    if (baseResp != null) result += "baseResp=$baseResp"
    return result.joinToString(prefix = "AddFriendResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    unknownFields: ByteString = this.unknownFields
  ): AddFriendResp = AddFriendResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AddFriendResp> = object : ProtoAdapter<AddFriendResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      AddFriendResp::class,
      "type.googleapis.com/com.yy.spf.proto.AddFriendResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: AddFriendResp): Int {
        var size = value.unknownFields.size
        // A null field adds nothing. A present one adds the tag, a length prefix and BaseResp's
        // own encoded size, so even a BaseResp with no set fields costs 2 bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AddFriendResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AddFriendResp {
        var baseResp: BaseResp? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // -1 marks the end of the message
          if (tag == -1) break
          when (tag) {
            // A second occurrence of tag 1 replaces the earlier BaseResp instead of merging with
            // it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return AddFriendResp(
          baseResp = baseResp,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into BaseResp through its adapter, leaves null as null, and drops this
      // message's unknownFields.
      override fun redact(value: AddFriendResp): AddFriendResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
