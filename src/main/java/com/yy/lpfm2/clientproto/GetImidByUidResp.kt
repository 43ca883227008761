/*
 * Models a proto3 message holding an optional BaseResp and a 64-bit imid, with the companion
 * ADAPTER converting it to and from wire bytes and stripping it through redact. Instances are
 * immutable, so copy is the way to change a field, and redact relies on copy to swap in a redacted
 * BaseResp and empty unknown bytes. Equality and hashing count unknownFields, but toString prints
 * only baseResp, when present, and imid.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class GetImidByUidResp(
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
    val imid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetImidByUidResp, Nothing>(ADAPTER, unknownFields) {

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetImidByUidResp) return false
    // Two messages decoded from bytes that carry different unknown fields are unequal, even when
    // baseResp and imid match.
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && imid == other.imid
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0 before the next multiply, and the terms are folded in a
      // fixed order: unknownFields, then baseResp, then imid.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + imid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """imid=$imid"""
    return result.joinToString(prefix = "GetImidByUidResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    imid: Long = this.imid,
    unknownFields: ByteString = this.unknownFields
  ): GetImidByUidResp = GetImidByUidResp(baseResp, imid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetImidByUidResp> = object : ProtoAdapter<GetImidByUidResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetImidByUidResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetImidByUidResp", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetImidByUidResp): Int {
        var size = value.unknownFields.size
        // baseResp is sized as a length-delimited submessage under tag 1, and imid is sized only
        // when it is non-zero. These checks mirror the ones in encode so that the sizes agree.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.imid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.imid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetImidByUidResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.imid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.imid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetImidByUidResp {
        var baseResp: BaseResp? = null
        var imid: Long = 0L
        // The locals start at proto3 defaults, so absent tags leave baseResp null and imid 0. If
        // tag 1 is seen twice, only the second decoded BaseResp is kept, because the assignment
        // replaces the value rather than merging it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> imid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetImidByUidResp(
          baseResp = baseResp,
          imid = imid,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: GetImidByUidResp): GetImidByUidResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
