/*
 * Defines an immutable proto3 message that carries two int64 uids, plus the ADAPTER that
 * serializes it. Encoding and sizing skip any field that equals 0, and decoding fills missing
 * fields with 0. Bytes for unrecognized tags are kept in unknownFields and written back after the
 * known fields. Equality and the cached hash cover unknownFields as well as both uids.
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

import kotlin.jvm.JvmField

class AddFriendReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
 val operatorUid: Long = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
 val oppositeUid: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AddFriendReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
   /**
    * Builders are not supported; this always throws AssertionError and is hidden from Kotlin
    * callers.
    */
   override fun newBuilder(): Nothing = throw AssertionError()


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AddFriendReq) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (oppositeUid != other.oppositeUid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // combined result that is itself 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Fields are folded in order with multiplier 37, so swapping the two uids usually yields a
      // different hash.
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + oppositeUid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both uids are always listed, even when 0, but unknownFields never appear.
    result += "operatorUid=$operatorUid"
    result += "oppositeUid=$oppositeUid"
    return result.joinToString(prefix = "AddFriendReq{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance with the chosen fields replaced; the receiver is never modified.
   */
  fun copy(
    operatorUid: Long = this.operatorUid,
    oppositeUid: Long = this.oppositeUid,
    unknownFields: ByteString = this.unknownFields
  ): AddFriendReq = AddFriendReq(operatorUid, oppositeUid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AddFriendReq> = object : ProtoAdapter<AddFriendReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      AddFriendReq::class,
      "type.googleapis.com/com.yy.spf.proto.AddFriendReq",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: AddFriendReq): Int {
        var size = value.unknownFields.size
        // Must skip exactly the fields encode skips so the size matches the bytes written. For
        // example, operatorUid=5 and oppositeUid=0 gives 1 tag byte plus 1 varint byte, so 2 plus
        // unknownFields.size.
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
        if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.oppositeUid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AddFriendReq) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
        if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.oppositeUid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AddFriendReq {
        var operatorUid: Long = 0
        var oppositeUid: Long = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // -1 marks the end of the message
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the last value read wins.
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Closes the message opened by beginMessage and returns the bytes of every field routed to
        // readUnknownField.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return AddFriendReq(
          operatorUid = operatorUid,
          oppositeUid = oppositeUid,
          unknownFields = unknownFields
        )
      }
      // Redaction only strips unknownFields; both uids stay in the result.
      override fun redact(value: AddFriendReq): AddFriendReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
