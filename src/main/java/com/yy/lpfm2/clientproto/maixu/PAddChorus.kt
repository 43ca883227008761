/*
 * Holds a proto3 message of five unsigned 32-bit fields and the Wire adapter that reads and writes
 * it. encodedSize and encode each leave out any field equal to 0 and then append the unknown
 * fields kept from decoding. decode starts every field at 0, overwrites a field on each matching
 * tag and builds the message once at the end. redact goes through copy, and each instance caches
 * its hash after the first computation.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * 申请合唱连麦
 */
class PAddChorus(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val tid: Int = 0,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: Int = 0,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val admin: Int = 0,
  /**
   * 拥有直接上麦的权限
   */
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "micFirst",
      label = WireField.Label.OMIT_IDENTITY
  )
  val mic_first: Int = 0,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val invitee: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PAddChorus, Nothing>(ADAPTER, unknownFields) {
  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PAddChorus> = object : ProtoAdapter<PAddChorus>(
      FieldEncoding.LENGTH_DELIMITED, 
      PAddChorus::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PAddChorus", 
      Syntax.PROTO_3, 
      null
    ) {
      // Has to match encode field by field, since this size frames the message when it is nested.
      // For example, tid=5 costs 2 bytes (one-byte key and one-byte varint) and tid=0 costs none.
      // A negative Int, which stands for a uint32 at or above 2^31, costs the key plus a five-byte
      // varint.
      override fun encodedSize(value: PAddChorus): Int {
        var size = value.unknownFields.size
        if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tid)
        if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.sid)
        if (value.admin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.admin)
        if (value.mic_first != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mic_first)
        if (value.invitee != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.invitee)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PAddChorus) {
        if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tid)
        if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sid)
        if (value.admin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.admin)
        if (value.mic_first != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mic_first)
        if (value.invitee != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.invitee)
        // Unknown fields are written after every known field, as raw bytes that already hold their
        // tags, so fields this class does not declare pass through unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PAddChorus {
        var tid: Int = 0
        var sid: Int = 0
        var admin: Int = 0
        var mic_first: Int = 0
        var invitee: Int = 0
        // forEachTag reads until the message ends and returns whatever readUnknownField collected;
        // that becomes the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When a tag repeats, the last value read wins, because each case simply overwrites
            // its local.
            1 -> tid = ProtoAdapter.UINT32.decode(reader)
            2 -> sid = ProtoAdapter.UINT32.decode(reader)
            3 -> admin = ProtoAdapter.UINT32.decode(reader)
            4 -> mic_first = ProtoAdapter.UINT32.decode(reader)
            5 -> invitee = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PAddChorus(
          tid = tid,
          sid = sid,
          admin = admin,
          mic_first = mic_first,
          invitee = invitee,
          unknownFields = unknownFields
        )
      }
      // No field is marked for redaction, so only the retained unknown bytes are cleared.
      override fun redact(value: PAddChorus): PAddChorus = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin; a Java caller reaching it gets an AssertionError, because no builder type
   * exists.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PAddChorus) return false
    // Retained unknown bytes take part in equality, so two messages with the same five values can
    // still differ.
    if (unknownFields != other.unknownFields) return false
    if (tid != other.tid) return false
    if (sid != other.sid) return false
    if (admin != other.admin) return false
    if (mic_first != other.mic_first) return false
    if (invitee != other.invitee) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash starts at 0, which also means a result that is truly 0 is recomputed each
    // time; each step folds one more field in with the multiplier 37.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + admin.hashCode()
      result = result * 37 + mic_first.hashCode()
      result = result * 37 + invitee.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Every field is printed, including zeros, in declaration order.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tid=$tid"""
    result += """sid=$sid"""
    result += """admin=$admin"""
    result += """mic_first=$mic_first"""
    result += """invitee=$invitee"""
    return result.joinToString(prefix = "PAddChorus{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so callers name only what they change; the
   * adapter's redact relies on this to clear unknownFields alone.
   */
  fun copy(
    tid: Int = this.tid,
    sid: Int = this.sid,
    admin: Int = this.admin,
    mic_first: Int = this.mic_first,
    invitee: Int = this.invitee,
    unknownFields: ByteString = this.unknownFields
  ): PAddChorus = PAddChorus(tid, sid, admin, mic_first, invitee, unknownFields)
}
