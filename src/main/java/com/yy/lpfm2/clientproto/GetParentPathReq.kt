/*
 * Holds a proto3 request with one string field, sid, at tag 1, and the Wire ProtoAdapter that
 * sizes, writes, reads and redacts it. Instances are immutable and changed only through copy. An
 * empty sid is never written, so decoding a message without tag 1 gives sid "". Bytes for
 * unrecognized tags are kept in unknownFields and written back after the known field.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class GetParentPathReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetParentPathReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported: the call always throws AssertionError and is hidden from Kotlin
   * callers, so use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetParentPathReq) return false
    // Preserved unknown bytes count toward equality, so two messages with the same sid but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not yet computed; the result is cached in the base class, so a hash
    // that really is 0 is recomputed on every call.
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
    return result.joinToString(prefix = "GetParentPathReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields): GetParentPathReq =
      GetParentPathReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetParentPathReq> = object : ProtoAdapter<GetParentPathReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetParentPathReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetParentPathReq", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetParentPathReq): Int {
        var size = value.unknownFields.size
        // Worked size: sid "ab" costs 1 key byte for tag 1, 1 length byte and 2 UTF-8 bytes, 4 in
        // total; an empty sid adds nothing, matching encode.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetParentPathReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetParentPathReq {
        var sid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites sid, so the last value wins.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetParentPathReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }

      // Keeps sid unchanged and discards only the preserved unknown bytes.
      override fun redact(value: GetParentPathReq): GetParentPathReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
