/*
 * Holds a proto3 request with a string sid, a list of 64-bit uid values and a string reason. The
 * companion ADAPTER sizes, writes and reads these fields as tags 1, 2 and 3. Any tag it does not
 * recognise is kept in unknownFields and written back after the known fields, so it survives a
 * decode-encode round trip. Instances cannot be changed: copy builds a modified one, and hashCode
 * is computed once and then cached.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

public class CancelKickUserReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val sid: String = "",
  uid: List<Long> = emptyList(),
  /**
   * 取消原因
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelKickUserReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
  )
  /**
   * Passed through immutableCopyOf so the field holds a read-only list. It is marked PACKED, so
   * the ids go out as one length-delimited record under tag 2, not one record per id.
   */
  public val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Wire's Kotlin messages have no builder, so this is hidden from Kotlin and throws if it is
   * reached; use copy to change a field.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelKickUserReq) return false
    // unknownFields are part of equality, so two messages with the same sid, uid and reason but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (reason != other.reason) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value 0 means "not computed yet". If the real hash happens to be 0, it is
    // recomputed on every call, which gives the same answer, only more slowly.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result * 37 + field hash. For example, an unknownFields hash of
      // 1 and a sid hash of 2 give 1*37 + 2 = 39 before uid is added.
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + reason.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // sid and reason are always printed, even when empty, but uid is left out when the list is
    // empty.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "CancelKickUserReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    sid: String = this.sid,
    uid: List<Long> = this.uid,
    reason: String = this.reason,
    unknownFields: ByteString = this.unknownFields,
  ): CancelKickUserReq = CancelKickUserReq(sid, uid, reason, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CancelKickUserReq> =
        object : ProtoAdapter<CancelKickUserReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CancelKickUserReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CancelKickUserReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: CancelKickUserReq): Int {
        var size = value.unknownFields.size
        // Proto3 leaves out a field at its default, so an empty sid adds no bytes. This check must
        // match the one in encode, or the size will not match what is written.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CancelKickUserReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
        // Preserved unknown bytes go after the known tags, so unrecognised fields round-trip
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CancelKickUserReq {
        var sid: String = ""
        val uid = mutableListOf<Long>()
        var reason: String = ""
        // forEachTag calls the block once for each tag it reads and returns the bytes gathered by
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // Each callback adds a single id, so repeated tag 2 entries append to the list instead
            // of replacing it.
            2 -> uid.add(ProtoAdapter.INT64.decode(reader))
            3 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CancelKickUserReq(
          sid = sid,
          uid = uid,
          reason = reason,
          unknownFields = unknownFields
        )
      }
      // Only unknownFields are dropped; sid, uid and reason are kept as they are.
      override fun redact(value: CancelKickUserReq): CancelKickUserReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
