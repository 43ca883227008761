/*
 * Holds a proto3 response that pairs an optional nested BaseResp with the ids of users whose
 * request failed, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Encoding writes baseResp when present, then the packed failUids, then any preserved unknown
 * bytes. Decoding reverses this and hands the nested message to BaseResp.ADAPTER. Equality,
 * hashing and redaction all treat baseResp as optional.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * baseResp is nullable, so a missing nested message stays distinct from one present with default
 * contents.
 */
class DisableUserTextResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  failUids: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableUserTextResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * Stores a read-only copy, so later changes to the list passed in do not show through the
   * message.
   */
  val failUids: List<Long> = immutableCopyOf("failUids", failUids)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws an AssertionError; instances are built with the constructor's named arguments
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableUserTextResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (failUids != other.failUids) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0 here, the same slot a present BaseResp fills with its own
      // hash. As in the request, a final result of 0 is never cached.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + failUids.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Fields at their defaults are left out entirely, so a response with no baseResp and no
    // failures prints as DisableUserTextResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (failUids.isNotEmpty()) result += """failUids=$failUids"""
    return result.joinToString(prefix = "DisableUserTextResp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DisableUserTextResp> = object : ProtoAdapter<DisableUserTextResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableUserTextResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableUserTextResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DisableUserTextResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) 
        // This adds the nested message's tag, length prefix and body, matching what encode writes
        // for tag 1.
        size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.failUids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DisableUserTextResp) {
        if (value.baseResp != null) 
        BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.failUids)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableUserTextResp {
        var baseResp: BaseResp? = null
        val failUids = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears twice, the later nested message replaces the earlier one through
            // this assignment.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> failUids.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return DisableUserTextResp(
          baseResp = baseResp,
          failUids = failUids,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: DisableUserTextResp): DisableUserTextResp = DisableUserTextResp(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          failUids = value.failUids,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
