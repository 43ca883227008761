/*
 * Defines an immutable proto3 message with a single string field, sid, and the ProtoAdapter that
 * converts it to and from protobuf bytes. The companion ADAPTER is also handed to the Message
 * base, so encodedSize and encode must agree byte for byte. decode rebuilds an instance and keeps
 * any tag it does not recognise in unknownFields, so re-encoding writes those bytes back
 * unchanged.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class IsChannelTextDisabledReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsChannelTextDisabledReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type parameter is Nothing, so this can only throw; Kotlin callers use the
   * constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsChannelTextDisabledReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in the base class field. Zero means "not yet computed",
    // so a hash that truly comes out as zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${com.squareup.wire.internal.sanitize(sid)}"""
    return result.joinToString(prefix = "IsChannelTextDisabledReq{", separator = ", ", postfix = "}")
  }

  public fun copy(sid: String = this.sid, unknownFields: ByteString = this.unknownFields):
      IsChannelTextDisabledReq = IsChannelTextDisabledReq(sid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IsChannelTextDisabledReq> = object : ProtoAdapter<IsChannelTextDisabledReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsChannelTextDisabledReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsChannelTextDisabledReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: IsChannelTextDisabledReq): Int {
        var size = value.unknownFields.size
        // Proto3 omits an empty sid. For sid = "abc" this adds 5 bytes: one key byte for tag 1,
        // one length byte and three UTF-8 bytes.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsChannelTextDisabledReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        // Unknown fields are appended after the known field, and their size was already counted at
        // the start of encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsChannelTextDisabledReq {
        var sid: String = ""
        // forEachTag reads until the message ends and returns the bytes of every tag not consumed
        // here. A repeated tag 1 overwrites the earlier value, so the last sid wins, and a missing
        // one stays empty.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return IsChannelTextDisabledReq(
          sid = sid,
          unknownFields = unknownFields
        )
      }
      // Only the preserved unknown fields are dropped; sid is kept.
      override fun redact(value: IsChannelTextDisabledReq): IsChannelTextDisabledReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
