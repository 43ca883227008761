/*
 * Holds a proto3 message with sid, operatorUid, extend, reason and timestamp, and converts it to
 * and from protobuf bytes through the companion ADAPTER, which Message receives in the
 * constructor. Encoding goes through encodedSize and then encode, while parsing goes through
 * decode, which rebuilds an immutable instance. Tags the decoder does not recognise are kept in
 * unknownFields and written back, so a round trip keeps them.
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

import java.io.IOException

import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Broadcast when a channel text is disabled.
 */
public class DisableChannelTextBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val operatorUid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val extend: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val reason: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableChannelTextBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and throws AssertionError if reached from elsewhere; use copy to derive
   * changed values.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * unknownFields are compared too, so a decoded message carrying an extra unknown tag is not
   * equal to one built with the same five field values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableChannelTextBroadcast) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (operatorUid != other.operatorUid) return false
    if (extend != other.extend) return false
    if (reason != other.reason) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  /**
   * The hash is cached in Message's hashCode field, where 0 means not yet computed, so a hash that
   * truly comes out as 0 is recomputed on every call. Fields are folded in with multiplier 37, in
   * the same order that equals checks them.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "sid=${sanitize(sid)}"
    result += "operatorUid=$operatorUid"
    result += "extend=${sanitize(extend)}"
    result += "reason=${sanitize(reason)}"
    result += "timestamp=$timestamp"
    return result.joinToString(prefix = "DisableChannelTextBroadcast{", separator = ", ", postfix =
        "}")
  }

  /**
   * Every argument defaults to the current value, so copy(reason = "x") changes only reason and
   * keeps unknownFields.
   */
  public fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    extend: String = this.extend,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): DisableChannelTextBroadcast = DisableChannelTextBroadcast(sid, operatorUid, extend, reason,
      timestamp, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<DisableChannelTextBroadcast> = object :
        ProtoAdapter<DisableChannelTextBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableChannelTextBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DisableChannelTextBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must skip exactly the fields that encode skips, or the size disagrees with the bytes
      // written. For sid = "abc" with everything else at its default, the size is 1 tag byte + 1
      // length byte + 3 = 5, plus unknownFields.size.
      override fun encodedSize(value: DisableChannelTextBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.operatorUid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        return size
      }

      // Known fields go out in tag order, and the preserved unknown bytes are appended last,
      // wherever they sat in the original input.
      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: DisableChannelTextBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisableChannelTextBroadcast {
        var sid: String = ""
        var operatorUid: Long = 0L
        var extend: String = ""
        var reason: String = ""
        var timestamp: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
          // value, and an absent tag keeps the default, so an absent field and an explicit empty
          // or zero value decode alike.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            4 -> reason = ProtoAdapter.STRING.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DisableChannelTextBroadcast(
          sid = sid,
          operatorUid = operatorUid,
          extend = extend,
          reason = reason,
          timestamp = timestamp,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Keeps every declared field and discards only unknownFields.
      override fun redact(value: DisableChannelTextBroadcast): DisableChannelTextBroadcast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
