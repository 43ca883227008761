/*
 * Models a proto3 request with one string field, sid, and the ProtoAdapter that sizes, encodes,
 * decodes and redacts it. Encoding writes tag 1 only for a non-empty sid, then appends the kept
 * unknown-field bytes. Decoding reads every tag, storing tag 1 as sid and the rest in
 * unknownFields. Instances are immutable and are changed through copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetLiveRoomInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetLiveRoomInfoReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLiveRoomInfoReq) return false
    // Unknown-field bytes count toward equality, so requests with equal sid but different unknown
    // tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed. The value is
    // unknownFields.hashCode() * 37 + sid.hashCode(), and a result of exactly 0 is recomputed on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetLiveRoomInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields):
      GetLiveRoomInfoReq = GetLiveRoomInfoReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetLiveRoomInfoReq> = object : ProtoAdapter<GetLiveRoomInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetLiveRoomInfoReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetLiveRoomInfoReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetLiveRoomInfoReq): Int {
        var size = value.unknownFields.size
        // An empty sid adds nothing, so a default request with no unknown fields sizes to 0. This
        // test must stay identical to the one in encode so that the size matches the bytes
        // written.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetLiveRoomInfoReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetLiveRoomInfoReq {
        var sid: String = ""
        // forEachTag reads until the message ends and returns the bytes of the tags it skipped; a
        // repeated tag 1 keeps the last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetLiveRoomInfoReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Only unknown fields are dropped; sid is kept unchanged.
      override fun redact(value: GetLiveRoomInfoReq): GetLiveRoomInfoReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
