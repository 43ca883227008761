/*
 * Wraps a single repeated list of 64-bit uid values as a proto3 message, with Wire encoding and
 * decoding through the companion ADAPTER. The list is written packed under tag 1. Decoding appends
 * each value it reads and then passes the result through the constructor, which freezes it.
 * Unrecognised tags are kept in unknownFields and written back on encode.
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

class BatchGetImidByUidReq(
  uid: List<Long> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetImidByUidReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.PACKED
  )
  /**
   * Copied into an unmodifiable list, so the decoder's mutable list, or any list the caller passes
   * in, can change later without affecting this message.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetImidByUidReq) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Example: uid [1, 2] prints as BatchGetImidByUidReq{uid=[1, 2]}, while an empty list prints
    // as BatchGetImidByUidReq{}.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "BatchGetImidByUidReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: List<Long> = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetImidByUidReq = BatchGetImidByUidReq(uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetImidByUidReq> = object :
        ProtoAdapter<BatchGetImidByUidReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchGetImidByUidReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetImidByUidReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: BatchGetImidByUidReq): Int {
        var size = value.unknownFields.size
        // An empty list adds 0 bytes. Otherwise the values are sized as a single length-delimited
        // tag 1 field.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetImidByUidReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetImidByUidReq {
        val uid = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each value read is appended, so multiple occurrences of tag 1 concatenate in input
            // order.
            1 -> uid.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetImidByUidReq(
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // Drops only the unknown bytes; the uid list is kept as is.
      override fun redact(value: BatchGetImidByUidReq): BatchGetImidByUidReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
