/*
 * Holds one proto3 message with a single unsigned 32-bit uid and converts it to and from the
 * protobuf wire format through the companion ADAPTER, which the Message base class is constructed
 * with. Bytes for tags the decoder does not handle are kept in unknownFields, written back on
 * encode, and counted in equality and hashing.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The uid is unsigned on the wire but held in a signed Int, so values above 2147483647 read as
 * negative; zero is the default and is never written.
 */
class PLeaveQueue(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PLeaveQueue, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * No builder is offered: this is hidden from Kotlin callers and throws AssertionError if
   * reached, so new values come from the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PLeaveQueue) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed, so a message whose
    // hash works out to 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    return result.joinToString(prefix = "PLeaveQueue{", separator = ", ", postfix = "}")
  }

  public fun copy(uid: Int = this.uid, unknownFields: ByteString = this.unknownFields): PLeaveQueue =
      PLeaveQueue(uid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PLeaveQueue> = object : ProtoAdapter<PLeaveQueue>(
      FieldEncoding.LENGTH_DELIMITED, 
      PLeaveQueue::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PLeaveQueue", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: PLeaveQueue): Int {
        var size = value.unknownFields.size
        // Example: uid = 5 costs one key byte (0x08) plus one varint byte, 2 bytes in all; uid = 0
        // adds nothing, so an empty message has size 0.
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PLeaveQueue) {
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PLeaveQueue {
        var uid: Int = 0
        // A missing tag 1 leaves uid at 0, and a repeated tag 1 keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PLeaveQueue(
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed; uid is kept.
      public override fun redact(`value`: PLeaveQueue): PLeaveQueue = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
