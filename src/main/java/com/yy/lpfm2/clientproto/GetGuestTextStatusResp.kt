/*
 * Holds a proto3 message that pairs an optional BaseResp with a boolean status flag, and the
 * ADAPTER in the companion object converts it to and from wire bytes. The constructor passes
 * ADAPTER and any unrecognized field bytes to Message. Equality, hashing and copy all take those
 * bytes into account along with the typed fields, and copy is how a changed instance is made
 * because the class is immutable. Decoding gathers each tag into locals and builds one instance at
 * the end. Encoding writes only non-default fields, followed by the preserved unknown bytes.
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

class GetGuestTextStatusResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
    )
    val guestTextStatus: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGuestTextStatusResp, Nothing>(ADAPTER, unknownFields) {

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Instances are built only through the constructor or copy. The hidden deprecation keeps Kotlin
   * callers from reaching this method, and any call throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGuestTextStatusResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && guestTextStatus == other.guestTextStatus
  }

  override fun hashCode(): Int {
    // The result is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed, so a message whose hash really is 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + guestTextStatus.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """guestTextStatus=$guestTextStatus"""
    return result.joinToString(prefix = "GetGuestTextStatusResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    guestTextStatus: Boolean = this.guestTextStatus,
    unknownFields: ByteString = this.unknownFields
  ): GetGuestTextStatusResp = GetGuestTextStatusResp(baseResp, guestTextStatus, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetGuestTextStatusResp> = object :
        ProtoAdapter<GetGuestTextStatusResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGuestTextStatusResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetGuestTextStatusResp", 
      PROTO_3, 
      null
    ) {
      // This must agree byte for byte with encode and skip the same defaults. For guestTextStatus
      // = true the field costs one key byte plus one value byte, so 2 bytes; false adds nothing.
      override fun encodedSize(value: GetGuestTextStatusResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.guestTextStatus) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.guestTextStatus)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetGuestTextStatusResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.guestTextStatus) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.guestTextStatus)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetGuestTextStatusResp {
        var baseResp: BaseResp? = null
        var guestTextStatus: Boolean = false
        // forEachTag returns the bytes of every tag routed to readUnknownField, so fields this
        // class does not know survive a re-encode. If a tag appears twice, the later value
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> guestTextStatus = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGuestTextStatusResp(
          baseResp = baseResp,
          guestTextStatus = guestTextStatus,
          unknownFields = unknownFields
        )
      }
      // Unknown bytes are dropped and the nested BaseResp is redacted through its own adapter,
      // while guestTextStatus is kept as it is.
      override fun redact(value: GetGuestTextStatusResp): GetGuestTextStatusResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
