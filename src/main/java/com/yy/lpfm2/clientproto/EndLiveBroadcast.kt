/*
 * Models a broadcast message holding a timestamp, two ids, an extend string and two enum values,
 * and converts it to and from proto3 bytes through the Wire ADAPTER in its companion. encode
 * writes a field only when it differs from its default and then appends the preserved
 * unknown-field bytes. encodedSize skips the same defaults, so the two methods must change
 * together. decode starts from the defaults, overwrites a field each time its tag appears, and
 * keeps unrecognised tags and enum numbers as unknown fields so they survive a decode-then-encode
 * round trip. Instances are immutable, and copy is how a changed one is derived.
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
import com.yy.lpfm2.common.EndLiveType
import com.yy.lpfm2.common.PublishType
import okio.ByteString

/**
 * Every field defaults to its proto3 identity value, which is the value the adapter leaves off the
 * wire.
 */
class EndLiveBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.common.EndLiveType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val endLiveType: EndLiveType = EndLiveType.ELT_NONE,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.common.PublishType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val publishType: PublishType = PublishType.PT_COMMON,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EndLiveBroadcast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder path is hidden from Kotlin and throws if reached, so use copy to change a field.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EndLiveBroadcast) return false
    // Preserved unknown bytes count toward equality, so two messages with the same known values
    // but different unknown data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    if (extend != other.extend) return false
    if (endLiveType != other.endLiveType) return false
    if (publishType != other.publishType) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the Message base field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on each call; this stays correct because no
    // field can change after construction.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + endLiveType.hashCode()
      result = result * 37 + publishType.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "timestamp=$timestamp"
    result += "uid=$uid"
    result += "sid=${sanitize(sid)}"
    result += "extend=${sanitize(extend)}"
    result += "endLiveType=$endLiveType"
    result += "publishType=$publishType"
    return result.joinToString(prefix = "EndLiveBroadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    timestamp: Long = this.timestamp,
    uid: Long = this.uid,
    sid: String = this.sid,
    extend: String = this.extend,
    endLiveType: EndLiveType = this.endLiveType,
    publishType: PublishType = this.publishType,
    unknownFields: ByteString = this.unknownFields
  ): EndLiveBroadcast = EndLiveBroadcast(timestamp, uid, sid, extend, endLiveType, publishType, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EndLiveBroadcast> = object : ProtoAdapter<EndLiveBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      EndLiveBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EndLiveBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Each present field costs its tag key plus its payload; for example, timestamp 5 adds 2
      // bytes (one key byte, one varint byte), sid "abc" adds 5 (key, length, three bytes), and a
      // negative int64 takes a ten-byte varint.
      override fun encodedSize(broadcast: EndLiveBroadcast): Int {
        var size = broadcast.unknownFields.size
        if (broadcast.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, broadcast.timestamp)
        if (broadcast.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, broadcast.uid)
        if (broadcast.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, broadcast.sid)
        if (broadcast.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, broadcast.extend)
        if (broadcast.endLiveType != EndLiveType.ELT_NONE) size += EndLiveType.ADAPTER.encodedSizeWithTag(5, broadcast.endLiveType)
        if (broadcast.publishType != PublishType.PT_COMMON) size += PublishType.ADAPTER.encodedSizeWithTag(6, broadcast.publishType)
        return size
      }

      override fun encode(writer: ProtoWriter, broadcast: EndLiveBroadcast) {
        // Under OMIT_IDENTITY a default value is written as nothing, and the reader restores it
        // from the decode defaults, so skipping it loses no information.
        if (broadcast.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, broadcast.timestamp)
        if (broadcast.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, broadcast.uid)
        if (broadcast.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, broadcast.sid)
        if (broadcast.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, broadcast.extend)
        if (broadcast.endLiveType != EndLiveType.ELT_NONE) EndLiveType.ADAPTER.encodeWithTag(writer, 5, broadcast.endLiveType)
        if (broadcast.publishType != PublishType.PT_COMMON) PublishType.ADAPTER.encodeWithTag(writer, 6, broadcast.publishType)
        // Unknown fields go after the known ones as the raw bytes they arrived in.
        writer.writeBytes(broadcast.unknownFields)
      }

      override fun decode(reader: ProtoReader): EndLiveBroadcast {
        var timestamp: Long = 0L
        var uid: Long = 0L
        var sid: String = ""
        var extend: String = ""
        var endLiveType: EndLiveType = EndLiveType.ELT_NONE
        var publishType: PublishType = PublishType.PT_COMMON
        // forEachTag hands back the bytes of every tag routed to an unknown-field call; if a known
        // tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> sid = ProtoAdapter.STRING.decode(reader)
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            // An enum number with no matching constant leaves endLiveType at ELT_NONE and is kept
            // under tag 5 as a varint, so re-encoding still emits the number.
            5 -> try {
              endLiveType = EndLiveType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognised enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> try {
              publishType = PublishType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return EndLiveBroadcast(
          timestamp = timestamp,
          uid = uid,
          sid = sid,
          extend = extend,
          endLiveType = endLiveType,
          publishType = publishType,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; no field is marked for redaction, so sid, extend and
      // the ids stay visible.
      override fun redact(message: EndLiveBroadcast): EndLiveBroadcast = message.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
