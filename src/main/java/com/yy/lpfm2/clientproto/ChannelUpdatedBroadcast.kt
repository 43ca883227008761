/*
 * Defines an immutable proto3 message holding sid, operatorUid and timestamp, and the ProtoAdapter
 * that turns it into protobuf bytes and back. encodedSize and encode skip fields at their default
 * value and append the preserved unknown-field bytes. decode rebuilds an instance and keeps any
 * tags it does not recognize, and equality, hashing and copy all take those bytes into account.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class ChannelUpdatedBroadcast(
  sid: String = "",
  operatorUid: Long = 0,
  timestamp: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelUpdatedBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is OMIT_IDENTITY, so an empty sid is never written; a decoded message without tag 1 gets
   * the empty string and cannot be told apart from one sent empty.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = sid

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = operatorUid

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = timestamp

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers get no builder, since this hidden override throws AssertionError; copy is the
   * way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelUpdatedBroadcast) return false
    // Unknown fields count for equality, so messages with equal sid, operatorUid and timestamp
    // still differ if only one carries extra tags.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (operatorUid != other.operatorUid) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode slot caches the result, with 0 meaning not yet computed; a message
    // whose combined hash is exactly 0 is recomputed on each call and gets the same value, since
    // every field is a read-only val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """operatorUid=$operatorUid"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "ChannelUpdatedBroadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): ChannelUpdatedBroadcast = ChannelUpdatedBroadcast(sid, operatorUid, timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelUpdatedBroadcast> = object :
        ProtoAdapter<ChannelUpdatedBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelUpdatedBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelUpdatedBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must add up exactly what encode writes. For example, operatorUid = 5 costs one tag
      // byte plus one varint byte, 2 in all, and sid = "abc" costs a tag byte, a length byte and
      // three data bytes, 5 in all; default values add nothing.
      override fun encodedSize(value: ChannelUpdatedBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.operatorUid)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelUpdatedBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        // Unknown-field bytes kept from decoding are written after the known fields, so tags this
        // class does not model survive a decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelUpdatedBroadcast {
        var sid: String = ""
        var operatorUid: Long = 0
        var timestamp: Long = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 at the end of the message; a tag seen twice overwrites the earlier
          // value, and any other tag number is kept as an unknown field.
          when (tag) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelUpdatedBroadcast(
          sid = sid,
          operatorUid = operatorUid,
          timestamp = timestamp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // No field here is marked redacted, so redaction only drops the unknown fields and keeps
      // sid, operatorUid and timestamp unchanged.
      override fun redact(value: ChannelUpdatedBroadcast): ChannelUpdatedBroadcast = 
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
