/*
 * Carries a ban request for one user, made up of sid, uid, a duration, a BanScope and a reason,
 * and converts it to and from protobuf bytes through the companion ADAPTER. The message is
 * immutable, and copy gives changed versions. Fields at their default value (empty string, zero,
 * BS_NONE) are left out on encode, and encodedSize applies the same tests so the sizes match.
 * Decoding keeps unrecognised tags and undefined BanScope numbers as raw unknown bytes, which are
 * written back after the known fields.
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
import com.yy.lpfm2.common.BanScope
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class BanIpByUserReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  /**
   * 用户id
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  /**
   * 封禁时长
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val duration: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.yy.lpfm2.common.BanScope#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val banScope: BanScope = BanScope.BS_NONE,
  /**
   * 封禁理由
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BanIpByUserReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throws, because builders are not offered for this message.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing {
    throw AssertionError()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BanIpByUserReq) return false
    // Unknown bytes take part in equality, so a request decoded with an unrecognised scope number
    // differs from one without it even when all declared fields match.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (duration != other.duration) return false
    if (banScope != other.banScope) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited hashCode field, with zero meaning not computed; the fields are
    // folded in order with a factor of 37.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + duration.hashCode()
      result = result * 37 + banScope.hashCode()
      result = result * 37 + reason.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    result += """duration=$duration"""
    // banScope prints through the enum's own toString, while the strings go through sanitize.
    result += """banScope=$banScope"""
    result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "BanIpByUserReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    duration: Int = this.duration,
    banScope: BanScope = this.banScope,
    reason: String = this.reason,
    unknownFields: ByteString = this.unknownFields
  ): BanIpByUserReq = BanIpByUserReq(sid, uid, duration, banScope, reason, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BanIpByUserReq> = object : ProtoAdapter<BanIpByUserReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      BanIpByUserReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BanIpByUserReq",
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: BanIpByUserReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        // For example, a duration of 60 adds two bytes, one key byte for tag 3 and one varint
        // byte, while 0 adds nothing; a negative duration takes ten varint bytes.
        if (value.duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration)
        // The scope is skipped when it equals BS_NONE, matching the check in encode.
        if (value.banScope != BanScope.BS_NONE) size +=
            BanScope.ADAPTER.encodedSizeWithTag(4, value.banScope)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BanIpByUserReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration)
        if (value.banScope != BanScope.BS_NONE) BanScope.ADAPTER.encodeWithTag(writer, 4,
            value.banScope)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason)
        // Unknown bytes, including a preserved unrecognised scope number, are appended after the
        // known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BanIpByUserReq {
        var sid: String = ""
        var uid: Long = 0L
        var duration: Int = 0
        // BS_NONE is the starting value, so a missing tag 4 or an unrecognised scope number leaves
        // the scope at BS_NONE, unless an earlier tag 4 already set it.
        var banScope: BanScope = BanScope.BS_NONE
        var reason: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> duration = ProtoAdapter.INT32.decode(reader)
            // An undefined scope number makes the enum adapter throw; the catch lets decoding go
            // on instead of failing the whole message.
            4 -> try {
              banScope = BanScope.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is stored as a varint unknown field under tag 4, so re-encoding
              // still emits it; if 99 is not a BanScope value, the result has banScope BS_NONE and
              // tag 4 value 99 in unknownFields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BanIpByUserReq(
          sid = sid,
          uid = uid,
          duration = duration,
          banScope = banScope,
          reason = reason,
          unknownFields = unknownFields
        )
      }
      // Redaction drops only the unknown bytes, including any preserved scope number, while sid,
      // uid, duration, scope and reason stay.
      override fun redact(value: BanIpByUserReq): BanIpByUserReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
