/*
 * Holds a proto3 request with two 64-bit user ids and serialises it through the companion ADAPTER.
 * An id equal to 0 is never written, so decoding an empty buffer yields a request with both ids
 * zero and no unknown fields. Tags other than 1 and 2 are kept as raw bytes and emitted again on
 * encode, so a decode-then-encode round trip does not lose them. Equality and hashing go over both
 * ids and the unknown bytes, while toString shows only the ids.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class GetFriendRemarkReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val oppositeUid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetFriendRemarkReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin; new requests come only from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetFriendRemarkReq) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (oppositeUid != other.oppositeUid) return false
    return true
  }

  /**
   * Computed once and cached: the unknown-field hash times 37 plus operatorUid's hash, all times
   * 37 plus oppositeUid's hash, where a Long's hash xors its high and low 32 bits.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + oppositeUid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints both ids even when zero, e.g. GetFriendRemarkReq{operatorUid=1, oppositeUid=2}; unknown
   * fields are not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """operatorUid=$operatorUid"""
    result += """oppositeUid=$oppositeUid"""
    return result.joinToString(prefix = "GetFriendRemarkReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetFriendRemarkReq> = object : ProtoAdapter<GetFriendRemarkReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetFriendRemarkReq::class, 
      "type.googleapis.com/com.yy.spf.proto.GetFriendRemarkReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetFriendRemarkReq): Int {
        var size = value.unknownFields.size
        // Mirrors the zero tests in encode so the reported size matches; e.g. ids 1 and 300 give 2
        // + 3 = 5 bytes, since 300 needs a two-byte varint after its key byte.
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
        if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.oppositeUid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetFriendRemarkReq) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
        if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.oppositeUid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetFriendRemarkReq {
        var operatorUid: Long = 0L
        var oppositeUid: Long = 0L
        // beginMessage returns the token that endMessageAndGetUnknownFields needs to close this
        // read.
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetFriendRemarkReq(
          operatorUid = operatorUid,
          oppositeUid = oppositeUid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Keeps both ids and clears only the unknown fields.
      override fun redact(value: GetFriendRemarkReq): GetFriendRemarkReq = GetFriendRemarkReq(
          operatorUid = value.operatorUid,
          oppositeUid = value.oppositeUid,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
