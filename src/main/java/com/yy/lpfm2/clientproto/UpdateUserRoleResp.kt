/*
 * Wraps an optional BaseResp as a response message and serializes it through the companion
 * ADAPTER. A null baseResp means the field is absent: encodedSize and encode skip it, it adds 0 to
 * hashCode and toString leaves it out. Decoding hands the nested bytes to BaseResp.ADAPTER and
 * keeps any other tags as unknown fields, which equals and hashCode compare along with baseResp.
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

class UpdateUserRoleResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateUserRoleResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This builder hook is hidden from Kotlin and always throws AssertionError; use copy to get a
   * changed instance.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateUserRoleResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 here. For example, an empty response with unknown-field hash u
      // hashes to u*37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // With no baseResp the result is just the bare braces after the class name.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(
      prefix = "UpdateUserRoleResp{",
      separator = ", ",
      postfix = "}"
    )
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    unknownFields: ByteString = this.unknownFields
  ): UpdateUserRoleResp = UpdateUserRoleResp(baseResp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateUserRoleResp> = object :
        ProtoAdapter<UpdateUserRoleResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateUserRoleResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateUserRoleResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: UpdateUserRoleResp): Int {
        var size = value.unknownFields.size
        // The nested message is measured with its tag and length prefix, so a BaseResp with no set
        // fields still adds bytes, while null adds none.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: UpdateUserRoleResp) {
        // The same null check appears in encodedSize; if the two disagree, the length prefix
        // written for an enclosing message no longer matches the bytes.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UpdateUserRoleResp {
        var baseResp: BaseResp? = null
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If tag 1 appears more than once, the last decoded BaseResp replaces the earlier one
            // rather than being merged into it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateUserRoleResp(
          baseResp = baseResp,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      public override fun redact(value: UpdateUserRoleResp): UpdateUserRoleResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
