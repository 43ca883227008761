/*
 * Holds a protobuf 3 request carrying a list of 64-bit uids and converts it to and from the wire
 * format through the ADAPTER in its companion. The list is written packed under tag 1, followed by
 * any unknown fields kept from decoding. Decoding collects the values and builds the message once
 * the reader reaches the end.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class BatchGetUserInfoReq(
  uid: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserInfoReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.PACKED
  )
  /**
   * The caller's list is kept as an immutable copy, so later changes to it do not show here.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and stored in the base class, where 0 counts as not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty uid list prints as BatchGetUserInfoReq{}.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "BatchGetUserInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(uid: List<Long> = this.uid, unknownFields: ByteString = this.unknownFields):
      BatchGetUserInfoReq = BatchGetUserInfoReq(uid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetUserInfoReq> = object : ProtoAdapter<BatchGetUserInfoReq>(
        FieldEncoding.LENGTH_DELIMITED, 
        BatchGetUserInfoReq::class, 
        "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserInfoReq", 
        Syntax.PROTO_3, 
        null
    ) {
      override fun encodedSize(value: BatchGetUserInfoReq): Int {
        var size = value.unknownFields.size
        // Packed form puts every uid in one length-delimited field. For uid = [1, 300] that is 1
        // tag byte, 1 length byte and varints of 1 and 2 bytes, 5 bytes in all; an empty list adds
        // 0.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetUserInfoReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetUserInfoReq {
        val uid = mutableListOf<Long>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // Each value read under tag 1 is appended, keeping wire order.
            1 -> uid.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserInfoReq(
          uid = uid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // uid holds plain numbers, so redaction only drops unknown fields.
      override fun redact(value: BatchGetUserInfoReq): BatchGetUserInfoReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
