/*
 * Carries a page number and a page size as a proto3 message for the Wire runtime, and the
 * companion ADAPTER does all of the binary work. To write a message, encodedSize and then encode
 * emit tag 1 and tag 2 only when their value isn't zero. decode reads tags until the message ends
 * and keeps any tag it doesn't know as unknownFields, so those bytes survive a decode-then-encode
 * round trip. equals, hashCode and copy all take unknownFields into account alongside the two
 * numbers.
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

// 请求指定分页的订阅频道列表
class GetFavoritedChannelReq(
  // 所取分页的页码
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val page: Int = 0,
  // 每页所含频道数量
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val pageSize: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetFavoritedChannelReq, Nothing>(ADAPTER, unknownFields) {

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers create instances through the constructor or copy, and calling this builder
   * accessor throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetFavoritedChannelReq) return false
    return unknownFields == other.unknownFields
        && page == other.page
        && pageSize == other.pageSize
  }

  override fun hashCode(): Int {
    // The cached value lives in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + pageSize.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "page=$page"
    result += "pageSize=$pageSize"
    return result.joinToString(prefix = "GetFavoritedChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    page: Int = this.page,
    pageSize: Int = this.pageSize,
    unknownFields: ByteString = this.unknownFields
  ): GetFavoritedChannelReq = GetFavoritedChannelReq(page, pageSize, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetFavoritedChannelReq> = object : ProtoAdapter<GetFavoritedChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetFavoritedChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetFavoritedChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetFavoritedChannelReq): Int {
        var size = value.unknownFields.size
        // This must count exactly the bytes that encode writes. For example, page = 3 takes one
        // tag byte plus one varint byte, 2 bytes in all. A negative page such as -1 is written as
        // a ten-byte varint, 11 bytes in all.
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.page)
        if (value.pageSize != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetFavoritedChannelReq) {
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page)
        if (value.pageSize != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize)
        // Unknown fields are appended after the known ones, in the same bytes they were read with.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetFavoritedChannelReq {
        // Both values start at the proto3 default, because an absent field means zero.
        var page = 0
        var pageSize = 0
        val token = reader.beginMessage()
        while (true) {
          // Tag -1 marks the end of this message. Any other tag is handled once per occurrence, so
          // a repeated tag 1 or 2 keeps the last value read.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> page = ProtoAdapter.INT32.decode(reader)
            2 -> pageSize = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetFavoritedChannelReq(
          page = page,
          pageSize = pageSize,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Only the unknown bytes are dropped, and page and pageSize are kept as they are.
      override fun redact(value: GetFavoritedChannelReq): GetFavoritedChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
