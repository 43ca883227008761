/*
 * Carries a request made of two strings (sid, searchWords) and two paging ints (page, pageSize) as
 * an immutable proto3 message, with a companion ADAPTER that encodes and decodes it. A field equal
 * to its default, "" or 0, is neither counted nor written, and decoding fills any missing field
 * back in with that default. encodedSize and encode share these tests and must stay in step,
 * because the reported size has to match the bytes produced. Tags the adapter does not know are
 * kept in unknownFields, written after the known fields, and compared in equals and hashCode.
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

public class SearchOnlineUserInfosReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val searchWords: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val page: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val pageSize: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchOnlineUserInfosReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Calling this always throws; Kotlin callers build changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchOnlineUserInfosReq) return false
    // Unknown fields count too, so two requests with the same four values but different preserved
    // unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (searchWords != other.searchWords) return false
    if (page != other.page) return false
    if (pageSize != other.pageSize) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A value of 0 marks the cache as empty; after the first computation the combined hash is
    // stored in super.hashCode and reused.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + searchWords.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + pageSize.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings pass through sanitize before being joined, and every field is printed even at
    // its default, unlike the encoder, which skips defaults.
    result += """sid=${sanitize(sid)}"""
    result += """searchWords=${sanitize(searchWords)}"""
    result += """page=$page"""
    result += """pageSize=$pageSize"""
    return result.joinToString(prefix = "SearchOnlineUserInfosReq{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    sid: String = this.sid,
    searchWords: String = this.searchWords,
    page: Int = this.page,
    pageSize: Int = this.pageSize,
    unknownFields: ByteString = this.unknownFields
  ): SearchOnlineUserInfosReq = SearchOnlineUserInfosReq(sid, searchWords, page, pageSize,
      unknownFields)

  public companion object {
    /**
     * protobuf 序列化器
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchOnlineUserInfosReq> = object :
        ProtoAdapter<SearchOnlineUserInfosReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchOnlineUserInfosReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.SearchOnlineUserInfosReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: SearchOnlineUserInfosReq): Int {
        var size = value.unknownFields.size
        // A sid of "ab" adds a one-byte key, a one-byte length and 2 data bytes, 4 in all, while
        // an empty sid adds nothing.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.searchWords != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.searchWords)
        // INT32 writes negative numbers as a 10-byte varint, so page -1 adds 11 bytes while page 2
        // adds only 2.
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.page)
        if (value.pageSize != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.pageSize)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SearchOnlineUserInfosReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.searchWords != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.searchWords)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page)
        if (value.pageSize != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pageSize)
        // Unknown fields are written last, after every known tag, as the single block kept at
        // decode time.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SearchOnlineUserInfosReq {
        var sid: String = ""
        var searchWords: String = ""
        var page: Int = 0
        var pageSize: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each scalar field is overwritten every time its tag appears, so when a tag repeats,
            // the last value read wins.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> searchWords = ProtoAdapter.STRING.decode(reader)
            3 -> page = ProtoAdapter.INT32.decode(reader)
            4 -> pageSize = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchOnlineUserInfosReq(
          sid = sid,
          searchWords = searchWords,
          page = page,
          pageSize = pageSize,
          unknownFields = unknownFields
        )
      }
      // sid, searchWords and the paging values stay untouched; only the unknown fields are
      // dropped.
      override fun redact(value: SearchOnlineUserInfosReq): SearchOnlineUserInfosReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
