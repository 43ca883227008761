/*
 * Holds a protobuf message with four unsigned 32-bit scalars and one packed list, and converts it
 * to and from wire bytes through the companion ADAPTER. encodedSize and encode both skip any
 * scalar equal to zero and then append the retained unknown fields. decode reads tags until the
 * message ends, so the bytes encode writes decode to an equal object. Instances are read-only, and
 * changed values come from copy.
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
 * OMIT_IDENTITY treats zero as absent, so an explicit 0 and a missing field decode alike; UINT32
 * values above Int.MAX_VALUE appear here as negative Ints.
 */
class PSetTopFirstQueue(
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
) : Message<PSetTopFirstQueue, Nothing>(ADAPTER, unknownFields) {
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
   * Hidden from Kotlin and throws AssertionError if reached; derive changed messages with copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Equality also needs identical unknown-field bytes, so a decoded message carrying an
   * unrecognized tag differs from one built with the same known values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PSetTopFirstQueue) return false
    if (unknownFields != other.unknownFields) return false
    if (admin != other.admin) return false
    if (uid != other.uid) return false
    if (time != other.time) return false
    if (mode != other.mode) return false
    if (uinfos != other.uinfos) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // truly is 0 is just recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field, wrapping on overflow: a running 10
      // with admin 2 gives 372.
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
    // Scalars print even when 0, but an empty list is omitted: admin=1, uid=2 gives
    // PSetTopFirstQueue{admin=1, uid=2, time=0, mode=0}.
    if (uinfos.isNotEmpty()) result += """uinfos=$uinfos"""
    return result.joinToString(prefix = "PSetTopFirstQueue{", separator = ", ", postfix = "}")
  }

  fun copy(
    admin: Int = this.admin,
    uid: Int = this.uid,
    time: Int = this.time,
    mode: Int = this.mode,
    uinfos: List<Int> = this.uinfos,
    unknownFields: ByteString = this.unknownFields
  ): PSetTopFirstQueue = PSetTopFirstQueue(admin, uid, time, mode, uinfos, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PSetTopFirstQueue> = object : ProtoAdapter<PSetTopFirstQueue>(
      FieldEncoding.LENGTH_DELIMITED,
      PSetTopFirstQueue::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue",
      Syntax.PROTO_3,
      null
    ) {
      // Must total exactly what encode writes: admin 5 costs a tag byte plus one varint byte (2),
      // admin 300 costs 3, and a negative Int takes a 5-byte varint.
      override fun encodedSize(value: PSetTopFirstQueue): Int {
        var size = value.unknownFields.size
        if (value.admin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.admin)
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid)
        if (value.time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time)
        if (value.mode != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mode)
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(5, value.uinfos)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PSetTopFirstQueue) {
        if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.admin)
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid)
        if (value.time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time)
        if (value.mode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mode)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 5, value.uinfos)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PSetTopFirstQueue {
        var admin: Int = 0
        var uid: Int = 0
        var time: Int = 0
        var mode: Int = 0
        val uinfos = mutableListOf<Int>()
        // This token must be passed to endMessageAndGetUnknownFields after the loop, which returns
        // the bytes readUnknownField kept.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // A repeated scalar tag overwrites the earlier value.
            1 -> admin = ProtoAdapter.UINT32.decode(reader)
            2 -> uid = ProtoAdapter.UINT32.decode(reader)
            3 -> time = ProtoAdapter.UINT32.decode(reader)
            4 -> mode = ProtoAdapter.UINT32.decode(reader)
            // Elements arrive one at a time, whether sent packed or as separate tagged values, and
            // are appended in arrival order.
            5 -> uinfos.add(ProtoAdapter.UINT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PSetTopFirstQueue(
          admin = admin,
          uid = uid,
          time = time,
          mode = mode,
          uinfos = uinfos,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // No field is marked redacted, so only unknown-field bytes are dropped.
      override fun redact(value: PSetTopFirstQueue): PSetTopFirstQueue = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
