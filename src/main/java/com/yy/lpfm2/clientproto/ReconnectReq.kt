/*
 * Defines an immutable proto3 request holding a session id and an integer type value, together
 * with the adapter that sizes, writes and reads it. A field equal to its default (empty string or
 * 0) is not written and decodes back to that default, so 0 cannot be told apart from an absent
 * value. Tags other than 1 and 2 are carried along in unknownFields and written again after the
 * known fields on encode.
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

class ReconnectReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReconnectReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * No builder exists for this class and this call always throws, so use the constructor or copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReconnectReq) return false
    // Unrecognized bytes take part in equality as well as the two known fields.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (interconnectBzType != other.interconnectBzType) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field. A computed value of 0 looks like "not
    // cached", so it is worked out again on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """interconnectBzType=$interconnectBzType"""
    return result.joinToString(prefix = "ReconnectReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    interconnectBzType: Int = this.interconnectBzType,
    unknownFields: ByteString = this.unknownFields
  ): ReconnectReq = ReconnectReq(sid, interconnectBzType, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReconnectReq> = object : ProtoAdapter<ReconnectReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReconnectReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ReconnectReq",
      Syntax.PROTO_3, 
      null
    ) {
      // This has to stay in step with encode. For example, interconnectBzType 1 adds 2 bytes,
      // while a negative value adds 11, because INT32 writes negatives as a ten byte varint after
      // the tag byte.
      override fun encodedSize(value: ReconnectReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.interconnectBzType)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReconnectReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interconnectBzType)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReconnectReq {
        var sid: String = ""
        var interconnectBzType: Int = 0
        // Each known tag overwrites its variable, so a later duplicate wins. Any other tag is
        // collected and returned here as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReconnectReq(
          sid = sid,
          interconnectBzType = interconnectBzType,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps sid and interconnectBzType and only clears unknownFields.
      override fun redact(value: ReconnectReq): ReconnectReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
