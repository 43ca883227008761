/*
 * Holds a proto3 request with a single string field, `sid`, together with the ADAPTER that encodes
 * and decodes it. The empty string is the default value: it is never written to the wire, and a
 * message with no tag 1 decodes back to "". Because of this, an explicit empty `sid` and a missing
 * one cannot be told apart after a round trip. Tags other than 1 are kept as raw bytes and written
 * back after `sid`.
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

class GetChildrenTreeReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChildrenTreeReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * This call always throws; use `copy` to build a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChildrenTreeReq) return false
    // Unknown bytes are compared as well, so equal `sid` values alone do not make two requests
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in the inherited field, where 0 means not yet computed;
    // an empty `sid` adds 0 after the multiply by 37.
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
    // Unlike the optional fields in the response messages, `sid` is printed even when it is empty,
    // passed through `sanitize` first.
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetChildrenTreeReq{", separator = ", ", postfix = "}")
  }

  fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields): GetChildrenTreeReq =
      GetChildrenTreeReq(sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChildrenTreeReq> = object : ProtoAdapter<GetChildrenTreeReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChildrenTreeReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChildrenTreeReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChildrenTreeReq): Int {
        var size = value.unknownFields.size
        // An empty `sid` adds nothing, so a default request with no unknown bytes has an encoded
        // size of 0.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChildrenTreeReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChildrenTreeReq {
        var sid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last `sid` on the wire is
            // kept.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChildrenTreeReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps `sid` unchanged and only removes the unknown bytes.
      override fun redact(value: GetChildrenTreeReq): GetChildrenTreeReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
