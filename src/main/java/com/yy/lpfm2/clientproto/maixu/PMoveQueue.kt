/*
 * Carries an unsigned 32-bit id and one boolean as a proto3 message, and ADAPTER converts
 * instances to and from wire bytes. decode reads tags until the message ends and builds an
 * immutable instance; encode writes only fields that differ from their defaults, then appends any
 * preserved unknown bytes. equals, hashCode and copy all include those unknown bytes, so a message
 * carrying extra fields survives a decode and encode round trip.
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
import kotlin.jvm.JvmField

import okio.ByteString

/**
 * uid is read as UINT32 into a signed Int, so ids above 2147483647 show up negative here while
 * still encoding as their unsigned varint.
 */
class PMoveQueue(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val down: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PMoveQueue, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PMoveQueue) return false
    return unknownFields == other.unknownFields
        && uid == other.uid
        && down == other.down
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result with 0 meaning not yet computed, so a hash that really
    // comes out 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + down.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    result += """down=$down"""
    return result.joinToString(prefix = "PMoveQueue{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: Int = this.uid,
    down: Boolean = this.down,
    unknownFields: ByteString = this.unknownFields
  ): PMoveQueue = PMoveQueue(uid, down, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PMoveQueue> = object : ProtoAdapter<PMoveQueue>(
      FieldEncoding.LENGTH_DELIMITED, 
      PMoveQueue::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PMoveQueue", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: PMoveQueue): Int {
        var size = value.unknownFields.size
        // Skipping defaults here must match encode exactly, because the writer trusts this size;
        // uid 5 with down true adds 2 bytes for field 1 and 2 for field 2.
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
        if (value.down != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.down)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PMoveQueue) {
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
        if (value.down != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.down)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PMoveQueue {
        var uid: Int = 0
        var down: Boolean = false
        val token = reader.beginMessage()
        while (true) {
          // A repeated tag overwrites the earlier value, so the last one wins; other tags are kept
          // as unknown bytes, and -1 ends the loop.
          when (val tag = reader.nextTag()) {
            1 -> uid = ProtoAdapter.UINT32.decode(reader)
            2 -> down = ProtoAdapter.BOOL.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return PMoveQueue(
          uid = uid,
          down = down,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Neither field is marked sensitive, so redaction only drops unknown bytes and keeps uid and
      // down.
      override fun redact(value: PMoveQueue): PMoveQueue = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
