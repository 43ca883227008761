/*
 * Carries a proto3 message with four unsigned 32-bit scalars and a packed repeated unsigned 32-bit
 * field, serialised by the Wire ProtoAdapter kept in ADAPTER. Decoding collects values into locals
 * and hands them to the constructor, which takes an immutable copy of the list. encodedSize and
 * encode must agree on which fields are written. Because the builder is disabled, instances change
 * only through copy, and the unknown fields carried through decoding take part in equality,
 * hashing and re-encoding.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString
import kotlin.DeprecationLevel

/**
 * A zero scalar is left off the wire and an absent one decodes as zero, so the two cannot be told
 * apart; unsigned values above Int.MAX_VALUE show up as negative numbers.
 */
class PSetTopFirstQueueV1(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val admin: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val time: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mode: Int = 0,
  uinfos: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PSetTopFirstQueueV1, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.PACKED
  )
  /**
   * Freezing a copy stops later mutation of the passed list from altering the message after
   * construction.
   */
  val uinfos: List<Int> = immutableCopyOf("uinfos", uinfos)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and throws AssertionError if reached; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PSetTopFirstQueueV1) return false
    // Messages differing only in unrecognised bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (admin != other.admin) return false
    if (uid != other.uid) return false
    if (time != other.time) return false
    if (mode != other.mode) return false
    if (uinfos != other.uinfos) return false
    return true
  }

  override fun hashCode(): Int {
		// Zero means not yet cached, so a hash that really is 0 is recomputed each time.
		var result = hashCode
		if (result == 0) {
    result = unknownFields.hashCode()
    result = result * 37 + admin.hashCode()
    result = result * 37 + uid.hashCode()
    result = result * 37 + time.hashCode()
    result = result * 37 + mode.hashCode()
    // uinfos hashes by content, matching the list equality used in equals.
    result = result * 37 + uinfos.hashCode()
    hashCode = result
		}
		return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """admin=$admin"""
    result += """uid=$uid"""
    result += """time=$time"""
    result += """mode=$mode"""
    // Zero scalars still appear in the text; the list is shown only when non-empty.
    if (uinfos.isNotEmpty()) result += """uinfos=$uinfos"""
    return result.joinToString(prefix = "PSetTopFirstQueueV1{", separator = ", ", postfix = "}")
  }

  fun copy(
    admin: Int = this.admin,
    uid: Int = this.uid,
    time: Int = this.time,
    mode: Int = this.mode,
    uinfos: List<Int> = this.uinfos,
    unknownFields: ByteString = this.unknownFields
  ): PSetTopFirstQueueV1 = PSetTopFirstQueueV1(admin, uid, time, mode, uinfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PSetTopFirstQueueV1> = object : ProtoAdapter<PSetTopFirstQueueV1>(
      FieldEncoding.LENGTH_DELIMITED, 
      PSetTopFirstQueueV1::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueV1", 
      Syntax.PROTO_3, 
      null
    ) {
      // Has to skip exactly the zero scalars that encode skips; with only mode = 1 set and an
      // empty list, the size is 2, one byte for tag 4 and one for the varint.
      override fun encodedSize(value: PSetTopFirstQueueV1): Int {
        var size = value.unknownFields.size
        if (value.admin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.admin)
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid)
        if (value.time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time)
        if (value.mode != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mode)
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(5, value.uinfos)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PSetTopFirstQueueV1) {
        if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.admin)
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid)
        if (value.time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time)
        if (value.mode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mode)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 5, value.uinfos)
        // Unknown fields are written last, after tags 1 to 5.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PSetTopFirstQueueV1 {
        var admin: Int = 0
        var uid: Int = 0
        var time: Int = 0
        var mode: Int = 0
        val uinfos = mutableListOf<Int>()
        // Pairs with endMessageAndGetUnknownFields below, which needs this token to finish the
        // message and return what readUnknownField kept.
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> admin = ProtoAdapter.UINT32.decode(reader)
            2 -> uid = ProtoAdapter.UINT32.decode(reader)
            3 -> time = ProtoAdapter.UINT32.decode(reader)
            4 -> mode = ProtoAdapter.UINT32.decode(reader)
            // Appends one element per read, keeping the order seen in the input.
            5 -> uinfos.add(ProtoAdapter.UINT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PSetTopFirstQueueV1(
          admin = admin,
          uid = uid,
          time = time,
          mode = mode,
          uinfos = uinfos,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
      // Clears unknown fields only; all five known fields are kept because none is flagged for
      // redaction.
      override fun redact(value: PSetTopFirstQueueV1): PSetTopFirstQueueV1 = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
