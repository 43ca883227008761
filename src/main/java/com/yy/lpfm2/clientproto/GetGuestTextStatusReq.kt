/*
 * Wraps one channel SID as a proto3 message for the Wire runtime, and the companion ADAPTER sizes,
 * writes and reads it. The SID goes out under tag 1 only when it isn't empty, so an empty SID and
 * a missing one both decode to "". Tags other than 1 are kept as unknownFields and written back
 * after the SID.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetGuestTextStatusReq(
  // 频道SID
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGuestTextStatusReq, Nothing>(ADAPTER, unknownFields) {

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGuestTextStatusReq) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
  }

  override fun hashCode(): Int {
    // A value of 0 in the inherited cache field means the hash hasn't been computed yet, so the
    // hash is worked out once and then reused.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The SID is always printed, even when it is empty, after passing through Wire's sanitize
    // helper.
    result += "sid=${sanitize(sid)}"
    return result.joinToString(prefix = "GetGuestTextStatusReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): GetGuestTextStatusReq = GetGuestTextStatusReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetGuestTextStatusReq> = object : ProtoAdapter<GetGuestTextStatusReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGuestTextStatusReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetGuestTextStatusReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetGuestTextStatusReq): Int {
        var size = value.unknownFields.size
        // The size counts the tag, the length prefix and the UTF-8 bytes, and it must match
        // encode. For example, sid = "ab" takes one tag byte, one length byte and two data bytes,
        // 4 bytes in all.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetGuestTextStatusReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetGuestTextStatusReq {
        // The SID starts at the proto3 default, which is what an absent tag 1 yields.
        var sid = ""
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 keeps the last SID read.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGuestTextStatusReq(
          sid = sid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Only unknownFields are cleared, so the SID stays readable in the redacted copy.
      override fun redact(value: GetGuestTextStatusReq): GetGuestTextStatusReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
