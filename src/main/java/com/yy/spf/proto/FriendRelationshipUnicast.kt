/*
 * Carries a proto3 message made of two 64-bit user ids and an int status, and converts it to and
 * from protobuf wire bytes through the companion ADAPTER, which the Message base class is also
 * given. encodedSize and encode skip every field still at zero, so a default instance encodes as
 * only its unknown-field bytes. decode turns omitted fields back into zero and keeps tags it does
 * not know, so they are written back unchanged. Instances are immutable and built only through the
 * constructor, and the hash is computed lazily and cached.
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

class FriendRelationshipUnicast(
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
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val status: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendRelationshipUnicast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws, since the builder type is Nothing; build a changed
   * message by calling the constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendRelationshipUnicast) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (oppositeUid != other.oppositeUid) return false
    if (status != other.status) return false
    return true
  }

  /**
   * Cached in the base class's hashCode field, with 0 meaning not yet computed, so a message whose
   * hash really is 0 recomputes it on every call; the mix starts from the unknown fields and
   * multiplies by 37 before adding each field in order.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + oppositeUid.hashCode()
      result = result * 37 + status.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """operatorUid=$operatorUid"""
    result += """oppositeUid=$oppositeUid"""
    result += """status=$status"""
    return result.joinToString(prefix = "FriendRelationshipUnicast{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendRelationshipUnicast> = object : ProtoAdapter<FriendRelationshipUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendRelationshipUnicast::class, 
      "type.googleapis.com/com.yy.spf.proto.FriendRelationshipUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: FriendRelationshipUnicast): Int {
        var size = value.unknownFields.size
        // Must use the same non-zero tests as encode so the size matches the bytes written; e.g.
        // operatorUid = 5 adds 2 bytes (one key byte for tag 1, one varint byte), while a negative
        // id adds 11 because an INT64 varint of a negative value takes 10 bytes.
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.operatorUid)
        if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.oppositeUid)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FriendRelationshipUnicast) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.operatorUid)
        if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.oppositeUid)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        // Unknown fields are written after all known tags.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FriendRelationshipUnicast {
        var operatorUid: Long = 0L
        var oppositeUid: Long = 0L
        var status: Int = 0
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
            3 -> status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A tag seen twice keeps its last value; endMessageAndGetUnknownFields must run after the
        // loop, and it returns the fields gathered by readUnknownField.
        return FriendRelationshipUnicast(
          operatorUid = operatorUid,
          oppositeUid = oppositeUid,
          status = status,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // No field is marked for redaction, so every value is kept and only the unknown fields are
      // dropped.
      override fun redact(value: FriendRelationshipUnicast): FriendRelationshipUnicast = FriendRelationshipUnicast(
          operatorUid = value.operatorUid,
          oppositeUid = value.oppositeUid,
          status = value.status,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
