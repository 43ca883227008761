/*
 * Models a heartbeat request for a channel, carrying its sid, whether the client is in the
 * background and a free-form extend string, and converts it to and from proto3 bytes through the
 * companion ADAPTER. encode and encodedSize skip any field still at its default, and decode starts
 * from those same defaults and overwrites whichever tags arrive. Tags it does not recognise are
 * kept as unknownFields and written back on re-encode, and equals, hashCode and copy all treat the
 * three fields plus those bytes as the value.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.collections.joinToString
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 房间心跳
 */
class ChannelHeartbeatReq(
    /**
     * 频道sid
     */
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    /**
     * 是否退到后台
     */
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
    )
    val inBackground: Boolean = false,
    /**
     * 扩展
     */
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelHeartbeatReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError; use copy to build a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelHeartbeatReq) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && inBackground == other.inBackground
        && extend == other.extend
  }

  override fun hashCode(): Int {
    // Computed once and stored in the inherited hashCode field; a result of exactly 0 looks
    // uncomputed and is rebuilt on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + inBackground.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """inBackground=$inBackground"""
        result += """extend=${sanitize(extend)}"""
    return result.joinToString(
        prefix 
        = "ChannelHeartbeatReq{",
        separator = ", ",
        postfix = "}"
    )
  }

  fun copy(
    sid: String = this.sid,
    inBackground: Boolean = this.inBackground,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): ChannelHeartbeatReq = ChannelHeartbeatReq(sid, inBackground, extend, unknownFields)

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<ChannelHeartbeatReq> = object : ProtoAdapter<ChannelHeartbeatReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelHeartbeatReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelHeartbeatReq", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ChannelHeartbeatReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // Only true is written, costing 1 tag byte plus 1 value byte, so a false inBackground adds
        // nothing to the size and decodes back to false.
        if (value.inBackground != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.inBackground)
        // Must use the same condition as encode so the size reported matches the bytes written.
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelHeartbeatReq): Unit {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.inBackground != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.inBackground)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        // Unknown bytes go last, after the known fields, keeping fields this schema does not know
        // intact across a round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelHeartbeatReq {
        var sid: String = ""
        var inBackground: Boolean = false
        var extend: String = ""
        val token = reader.beginMessage()
        while (true) {
          // -1 marks the end of this message; a tag seen twice keeps its last value, and unmatched
          // tags are stored rather than rejected.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> inBackground = ProtoAdapter.BOOL.decode(reader)
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            else ->reader.readUnknownField(tag)
          }
        }
        return ChannelHeartbeatReq(
          sid = sid,
          inBackground = inBackground,
          extend = extend,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redaction clears only the unknown bytes; sid, inBackground and extend are all kept.
      override fun redact(value: ChannelHeartbeatReq): ChannelHeartbeatReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
