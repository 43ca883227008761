/*
 * Models a request message with one repeated 64-bit field, uid, and converts it to and from
 * protobuf bytes. Instances are immutable: the constructor copies the list, and changes go through
 * copy, which builds a new instance. The companion ADAPTER does the wire work: encodedSize and
 * encode must agree byte for byte, decode rebuilds an instance while keeping unrecognised tags,
 * and redact drops those tags.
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
import kotlin.DeprecationLevel
import okio.ByteString

public class BatchGetUserSimpleInfoReq(
  uid: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserSimpleInfoReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * Holds an immutable copy, so later changes to the caller's list do not show here.
   */
  public val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; the hidden deprecation keeps Kotlin callers from reaching it, which leaves copy
   * as the way to derive a changed message.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserSimpleInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    return uid == other.uid
  }

  public override fun hashCode(): Int {
    // Zero means the hash is not yet computed, so a message whose combined hash really is 0
    // recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "BatchGetUserSimpleInfoReq{", separator = ", ", postfix =
        "}")
  }

  public fun copy(uid: List<Long> = this.uid, unknownFields: ByteString = this.unknownFields):
      BatchGetUserSimpleInfoReq = BatchGetUserSimpleInfoReq(uid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BatchGetUserSimpleInfoReq> = object :
        ProtoAdapter<BatchGetUserSimpleInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchGetUserSimpleInfoReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: BatchGetUserSimpleInfoReq): Int {
        var size = value.unknownFields.size
        // Uses the packed form, so uid = [1, 2] costs one tag byte, one length byte and two value
        // bytes, 4 in all; an empty list adds nothing.
        size += INT64.asPacked().encodedSizeWithTag(1, value.uid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: BatchGetUserSimpleInfoReq) {
        INT64.asPacked().encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): BatchGetUserSimpleInfoReq {
        val uid = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each visit to tag 1 appends one value, so the list keeps the order seen on the wire.
            1 -> uid.add(INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserSimpleInfoReq(
          uid = uid,
          unknownFields = unknownFields
        )
      }

      public override fun redact(value: BatchGetUserSimpleInfoReq): BatchGetUserSimpleInfoReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
