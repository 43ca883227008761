/*
 * Defines an immutable proto3 response message that holds an optional nested BaseResp and a
 * string, together with its wire adapter. A null baseResp means the field is absent: it is then
 * left out of the encoding and the toString output, and it hashes as 0. Decoding starts from the
 * defaults (null and empty string) and replaces a value only when its tag is present. Unrecognised
 * tags are kept in unknownFields and re-emitted after the known fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class CheckLivePermissionResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckLivePermissionResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckLivePermissionResp) return false
    if (unknownFields != other.unknownFields) return false
    // The comparison delegates to BaseResp.equals, and two null values count as equal.
    if (baseResp != other.baseResp) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // baseResp is printed only when present, but extend is always printed, even when it is empty.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "CheckLivePermissionResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): CheckLivePermissionResp = CheckLivePermissionResp(baseResp, extend, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<CheckLivePermissionResp> = object :
        ProtoAdapter<CheckLivePermissionResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckLivePermissionResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CheckLivePermissionResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: CheckLivePermissionResp): Int {
        var size = value.unknownFields.size
        // The nested message is length-delimited, so its size is the tag plus a length prefix plus
        // the body size reported by BaseResp.ADAPTER.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CheckLivePermissionResp) {
        // The check is against null, not against default content. A non-null but empty BaseResp is
        // still written as a tag plus a zero length (2 bytes), so its presence survives a round
        // trip.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CheckLivePermissionResp {
        var baseResp: BaseResp? = null
        var extend: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last decoded BaseResp replaces the earlier one.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckLivePermissionResp(
          baseResp = baseResp,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into the nested message through BaseResp's own adapter and drops this
      // message's unknown bytes.
      override fun redact(value: CheckLivePermissionResp): CheckLivePermissionResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
