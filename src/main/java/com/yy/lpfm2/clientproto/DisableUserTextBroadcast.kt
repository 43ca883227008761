/*
 * Holds an immutable proto3 broadcast with string fields sid, extend and reason, int64 fields
 * operatorUid and timestamp, and a packed int64 list uid at tag 3. The companion ADAPTER turns it
 * into protobuf bytes and back. Scalar fields equal to their default ("" or 0) are left out when
 * encoding, and decode starts from those same defaults, so such values come back unchanged.
 * Unrecognized tags are kept as unknownFields and written back after the known fields.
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
import kotlin.jvm.JvmField
import okio.ByteString

class DisableUserTextBroadcast(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
  uid: List<Long> = emptyList(),
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val reason: String = "",
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableUserTextBroadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.PACKED
  )
  /**
   * The constructor parameter uid is not itself a property; this property is built by
   * immutableCopyOf, so the message keeps its own read-only list rather than the list the caller
   * passed in.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; the hidden deprecation keeps Kotlin callers away from it, and copy is the way
   * to build a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableUserTextBroadcast) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (operatorUid != other.operatorUid) return false
    if (uid != other.uid) return false
    if (extend != other.extend) return false
    if (reason != other.reason) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A cached value of 0 means not yet computed. The hash starts from unknownFields and then
    // folds in the six fields in declaration order, multiplying by 37 before adding each one, so
    // equal messages give equal hashes.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The string fields go through sanitize. uid is shown only when it is non-empty, while
    // operatorUid and timestamp are always shown, even when 0.
    result += """sid=${sanitize(sid)}"""
    result += """operatorUid=$operatorUid"""
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """extend=${sanitize(extend)}"""
    result += """reason=${sanitize(reason)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "DisableUserTextBroadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    uid: List<Long> = this.uid,
    extend: String = this.extend,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): DisableUserTextBroadcast = DisableUserTextBroadcast(sid, operatorUid, uid, extend, reason,
      timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DisableUserTextBroadcast> = object :
        ProtoAdapter<DisableUserTextBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableUserTextBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableUserTextBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DisableUserTextBroadcast): Int {
        var size = value.unknownFields.size
        // Each default-valued scalar field adds no bytes here; these conditions must stay the same
        // as those in encode so the size matches what is written.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
        // There is no emptiness check here, so an empty uid list is handed to the packed adapter
        // as is.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(3, value.uid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DisableUserTextBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        // Fields are written in tag order 1 to 6, and the unknown bytes come last.
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 3, value.uid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableUserTextBroadcast {
        var sid: String = ""
        var operatorUid: Long = 0L
        // Mutable while decoding, because tag 3 can occur many times before the message ends.
        val uid = mutableListOf<Long>()
        var extend: String = ""
        var reason: String = ""
        var timestamp: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            // Each call adds one value in the order read; for example, reading 5 and then 7 gives
            // uid [5, 7].
            3 -> uid.add(ProtoAdapter.INT64.decode(reader))
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            5 -> reason = ProtoAdapter.STRING.decode(reader)
            // For the scalar tags, a later occurrence overwrites an earlier one.
            6 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable uid list is passed to the constructor, which stores it through
        // immutableCopyOf.
        return DisableUserTextBroadcast(
          sid = sid,
          operatorUid = operatorUid,
          uid = uid,
          extend = extend,
          reason = reason,
          timestamp = timestamp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Only unknownFields is cleared; all six known fields, uid included, are kept as they are.
      override fun redact(value: DisableUserTextBroadcast): DisableUserTextBroadcast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version number for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
