/*
 * Models a proto3 request carrying two 64-bit user ids, and converts it to and from protobuf bytes
 * through the Wire adapter in its companion. When encoding, an id is written only if it is
 * nonzero, and any preserved unknown bytes are appended after the ids. Decoding reads the tags
 * back into a new immutable instance, so a zero id and an absent id look the same. equals,
 * hashCode and copy all carry unknownFields, so bytes from fields this class does not know survive
 * a decode and re-encode.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class QueryFriendRelationshipFlagReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val oppositeUid: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryFriendRelationshipFlagReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryFriendRelationshipFlagReq> = object :
        ProtoAdapter<QueryFriendRelationshipFlagReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryFriendRelationshipFlagReq::class, 
      "type.googleapis.com/com.yy.spf.proto.QueryFriendRelationshipFlagReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: QueryFriendRelationshipFlagReq): Int {
        var size = value.unknownFields.size
        // INT64 is a plain varint, so a positive id such as 300 costs 1 tag byte plus 2 value
        // bytes, while any negative id costs 1 plus 10. A zero id is skipped here to match encode.
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.operatorUid)
        if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.oppositeUid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryFriendRelationshipFlagReq) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.operatorUid)
        if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.oppositeUid)
        // Unknown bytes are written last, after the known fields, and are counted in encodedSize
        // from their raw size.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): QueryFriendRelationshipFlagReq {
        var operatorUid: Long = 0
        var oppositeUid: Long = 0
        // forEachTag loops over every field and returns the bytes of the tags handed to
        // readUnknownField. If a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryFriendRelationshipFlagReq(
          operatorUid = operatorUid,
          oppositeUid = oppositeUid,
          unknownFields = unknownFields
        )
      }

      // Neither id is marked redacted, so redaction only drops the unknown bytes.
      override fun redact(value: QueryFriendRelationshipFlagReq): QueryFriendRelationshipFlagReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type is Nothing, so there is no builder. The method is hidden from Kotlin and
   * throws AssertionError if called from Java; use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError() 

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryFriendRelationshipFlagReq) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (oppositeUid != other.oppositeUid) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed. A hash that really equals 0
    // is therefore recomputed on every call, giving the same value each time because the fields
    // are immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + oppositeUid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both ids print even when zero, so a default request shows as
    // QueryFriendRelationshipFlagReq{operatorUid=0, oppositeUid=0}.
    result += "operatorUid=$operatorUid"
    result += "oppositeUid=$oppositeUid"
    return result.joinToString(prefix = "QueryFriendRelationshipFlagReq{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    operatorUid: Long = this.operatorUid,
    oppositeUid: Long = this.oppositeUid,
    unknownFields: ByteString = this.unknownFields
  ): QueryFriendRelationshipFlagReq = QueryFriendRelationshipFlagReq(
    operatorUid = operatorUid,
    oppositeUid = oppositeUid,
    unknownFields = unknownFields
  )
}
