/*
 * Defines a message with the same five fields, tags and encoding rules as PSetTopFirstQueue, under
 * its own type URL, and converts it to and from wire bytes through the companion ADAPTER. Encoding
 * omits zero scalars and writes the packed list and then the retained unknown fields. Decoding
 * fills defaults, overwrites them from tags 1 to 4, collects tag 5 elements, and keeps any other
 * tag as unknown bytes. The object is read-only; copy yields variants.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * A field equal to 0 is never written, so receivers cannot tell it from an unset one; unsigned
 * values past Int.MAX_VALUE read back as negative Ints.
 */
class PSetTopFirstQueueTime(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val admin: Int = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val time: Int = 0,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mode: Int = 0,
  uinfos: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PSetTopFirstQueueTime, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.PACKED
  )
  val uinfos: List<Int> = immutableCopyOf("uinfos", uinfos)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin callers, who use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PSetTopFirstQueueTime) return false
    // Unknown-field bytes are compared first, so messages whose known values match can still be
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (admin != other.admin) return false
    if (uid != other.uid) return false
    if (time != other.time) return false
    if (mode != other.mode) return false
    if (uinfos != other.uinfos) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is memoized in the inherited hashCode field, and 0 means not yet computed; a real
    // hash of 0 is recomputed each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiply-by-37 chaining in Int arithmetic, wrapping on overflow; a running 4 with admin 1
      // becomes 149.
      result = result * 37 + admin.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + time.hashCode()
      result = result * 37 + mode.hashCode()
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
    // The list appears only when non-empty, while all four scalars always print, even at 0.
    if (uinfos.isNotEmpty()) result += """uinfos=$uinfos"""
    return result.joinToString(prefix = "PSetTopFirstQueueTime{", separator = ", ", postfix = "}")
  }

  fun copy(
    admin: Int = this.admin,
    uid: Int = this.uid,
    time: Int = this.time,
    mode: Int = this.mode,
    uinfos: List<Int> = this.uinfos,
    unknownFields: ByteString = this.unknownFields
  ): PSetTopFirstQueueTime = PSetTopFirstQueueTime(admin, uid, time, mode, uinfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PSetTopFirstQueueTime> = object : ProtoAdapter<PSetTopFirstQueueTime>(
      FieldEncoding.LENGTH_DELIMITED,
      PSetTopFirstQueueTime::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime",
      Syntax.PROTO_3,
      null
    ) {
      // Has to agree byte for byte with encode: uid 100 adds 2 bytes (tag plus one varint byte),
      // uid 200 adds 3, and an empty uinfos adds nothing.
      override fun encodedSize(value: PSetTopFirstQueueTime): Int {
        var size = value.unknownFields.size
        if (value.admin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.admin)
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid)
        if (value.time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time)
        if (value.mode != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mode)
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(5, value.uinfos)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PSetTopFirstQueueTime) {
        if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.admin)
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid)
        if (value.time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time)
        if (value.mode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mode)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 5, value.uinfos)
        // Unknown fields go after the known ones, so re-encoding a decoded message keeps bytes
        // this class does not understand.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PSetTopFirstQueueTime {
        var admin: Int = 0
        var uid: Int = 0
        var time: Int = 0
        var mode: Int = 0
        val uinfos = mutableListOf<Int>()
        // This token must be returned to endMessageAndGetUnknownFields, which ends the message and
        // yields what readUnknownField saved.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // On duplicate tags the last value read wins.
            1 -> admin = ProtoAdapter.UINT32.decode(reader)
            2 -> uid = ProtoAdapter.UINT32.decode(reader)
            3 -> time = ProtoAdapter.UINT32.decode(reader)
            4 -> mode = ProtoAdapter.UINT32.decode(reader)
            // Each list element reaches this branch separately, for packed and unpacked input
            // alike, and keeps its order.
            5 -> uinfos.add(ProtoAdapter.UINT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PSetTopFirstQueueTime(
          admin = admin,
          uid = uid,
          time = time,
          mode = mode,
          uinfos = uinfos,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Every known field survives, since none is marked redacted; only the unknown-field bytes
      // are cleared.
      override fun redact(value: PSetTopFirstQueueTime): PSetTopFirstQueueTime = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
