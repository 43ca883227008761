/*
 * Models a client-bound notice that a user was kicked, as an immutable proto3 message with six
 * fields plus preserved unknown bytes. The companion ADAPTER sizes, encodes, decodes and redacts
 * it. encodedSize and encode each skip a field that equals its default, so the two must change
 * together field by field. Decoding starts from defaults, overwrites each field as its tag
 * arrives, and keeps unrecognized tags as unknown bytes, which encode writes back after the known
 * fields. equals, hashCode and toString all cover the six fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.common.KickOutType
import okio.ByteString
import kotlin.DeprecationLevel

/**
 * 用户被踢
 */
class UserKickedUnicast(
  /**
   * 用户sid
   */
  val sid: String = "",
  /**
   * 扩展
   */
  val extend: String = "",
  val kickOutType: KickOutType = KickOutType.BY_MANAGER,
  val punishNotice: PunishNotice? = null,
  val reason: String = "",
  /**
   * 时间戳
   */
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserKickedUnicast, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers and always throws; use copy to derive a changed instance.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * unknownFields takes part in equality, so two messages with identical known fields but
   * different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserKickedUnicast) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && extend == other.extend
        && kickOutType == other.kickOutType
        && punishNotice == other.punishNotice
        && reason == other.reason
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
	// The base class caches the hash, and 0 means it has not been computed yet. A hash that really
	// works out to 0 is therefore recomputed on every call.
	var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so field order affects the
      // result.
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + kickOutType.hashCode()
      // A null punishNotice adds 0.
      result = result * 37 + (punishNotice?.hashCode() ?: 0)
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize, and punishNotice appears only when set, e.g.
   * UserKickedUnicast{sid=a, extend=, kickOutType=BY_MANAGER, reason=, timestamp=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """extend=${sanitize(extend)}"""
    result += """kickOutType=$kickOutType"""
    if (punishNotice != null) result += """punishNotice=$punishNotice"""
    result += """reason=${sanitize(reason)}"""
    result += """timestamp=$timestamp"""
    return "UserKickedUnicast{${result.joinToString(", ")}}"
  }

  /**
   * unknownFields is carried over unless replaced, so a copy still re-encodes the bytes this
   * client did not recognize.
   */
  fun copy(
    sid: String = this.sid,
    extend: String = this.extend,
    kickOutType: KickOutType = this.kickOutType,
    punishNotice: PunishNotice? = this.punishNotice,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): UserKickedUnicast = UserKickedUnicast(sid, extend, kickOutType, punishNotice, reason, timestamp,
      unknownFields)

  companion object {
    @JvmField
	val ADAPTER:ProtoAdapter<UserKickedUnicast> =
        object : ProtoAdapter<UserKickedUnicast>(
          FieldEncoding.LENGTH_DELIMITED, 
          UserKickedUnicast::class, 
          "type.googleapis.com/com.yy.lpfm2.clientproto.UserKickedUnicast", 
          Syntax.PROTO_3, 
          null
        ) {
          // Starts from the unknown bytes, then adds only non-default fields. For example, sid
          // "ab" costs 1 tag byte + 1 length byte + 2 = 4 bytes, while timestamp 0 adds nothing.
          override fun encodedSize(`value`: UserKickedUnicast): Int {
			var size = value.unknownFields.size
            if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
            if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
            // BY_MANAGER is the proto3 default and is never written, so a decoder sees it as
            // absent.
            if (value.kickOutType != KickOutType.BY_MANAGER) size +=
                KickOutType.ADAPTER.encodedSizeWithTag(3, value.kickOutType)
            if (value.punishNotice != null) size += PunishNotice.ADAPTER.encodedSizeWithTag(4, value.punishNotice)
            if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
            if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: UserKickedUnicast) {
			if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
            if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
            if (value.kickOutType != KickOutType.BY_MANAGER) KickOutType.ADAPTER.encodeWithTag(writer, 3,
                value.kickOutType)
            if (value.punishNotice != null) PunishNotice.ADAPTER.encodeWithTag(writer, 4, value.punishNotice)
            if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason)
            if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
            // Unknown fields are appended after known fields, which keeps them across a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields)
          }

          override fun decode(reader: ProtoReader): UserKickedUnicast {
			var kickOutType = KickOutType.BY_MANAGER
            var punishNotice: PunishNotice? = null
            var reason = ""
            var timestamp = 0L
            // The token must be handed to endMessageAndGetUnknownFields to close this message and
            // collect its unknown bytes.
            val token = reader.beginMessage()
            var sid = ""
            var extend = ""
            while (true) {
              when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> sid = ProtoAdapter.STRING.decode(reader)
                2 -> extend = ProtoAdapter.STRING.decode(reader)
                // An enum number this client lacks is kept as a varint unknown field, and
                // kickOutType keeps its earlier value (BY_MANAGER if tag 3 was not seen before).
                3 -> try {
                  kickOutType = KickOutType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                // If tag 4 appears twice, the later value replaces the earlier one instead of
                // merging with it.
                4 -> punishNotice = PunishNotice.ADAPTER.decode(reader)
                5 -> reason = ProtoAdapter.STRING.decode(reader)
                6 -> timestamp = ProtoAdapter.INT64.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return UserKickedUnicast(
              sid = sid,
              extend = extend,
              kickOutType = kickOutType,
              punishNotice = punishNotice,
              reason = reason,
              timestamp = timestamp,
              unknownFields = reader.endMessageAndGetUnknownFields(token)
            )
          }
          // Redacts the nested notice and drops unknown bytes; all other fields are copied
          // unchanged.
          override fun redact(value: UserKickedUnicast): UserKickedUnicast = value.copy(
              punishNotice = value.punishNotice?.let(PunishNotice.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
          )
        }

    private const val serialVersionUID: Long = 0L
  }
}
