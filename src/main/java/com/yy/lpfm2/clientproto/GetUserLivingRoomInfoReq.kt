/*
 * Models a proto3 request that holds a single int64 uid at tag 1, plus unrecognised bytes in
 * unknownFields. The companion ADAPTER sizes, encodes and decodes it for the Wire runtime. Because
 * uid uses OMIT_IDENTITY, a zero uid is never written and decodes back to the default 0, so a uid
 * of 0 and a missing uid look the same.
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

class GetUserLivingRoomInfoReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserLivingRoomInfoReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserLivingRoomInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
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
    // Unlike the nullable fields of the response types, uid is always printed, so a default
    // request shows as GetUserLivingRoomInfoReq{uid=0}.
    result += """uid=$uid"""
    return result.joinToString(prefix = "GetUserLivingRoomInfoReq{", separator = ", ", postfix =
        "}")
  }

  fun copy(uid: Long = this.uid, unknownFields: ByteString = this.unknownFields):
      GetUserLivingRoomInfoReq = GetUserLivingRoomInfoReq(uid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetUserLivingRoomInfoReq> = object :
        ProtoAdapter<GetUserLivingRoomInfoReq>(
        FieldEncoding.LENGTH_DELIMITED,
        GetUserLivingRoomInfoReq::class,
        "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserLivingRoomInfoReq",
        Syntax.PROTO_3,
        null
    ) {
      override fun encodedSize(value: GetUserLivingRoomInfoReq): Int {
        var size = value.unknownFields.size
        // For uid 1 this adds 2 bytes: one key byte for tag 1 and one varint byte. A negative uid
        // takes ten varint bytes, because int64 is not zigzag-encoded.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserLivingRoomInfoReq) {
        // This check must match the one in encodedSize, or the computed size and the written bytes
        // would disagree.
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserLivingRoomInfoReq {
        var uid = 0L
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // A repeated tag 1 overwrites the earlier value, and any other tag goes to the
            // unknown-field buffer.
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserLivingRoomInfoReq(
            uid = uid,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // uid is not marked as redacted, so redaction keeps it and drops only the unknown bytes.
      override fun redact(value: GetUserLivingRoomInfoReq): GetUserLivingRoomInfoReq =
          value.copy(
          unknownFields = ByteString.EMPTY)
    }
  }
}
