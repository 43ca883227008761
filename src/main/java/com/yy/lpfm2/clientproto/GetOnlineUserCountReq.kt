/*
 * Models a request holding a repeated list of sid strings, encoded as proto3 through the Wire
 * runtime. The companion ADAPTER sizes, writes, reads and redacts the message. The class itself
 * holds the list, the unknown bytes kept from decoding, and value equality. Decoding gathers tag-1
 * strings into a list in wire order and keeps unrecognized tags as raw bytes; encoding writes the
 * list back, followed by those bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetOnlineUserCountReq(
  sid: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserCountReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor argument passes through immutableCopyOf before being stored, so read the list
   * from this property and not from the parameter.
   */
  val sid: List<String> = immutableCopyOf("sid", sid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOnlineUserCountReq) return false
    if (unknownFields != other.unknownFields) return false
    return sid == other.sid
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet, so a message
    // whose hash works out to 0 is recomputed on every call.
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
    // An empty list is left out, so an empty request prints as GetOnlineUserCountReq{}.
    if (sid.isNotEmpty()) result += """sid=${sanitize(sid)}"""
    return result.joinToString(prefix = "GetOnlineUserCountReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: List<String> = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): GetOnlineUserCountReq = GetOnlineUserCountReq(sid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetOnlineUserCountReq> = object : ProtoAdapter<GetOnlineUserCountReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOnlineUserCountReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserCountReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetOnlineUserCountReq): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOnlineUserCountReq) {
        // Strings cannot be packed, so each element is written as its own tag-1 field; with sid =
        // ["a", "b"] the output holds two tag-1 records in list order.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOnlineUserCountReq {
        val sid = mutableListOf<String>()
        val token = reader.beginMessage()
        loop@ while (true) {
          val tag = reader.nextTag()
          when (tag) {
            // -1 marks the end of the message
            -1 -> break@loop
            // Each tag-1 record appends one element, so the list is rebuilt in the order the
            // records appear.
            1 -> sid.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetOnlineUserCountReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are dropped; sid is kept as is.
      override fun redact(value: GetOnlineUserCountReq): GetOnlineUserCountReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
