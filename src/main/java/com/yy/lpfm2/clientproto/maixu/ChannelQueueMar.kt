/*
 * Holds a proto3 message made of two flags, three unsigned counters and a packed list of unsigned
 * ints, and holds the Wire adapter that turns it into bytes and back. encodedSize and encode each
 * skip any scalar left at its default. They then add the list, and last any unknown fields kept
 * from decoding, so those bytes survive a round trip. decode starts from local defaults,
 * overwrites them as tags arrive and builds the message once at the end.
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

/**
 * Each UINT32 field is held in a Kotlin Int, so wire values at or above 2^31 show up here as
 * negative numbers.
 */
class ChannelQueueMar(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  val mute: Boolean = false,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  val disable: Boolean = false,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val ring: Int = 0,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val count: Int = 0,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val validring: Int = 0,
  userlist: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelQueueMar, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.PACKED
  )
  /**
   * The argument is copied into an immutable list, so neither the caller nor the decoder's mutable
   * list can change this message afterwards.
   */
  val userlist: List<Int> = immutableCopyOf("userlist", userlist)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ChannelQueueMar> = object : ProtoAdapter<ChannelQueueMar>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelQueueMar::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.ChannelQueueMar", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must count exactly what encode writes, under the same conditions, because this size
      // prefixes the message when it is nested. For example, mute=true adds 2 bytes (key and
      // value), ring=300 adds 3 (a one-byte key and a two-byte varint), and count=0 adds nothing.
      override fun encodedSize(value: ChannelQueueMar): Int {
        var size = value.unknownFields.size
        if (value.mute != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mute)
        if (value.disable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disable)
        if (value.ring != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ring)
        if (value.count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.count)
        if (value.validring != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(5, value.validring)
        // The list is sized as one packed field, not as one tagged entry per element.
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(6, value.userlist)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelQueueMar) {
        if (value.mute != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mute)
        if (value.disable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable)
        if (value.ring != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ring)
        if (value.count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.count)
        if (value.validring != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.validring)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 6, value.userlist)
        // Unknown fields go last as raw bytes that already carry their own tags.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelQueueMar {
        var mute: Boolean = false
        var disable: Boolean = false
        var ring: Int = 0
        var count: Int = 0
        var validring: Int = 0
        val userlist = mutableListOf<Int>()
        // forEachTag runs to the end of the message and returns the bytes that readUnknownField
        // collected, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A scalar tag seen more than once keeps its last value.
            1 -> mute = ProtoAdapter.BOOL.decode(reader)
            2 -> disable = ProtoAdapter.BOOL.decode(reader)
            3 -> ring = ProtoAdapter.UINT32.decode(reader)
            4 -> count = ProtoAdapter.UINT32.decode(reader)
            5 -> validring = ProtoAdapter.UINT32.decode(reader)
            // Each call reads one element, so the list grows in wire order however many times tag
            // 6 appears.
            6 -> userlist.add(ProtoAdapter.UINT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelQueueMar(
          mute = mute,
          disable = disable,
          ring = ring,
          count = count,
          validring = validring,
          userlist = userlist,
          unknownFields = unknownFields
        )
      }
      // Only unknown fields are dropped; every declared field is kept.
      override fun redact(value: ChannelQueueMar): ChannelQueueMar = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This type has no builder, and a Java caller gets an AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelQueueMar) return false
    // Unknown fields count toward equality, so equal declared fields with different retained bytes
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (mute != other.mute) return false
    if (disable != other.disable) return false
    if (ring != other.ring) return false
    if (count != other.count) return false
    if (validring != other.validring) return false
    if (userlist != other.userlist) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means not yet computed, so a hash that really is 0 is worked out again on every call.
    // Caching holds because no field changes after construction.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mute.hashCode()
      result = result * 37 + disable.hashCode()
      result = result * 37 + ring.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + validring.hashCode()
      result = result * 37 + userlist.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mute=$mute"""
    result += """disable=$disable"""
    result += """ring=$ring"""
    result += """count=$count"""
    result += """validring=$validring"""
    // Scalars always print, even at their defaults, but the list is left out when it is empty.
    if (userlist.isNotEmpty()) result += """userlist=$userlist"""
    return result.joinToString(prefix = "ChannelQueueMar{", separator = ", ", postfix = "}")
  }

  fun copy(
    mute: Boolean = this.mute,
    disable: Boolean = this.disable,
    ring: Int = this.ring,
    count: Int = this.count,
    validring: Int = this.validring,
    userlist: List<Int> = this.userlist,
    unknownFields: ByteString = this.unknownFields
  ): ChannelQueueMar = ChannelQueueMar(mute, disable, ring, count, validring, userlist,
      unknownFields)
}
