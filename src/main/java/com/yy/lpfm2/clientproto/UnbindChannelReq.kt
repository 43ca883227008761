/*
 * Defines the UnbindChannelReq message, with a string sid (tag 2) and a 64-bit uid (tag 3), plus
 * the bytes of any tags it does not know. The companion ADAPTER is passed to the Message base and
 * does all wire work: encodedSize and encode skip a field holding its default ("" or 0), and
 * decode rebuilds an instance from a ProtoReader. Kotlin callers change values through copy,
 * because newBuilder is hidden and throws.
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

class UnbindChannelReq(
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UnbindChannelReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers, and any call throws AssertionError, so copy is the only way to
   * derive a changed instance.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnbindChannelReq) return false
    // Unknown fields take part in equality, so two messages with the same sid and uid but
    // different unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field; a value of 0 counts as not yet
    // computed, so a hash that really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only sid goes through sanitize; uid is a plain number and is printed as is.
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    return result.joinToString(prefix = "UnbindChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): UnbindChannelReq = UnbindChannelReq(sid, uid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UnbindChannelReq> = object : ProtoAdapter<UnbindChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnbindChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UnbindChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: UnbindChannelReq): Int {
        var size = value.unknownFields.size
        // Each field counts only when it differs from its default, matching encode; e.g. sid "ab"
        // costs 1 key + 1 length + 2 bytes = 4, and uid 5 costs 1 key + 1 varint = 2, so 6 bytes
        // before unknown fields.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UnbindChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UnbindChannelReq {
        var sid: String = ""
        var uid: Long = 0
        // forEachTag returns the bytes of tags the else branch reads, so they survive a
        // decode–encode round trip; a repeated tag 2 or 3 overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UnbindChannelReq(
          sid = sid,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; sid and uid carry no redaction marking and stay visible.
      override fun redact(`value`: UnbindChannelReq): UnbindChannelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
