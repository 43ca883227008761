/*
 * Carries one 64-bit imid for a user-info request and moves it to and from protobuf bytes through
 * ADAPTER. An imid of 0 is the default and is never written, so a zero id and an absent one look
 * the same on the wire and both decode to 0. Decoding keeps unrecognized tags as unknownFields.
 * equals and hashCode compare them and encode writes them back out, but toString leaves them out
 * and redact clears them.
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

class GetUserInfoByImidReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val imid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserInfoByImidReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoByImidReq) return false
    if (unknownFields != other.unknownFields) return false
    if (imid != other.imid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the high and low 32 bits together; the result is cached in the
      // inherited field, where 0 means not yet computed.
      result = result * 37 + imid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // imid is printed even when it is 0, because toString does not check for the default.
    result += """imid=$imid"""
    return result.joinToString(prefix = "GetUserInfoByImidReq{", separator = ", ", postfix = "}")
  }

  fun copy(imid: Long = this.imid, unknownFields: ByteString = this.unknownFields):
      GetUserInfoByImidReq = GetUserInfoByImidReq(imid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoByImidReq> = object :
        ProtoAdapter<GetUserInfoByImidReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserInfoByImidReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoByImidReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserInfoByImidReq): Int {
        var size = value.unknownFields.size
        // INT64 is a varint, so imid 5 costs 1 tag byte plus 1 value byte, which is 2; any
        // negative imid takes the full 10-byte varint, which is 11 in total.
        if (value.imid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.imid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserInfoByImidReq) {
        if (value.imid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.imid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoByImidReq {
        var imid: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 overwrites the earlier value, so the last one read wins.
            1 -> imid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserInfoByImidReq(
          imid = imid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // imid holds nothing to redact, so redaction only clears unknown fields.
      override fun redact(value: GetUserInfoByImidReq): GetUserInfoByImidReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
