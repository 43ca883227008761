/*
 * Defines an immutable proto3 request message holding a String sid and a Long uid, with its
 * ProtoAdapter kept in the companion object. Both fields follow proto3 identity rules. encodedSize
 * and encode skip an empty sid and a zero uid, and decode starts from those same defaults, so an
 * omitted field and a default one read back the same way. Bytes with unrecognised tags are kept
 * and written back after the known fields. equals and hashCode cover those bytes too, and copy
 * stands in for the builder that newBuilder refuses to provide.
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
import okio.ByteString

class IsUserTextDisabledReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsUserTextDisabledReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin callers; copy is the way to derive a
   * changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsUserTextDisabledReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The computed value is stored in the inherited hashCode field, and 0 is read as not yet
    // computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both fields are always listed, even at their defaults, and only sid goes through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    return result.joinToString(prefix = "IsUserTextDisabledReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): IsUserTextDisabledReq = IsUserTextDisabledReq(sid, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IsUserTextDisabledReq> = object : ProtoAdapter<IsUserTextDisabledReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsUserTextDisabledReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsUserTextDisabledReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: IsUserTextDisabledReq): Int {
        var size = value.unknownFields.size
        // These conditions must match encode exactly, or the size will not agree with the bytes
        // written. For example, uid 5 with an empty sid and no unknown bytes gives 2: one key byte
        // for tag 2 and one varint byte.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // A negative uid takes ten varint bytes plus its key, because INT64 is not zigzag-encoded.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsUserTextDisabledReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        // Appending the kept unknown bytes last preserves fields this adapter does not recognise.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsUserTextDisabledReq {
        var sid: String = ""
        var uid: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          // nextTag yields -1 once the message ends, which is what stops the loop.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // If a tag appears more than once, the value read last wins.
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return IsUserTextDisabledReq(
          sid = sid,
          uid = uid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // No field here is marked for redaction, so sid and uid are kept and only the unknown bytes
      // are dropped.
      override fun redact(value: IsUserTextDisabledReq): IsUserTextDisabledReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
