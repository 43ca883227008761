/*
 * Models a paged request for one sid, carrying a page number and a page size, encoded as proto3
 * through Wire. Each field is marked OMIT_IDENTITY, so the companion ADAPTER skips values equal to
 * the default ("" or 0) when sizing and writing. Decode restores those defaults when a tag is
 * absent. As a result, a page explicitly set to 0 and an omitted page read back the same.
 * Unrecognized tags are kept as raw bytes and appended after the known fields when the message is
 * encoded again.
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

class GetOnlineUserListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val page: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val pageSize: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and throws on every call; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOnlineUserListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (page != other.page) return false
    return pageSize == other.pageSize
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + pageSize.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are printed even at their defaults, so a fresh request still shows page=0
    // and pageSize=0.
    result += """sid=${sanitize(sid)}"""
    result += """page=$page"""
    result += """pageSize=$pageSize"""
    return result.joinToString(prefix = "GetOnlineUserListReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    page: Int = this.page,
    pageSize: Int = this.pageSize,
    unknownFields: ByteString = this.unknownFields
  ): GetOnlineUserListReq = GetOnlineUserListReq(sid, page, pageSize, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetOnlineUserListReq> = object : ProtoAdapter<GetOnlineUserListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOnlineUserListReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserListReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetOnlineUserListReq): Int {
        var size = value.unknownFields.size
        // These three checks must stay identical to those in encode. For example, with sid = "",
        // page = 0 and pageSize = 20, only tag 3 is counted, so the size is the unknown bytes plus
        // that one field.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.page)
        if (value.pageSize != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOnlineUserListReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page)
        // Fields go out in tag order 1, 2, 3, and then any unknown bytes captured during decode.
        if (value.pageSize != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOnlineUserListReq {
        // These starting values equal the omitted defaults, so a message with no tags decodes to
        // sid "", page 0 and pageSize 0.
        var sid: String = ""
        var page: Int = 0
        var pageSize: Int = 0
        val token = reader.beginMessage()
        loop@ while (true) {
          val tag = reader.nextTag()
          when (tag) {
            // -1 marks the end of the message
            -1 -> break@loop
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> page = ProtoAdapter.INT32.decode(reader)
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            3 -> pageSize = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetOnlineUserListReq(
          sid = sid,
          page = page,
          pageSize = pageSize,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared; sid, page and pageSize are left unchanged.
      override fun redact(value: GetOnlineUserListReq): GetOnlineUserListReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
