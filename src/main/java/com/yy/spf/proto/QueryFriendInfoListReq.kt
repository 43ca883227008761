/*
 * Carries a paged query request, made of an operator uid, a page number and a page size, as an
 * immutable proto3 message serialised by the companion ADAPTER. encodedSize and encode walk the
 * fields in tag order and leave out any that equal zero, so a page of 0 and an absent page read
 * back the same. decode starts every field at zero and fills in only the tags it sees. Bytes under
 * unrecognised tags survive a decode and re-encode through unknownFields, and they count in equals
 * and hashCode.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 查看好友信息列表接口
 */
class QueryFriendInfoListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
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
) : Message<QueryFriendInfoListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Two requests with the same three values but different retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryFriendInfoListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (page != other.page) return false
    if (pageSize != other.pageSize) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + pageSize.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only the three known fields are printed, for example QueryFriendInfoListReq{operatorUid=9,
   * page=2, pageSize=20}; unknown bytes never appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """operatorUid=$operatorUid"""
    result += """page=$page"""
    result += """pageSize=$pageSize"""
    return result.joinToString(prefix = "QueryFriendInfoListReq{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new request in which any argument left out keeps this instance's value, the unknown
   * bytes included.
   */
  fun copy(
    operatorUid: Long = this.operatorUid,
    page: Int = this.page,
    pageSize: Int = this.pageSize,
    unknownFields: ByteString = this.unknownFields
  ): QueryFriendInfoListReq = QueryFriendInfoListReq(operatorUid, page, pageSize, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryFriendInfoListReq> = object : ProtoAdapter<QueryFriendInfoListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryFriendInfoListReq::class, 
      "type.googleapis.com/com.yy.spf.proto.QueryFriendInfoListReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: QueryFriendInfoListReq): Int {
        var size = value.unknownFields.size
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.page)
        // INT32 writes a negative value as a sign-extended varint, so pageSize -1 costs 10 bytes
        // plus 1 tag byte, while pageSize 20 costs 2 bytes in total.
        if (value.pageSize != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryFriendInfoListReq) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page)
        if (value.pageSize != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize)
        // Unknown bytes go last, after the known fields, and are written as they were read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): QueryFriendInfoListReq {
        val token = reader.beginMessage()
        var operatorUid = 0L
        var page = 0
        var pageSize = 0
        // Each decoded value overwrites the previous one, so when a tag repeats, its last
        // occurrence wins.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> page = ProtoAdapter.INT32.decode(reader)
            3 -> pageSize = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryFriendInfoListReq(
          operatorUid = operatorUid,
          page = page,
          pageSize = pageSize,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Drops only the unknown bytes; the uid and paging values are kept.
      override fun redact(value: QueryFriendInfoListReq): QueryFriendInfoListReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
