/*
 * Models a proto3 request whose only field is the string sid, plus the ProtoAdapter used to size,
 * serialize, parse and redact it. Serialization emits tag 1 only for a non-empty sid and then
 * appends the preserved unknown-field bytes. Parsing reads tags until the message ends, storing
 * tag 1 in sid and everything else in unknownFields.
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

class GetMyRoleListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyRoleListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Reaching the hidden builder throws AssertionError, so new values come from the constructor or
   * copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyRoleListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is computed lazily and cached in super.hashCode, which relies on the message
      // never changing after construction.
      result = result * 37 + sid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sid is printed even when empty, unlike the encoder, which omits it.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetMyRoleListReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields):
      GetMyRoleListReq = GetMyRoleListReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetMyRoleListReq> = object : ProtoAdapter<GetMyRoleListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyRoleListReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetMyRoleListReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetMyRoleListReq): Int {
        var size = value.unknownFields.size
        // Skipping an empty sid here and in encode keeps the reported size equal to the bytes
        // written.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetMyRoleListReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetMyRoleListReq {
        var sid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If sid arrives more than once, the later value overwrites the earlier one.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyRoleListReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Redaction keeps sid and clears only the unknown-field bytes.
      override fun redact(value: GetMyRoleListReq): GetMyRoleListReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
