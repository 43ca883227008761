/*
 * Models a proto3 response holding an optional BaseResp and an optional FriendRelationshipFlag,
 * each encoded and decoded by that type's own ADAPTER. The companion adapter sizes, writes and
 * reads the two fields and keeps unrecognised tags as raw bytes. Null stands for an absent field,
 * since nothing is written for it. equals, hashCode, toString and redact all delegate to the
 * nested values, so their results depend on those types.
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

class QueryFriendRelationshipFlagResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @WireField(
    tag = 2,
    adapter = "com.yy.spf.proto.FriendRelationshipFlag#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val flag: FriendRelationshipFlag? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryFriendRelationshipFlagResp, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryFriendRelationshipFlagResp> = object :
        ProtoAdapter<QueryFriendRelationshipFlagResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryFriendRelationshipFlagResp::class, 
      "type.googleapis.com/com.yy.spf.proto.QueryFriendRelationshipFlagResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: QueryFriendRelationshipFlagResp): Int {
        var size = value.unknownFields.size
        // Only null is checked, so a non-null value is counted and written even when its own
        // content is empty.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.flag != null) size += FriendRelationshipFlag.ADAPTER.encodedSizeWithTag(2,
            value.flag)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryFriendRelationshipFlagResp) {
        // Fields must be written exactly as encodedSize counted them; unknown bytes are appended
        // after both.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.flag != null) FriendRelationshipFlag.ADAPTER.encodeWithTag(writer, 2, value.flag)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): QueryFriendRelationshipFlagResp {
        var baseResp: BaseResp? = null
        var flag: FriendRelationshipFlag? = null
        // A repeated tag replaces the earlier value outright rather than merging the two.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> flag = FriendRelationshipFlag.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryFriendRelationshipFlagResp(
          baseResp = baseResp,
          flag = flag,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: each present nested value goes through its own adapter's redact, null
      // stays null, and unknown bytes are cleared.
      override fun redact(value: QueryFriendRelationshipFlagResp): QueryFriendRelationshipFlagResp =
          value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        flag = value.flag?.let(FriendRelationshipFlag.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type is Nothing, so no builder exists. The method is hidden from Kotlin and throws
   * AssertionError from Java; use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError() 

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryFriendRelationshipFlagResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (flag != other.flag) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field mixes in 0, the same as a value whose hash is 0, but equals still tells them
      // apart.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (flag?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Absent fields are left out, so a response with neither field prints as
    // QueryFriendRelationshipFlagResp{}.
    if (baseResp != null) result += "baseResp=$baseResp"
    if (flag != null) result += "flag=$flag"
    return result.joinToString(prefix = "QueryFriendRelationshipFlagResp{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    flag: FriendRelationshipFlag? = this.flag,
    unknownFields: ByteString = this.unknownFields
  ): QueryFriendRelationshipFlagResp = QueryFriendRelationshipFlagResp(
    baseResp = baseResp,
    flag = flag,
    unknownFields = unknownFields
  )
}
