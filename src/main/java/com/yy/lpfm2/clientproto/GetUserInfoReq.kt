/*
 * Defines an immutable protobuf message with a single 64-bit uid in field 1, plus the Wire adapter
 * that sizes, encodes, decodes and redacts it. encodedSize and encode both skip uid when it is 0,
 * so the two must stay in step. decode starts from 0, so an absent field yields a uid of 0.
 * Unrecognised fields are captured on decode and written back last on encode, and equality
 * compares them as well as uid.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

class GetUserInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserInfoReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoReq) return false
    return unknownFields == other.unknownFields
        && uid == other.uid
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Example: unknown bytes hashing to h0 and uid 7 give h0*37+7, which is cached unless it
      // comes out as 0.
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // uid is printed even when it is 0, so the output always shows uid and is never just the
    // braces.
    result += """uid=$uid"""
    return result.joinToString(prefix = "GetUserInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(uid: Long = this.uid, unknownFields: ByteString = this.unknownFields): GetUserInfoReq =
      GetUserInfoReq(uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoReq> = object : ProtoAdapter<GetUserInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserInfoReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoReq", 
      Syntax.PROTO_3, 
      null 
    ) {
      override fun encodedSize(`value`: GetUserInfoReq): Int {
        var size = value.unknownFields.size
        // 0 is the proto3 default, so it costs no bytes and encode does not write it; a negative
        // uid still takes ten bytes as an INT64 varint.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetUserInfoReq) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        // Unknown bytes kept from decoding are written after uid, so they survive a round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoReq {
        var uid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserInfoReq(
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are dropped; uid is kept because its field is not marked as
      // redacted.
      override fun redact(value: GetUserInfoReq): GetUserInfoReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
