/*
 * Carries a single 64-bit uid as a proto3 message, with the companion ADAPTER doing encoding,
 * decoding, sizing and redaction. Any field number other than 1 met while decoding is kept as raw
 * unknown bytes. Those bytes are written back after uid on encode, so such fields pass through
 * unchanged.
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

class GetImidByUidReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetImidByUidReq, Nothing>(ADAPTER, unknownFields) {

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetImidByUidReq) return false
    return unknownFields == other.unknownFields
        && uid == other.uid
  }

  override fun hashCode(): Int {
    // The hash is computed once into the inherited hashCode field from unknownFields and then uid,
    // with multiplier 37. A hash of 0 cannot be told apart from one not yet computed.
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
    // uid is always printed, even when it is 0, for example GetImidByUidReq{uid=0}.
    result += """uid=$uid"""
    return result.joinToString(prefix = "GetImidByUidReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: Long = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): GetImidByUidReq = GetImidByUidReq(uid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetImidByUidReq> = object : ProtoAdapter<GetImidByUidReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetImidByUidReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetImidByUidReq", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetImidByUidReq): Int {
        var size = value.unknownFields.size
        // A uid of 0 is the proto3 default and adds nothing. uid = 5 adds 2 bytes, the key 0x08
        // plus one varint byte, while a negative uid is sign-extended to a 10-byte varint and adds
        // 11.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetImidByUidReq) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        // Unknown bytes go last, after the known field, which matches the total counted in
        // encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetImidByUidReq {
        var uid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetImidByUidReq(
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared, and uid is kept unchanged.
      override fun redact(value: GetImidByUidReq): GetImidByUidReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
