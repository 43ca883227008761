/*
 * Holds an immutable proto3 message whose only known field is an optional baseResp at tag 1, and
 * converts it to and from protobuf bytes through the companion ADAPTER. decode reads tag 1 and
 * keeps every other field as raw unknownFields, and encode writes those bytes back after baseResp,
 * so fields this class does not know about survive a round trip. copy and redact return new
 * instances and never change an existing one.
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
import kotlin.jvm.JvmField
import okio.ByteString

class DisableGuestTextResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableGuestTextResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; the hidden deprecation keeps Kotlin callers from reaching it, and copy is the
   * way to build a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableGuestTextResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached hash of 0 means not yet computed, so a message whose hash really is 0 is recomputed
    // on every call; with baseResp null the result is unknownFields.hashCode() * 37 + 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out entirely, so an empty message prints as DisableGuestTextResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    return result.joinToString(prefix = "DisableGuestTextResp{", separator = ", ", postfix = "}")
  }

  fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
      DisableGuestTextResp = DisableGuestTextResp(baseResp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DisableGuestTextResp> = object : ProtoAdapter<DisableGuestTextResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableGuestTextResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableGuestTextResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DisableGuestTextResp): Int {
        var size = value.unknownFields.size
        // Must count exactly the bytes encode writes, so the null check here matches the one in
        // encode.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DisableGuestTextResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableGuestTextResp {
        var baseResp: BaseResp? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If tag 1 appears more than once, each decode replaces the earlier value.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DisableGuestTextResp(
          baseResp = baseResp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Drops unknownFields and redacts the nested baseResp through its own adapter; a null
      // baseResp stays null.
      override fun redact(value: DisableGuestTextResp): DisableGuestTextResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
