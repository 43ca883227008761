/*
 * Holds a proto3 request carrying a session string, a list of user ids, a duration and a reason,
 * and converts it to and from protobuf bytes. The companion ADAPTER does all the wire work.
 * encodedSize and encode write the set fields in tag order, then any preserved unknown bytes.
 * decode rebuilds an instance from a ProtoReader and keeps unrecognised tags in unknownFields.
 * Instances are immutable, and equality and hashing cover every field plus unknownFields, with the
 * hash computed once and cached.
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
import okio.ByteString

/**
 * Scalars marked OMIT_IDENTITY are left off the wire when they equal their defaults (empty string,
 * 0), so a decoded message cannot tell an explicit default from an absent field.
 */
class DisableUserTextReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  uid: List<Long> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val duration: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableUserTextReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * Stores a read-only copy of the caller's list, so changing that list after construction does
   * not alter the message.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws an AssertionError; instances are built with the constructor's named arguments
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableUserTextReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (duration != other.duration) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
    // message whose hash works out to exactly 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + duration.hashCode()
      result = result * 37 + reason.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // Only uid is skipped when empty; the strings pass through sanitize and still appear when
    // blank, e.g. DisableUserTextReq{sid=, duration=0, reason=}.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """duration=$duration"""
    result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "DisableUserTextReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DisableUserTextReq> = object : ProtoAdapter<DisableUserTextReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableUserTextReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableUserTextReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DisableUserTextReq): Int {
        // Must mirror encode exactly: each guard here matches one there, and the unknownFields
        // bytes count toward the total because encode appends them at the end.
        var size = value.unknownFields.size
        if (value.sid != "") 
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
        if (value.duration != 0) 
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration)
        if (value.reason != "") 
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DisableUserTextReq) {
        if (value.sid != "") 
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        // The uid list has no guard of its own here and is written as a single packed INT64 record
        // under tag 2.
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
        if (value.duration != 0) 
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration)
        if (value.reason != "") 
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableUserTextReq {
        var sid: String = ""
        val uid = mutableListOf<Long>()
        var duration: Int = 0
        var reason: String = ""
        // Tags that never appear keep their defaults, and a repeated scalar tag overwrites, so the
        // last value wins. Each uid read appends one value in arrival order.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> uid.add(ProtoAdapter.INT64.decode(reader))
            3 -> duration = ProtoAdapter.INT32.decode(reader)
            4 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DisableUserTextReq(
          sid = sid,
          uid = uid,
          duration = duration,
          reason = reason,
          unknownFields = unknownFields
        )
      }
      // No field is marked for redaction, so every field is copied as is and only unknownFields is
      // dropped.
      override fun redact(value: DisableUserTextReq): DisableUserTextReq = DisableUserTextReq(
          sid = value.sid,
          uid = value.uid,
          duration = value.duration,
          reason = value.reason,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
