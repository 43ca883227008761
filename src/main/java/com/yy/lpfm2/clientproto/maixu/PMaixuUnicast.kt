/*
 * Carries a proto3 unicast envelope of a serial and three ids plus at most one of three payload
 * messages, converted to and from the wire format by the companion ADAPTER. The three payloads act
 * as a oneof enforced in init, so every constructor, copy and decode call passes through the same
 * check. Encoding writes each scalar only when non-zero, then whichever payload is set, then the
 * unknown bytes; decoding gathers tags in any order and builds the message once at the end.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The serial is a UINT64 held in a signed Long, so values at or above 2^63 read as negative; it
 * and the three Int ids are omitted on the wire when zero, the proto3 default.
 */
class PMaixuUnicast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val serial: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val topSid: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val subSid: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.clientproto.maixu.PInviteChorus#ADAPTER"
  )
  val inviteChorus: PInviteChorus? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.clientproto.maixu.PInviteChorusRes#ADAPTER"
  )
  val inviteChorusRes: PInviteChorusRes? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.yy.lpfm2.clientproto.maixu.PResultNotify#ADAPTER"
  )
  val resultNotify: PResultNotify? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PMaixuUnicast, Nothing>(ADAPTER, unknownFields) {
  init {
    // Throws IllegalArgumentException when two or more payloads are set; all three null is
    // allowed. Because decode hands every payload it read to this constructor, input carrying both
    // tag 5 and tag 6 fails to decode instead of keeping the last one.
    require(countNonNull(inviteChorus, inviteChorusRes, resultNotify) <= 1) {
      "At most one of inviteChorus, inviteChorusRes, resultNotify may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PMaixuUnicast) return false
    if (unknownFields != other.unknownFields) return false
    if (serial != other.serial) return false
    if (topSid != other.topSid) return false
    if (subSid != other.subSid) return false
    if (uid != other.uid) return false
    if (inviteChorus != other.inviteChorus) return false
    if (inviteChorusRes != other.inviteChorusRes) return false
    if (resultNotify != other.resultNotify) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the base class like other messages; each null payload adds 0, so a message with no
    // payload hashes from its scalars and unknown bytes alone.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + serial.hashCode()
      result = result * 37 + topSid.hashCode()
      result = result * 37 + subSid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + (inviteChorus?.hashCode() ?: 0)
      result = result * 37 + (inviteChorusRes?.hashCode() ?: 0)
      result = result * 37 + (resultNotify?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """serial=$serial"""
    result += """topSid=$topSid"""
    result += """subSid=$subSid"""
    result += """uid=$uid"""
    // Payloads appear in the text only when set, while the four numbers are always printed, zero
    // or not.
    if (inviteChorus != null) result += """inviteChorus=$inviteChorus"""
    if (inviteChorusRes != null) result += """inviteChorusRes=$inviteChorusRes"""
    if (resultNotify != null) result += """resultNotify=$resultNotify"""
    return result.joinToString(prefix = "PMaixuUnicast{", separator = ", ", postfix = "}")
  }

  /**
   * This goes through the constructor, so setting a second payload while the first is still
   * inherited from this throws; pass null for the old one when switching payloads.
   */
  public fun copy(
    serial: Long = this.serial,
    topSid: Int = this.topSid,
    subSid: Int = this.subSid,
    uid: Int = this.uid,
    inviteChorus: PInviteChorus? = this.inviteChorus,
    inviteChorusRes: PInviteChorusRes? = this.inviteChorusRes,
    resultNotify: PResultNotify? = this.resultNotify,
    unknownFields: ByteString = this.unknownFields
  ): PMaixuUnicast = PMaixuUnicast(serial, topSid, subSid, uid, inviteChorus, inviteChorusRes,
      resultNotify, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PMaixuUnicast> = object : ProtoAdapter<PMaixuUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      PMaixuUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PMaixuUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: PMaixuUnicast): Int {
        var size = value.unknownFields.size
        if (value.serial != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.serial)
        if (value.topSid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.topSid)
        if (value.subSid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.subSid)
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.uid)
        // Wire's message adapters count 0 bytes for a null value, so only the set payload adds to
        // the size: its key byte, a length varint and its own encoded size.
        size += PInviteChorus.ADAPTER.encodedSizeWithTag(5, value.inviteChorus)
        size += PInviteChorusRes.ADAPTER.encodedSizeWithTag(6, value.inviteChorusRes)
        size += PResultNotify.ADAPTER.encodedSizeWithTag(7, value.resultNotify)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PMaixuUnicast) {
        if (value.serial != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.serial)
        if (value.topSid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.topSid)
        if (value.subSid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.subSid)
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.uid)
        // Unset payloads write nothing, as in encodedSize, so at most one of these three calls
        // produces bytes.
        PInviteChorus.ADAPTER.encodeWithTag(writer, 5, value.inviteChorus)
        PInviteChorusRes.ADAPTER.encodeWithTag(writer, 6, value.inviteChorusRes)
        PResultNotify.ADAPTER.encodeWithTag(writer, 7, value.resultNotify)
        // Unknown bytes are appended after the known fields, so a decode followed by an encode
        // keeps tags this class does not handle.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PMaixuUnicast {
        var serial: Long = 0L
        var topSid: Int = 0
        var subSid: Int = 0
        var uid: Int = 0
        var inviteChorus: PInviteChorus? = null
        var inviteChorusRes: PInviteChorusRes? = null
        var resultNotify: PResultNotify? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins; for
            // payload tags the later message replaces the earlier one rather than merging with it.
            1 -> serial = ProtoAdapter.UINT64.decode(reader)
            2 -> topSid = ProtoAdapter.UINT32.decode(reader)
            3 -> subSid = ProtoAdapter.UINT32.decode(reader)
            4 -> uid = ProtoAdapter.UINT32.decode(reader)
            5 -> inviteChorus = PInviteChorus.ADAPTER.decode(reader)
            6 -> inviteChorusRes = PInviteChorusRes.ADAPTER.decode(reader)
            7 -> resultNotify = PResultNotify.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Built only after every tag is read, which is where the single-payload check in init
        // runs.
        return PMaixuUnicast(
          serial = serial,
          topSid = topSid,
          subSid = subSid,
          uid = uid,
          inviteChorus = inviteChorus,
          inviteChorusRes = inviteChorusRes,
          resultNotify = resultNotify,
          unknownFields = unknownFields
        )
      }

      // Unknown bytes are dropped here and, through each adapter's own redact, inside the set
      // payload; the four scalars are copied unchanged.
      public override fun redact(`value`: PMaixuUnicast): PMaixuUnicast = value.copy(
        inviteChorus = value.inviteChorus?.let(PInviteChorus.ADAPTER::redact),
        inviteChorusRes = value.inviteChorusRes?.let(PInviteChorusRes.ADAPTER::redact),
        resultNotify = value.resultNotify?.let(PResultNotify.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
