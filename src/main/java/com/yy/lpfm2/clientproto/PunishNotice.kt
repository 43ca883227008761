/*
 * Defines an immutable proto3 message that carries a punishment notice: a session id, a user, an
 * expiry time, an audit channel, a reason and a message text. Its companion ADAPTER sizes, writes,
 * reads and redacts the bytes. The class itself supplies value equality, a cached hash, a
 * sanitized string form and copy. A field left at its default (empty string, zero or
 * AUDITCHAN_NONE) is not written and decodes back to that default, so a default value and a
 * missing field look the same. Tags the reader does not know survive a round trip in
 * unknownFields.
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

/**
 * Each constructor value maps to the tag in its WireField annotation, and OMIT_IDENTITY means the
 * default shown here is never put on the wire.
 */
class PunishNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val expireTime: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.yy.lpfm2.clientproto.AuditChan#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val auditChan: AuditChan = AuditChan.AUDITCHAN_NONE,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val reason: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val msg: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PunishNotice, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This class offers no builder and this call always throws, so new or changed instances come
   * from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PunishNotice) return false
    // unknownFields count toward equality, so two notices with the same known fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (expireTime != other.expireTime) return false
    if (auditChan != other.auditChan) return false
    if (reason != other.reason) return false
    if (msg != other.msg) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is kept in the inherited hashCode field after the first call, with 0 meaning not
    // yet computed. A message whose hash really is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + expireTime.hashCode()
      result = result * 37 + auditChan.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + msg.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before printing, while numbers and the enum are printed
    // as they are.
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    result += """expireTime=$expireTime"""
    result += """auditChan=$auditChan"""
    result += """reason=${sanitize(reason)}"""
    result += """msg=${sanitize(msg)}"""
    return result.joinToString(prefix = "PunishNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    expireTime: Long = this.expireTime,
    auditChan: AuditChan = this.auditChan,
    reason: String = this.reason,
    msg: String = this.msg,
    unknownFields: ByteString = this.unknownFields
  ): PunishNotice = PunishNotice(sid, uid, expireTime, auditChan, reason, msg, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PunishNotice> = object : ProtoAdapter<PunishNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PunishNotice::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.PunishNotice",
      Syntax.PROTO_3, 
      null
    ) {
      // This must count exactly the fields that encode writes, under the same default checks, or a
      // caller that reserves this size gets a wrong length. For example, sid "ab" adds 4 bytes
      // (one tag byte, one length byte, two characters) and uid 5 adds 2, while a negative uid
      // adds 11 (one tag byte plus a ten byte varint).
      override fun encodedSize(value: PunishNotice): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        if (value.expireTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.expireTime)
        if (value.auditChan != AuditChan.AUDITCHAN_NONE) size += AuditChan.ADAPTER.encodedSizeWithTag(4, value.auditChan)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
        if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.msg)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PunishNotice) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.expireTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expireTime)
        if (value.auditChan != AuditChan.AUDITCHAN_NONE) AuditChan.ADAPTER.encodeWithTag(writer, 4, value.auditChan)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.msg)
        // Unknown fields are appended after all known fields, so where they sat among the known
        // tags in the input is not kept.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PunishNotice {
        var sid: String = ""
        var uid: Long = 0L
        var expireTime: Long = 0L
        var auditChan: AuditChan = AuditChan.AUDITCHAN_NONE
        var reason: String = ""
        var msg: String = ""
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField and addUnknownField. A repeated known tag overwrites the earlier value,
        // so the last one wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> expireTime = ProtoAdapter.INT64.decode(reader)
            // If the number is not a defined AuditChan, auditChan stays AUDITCHAN_NONE and the raw
            // number goes into unknownFields, so re-encoding still writes it under tag 4.
            4 -> try {
              auditChan = AuditChan.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unknown enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> reason = ProtoAdapter.STRING.decode(reader)
            6 -> msg = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PunishNotice(
          sid = sid,
          uid = uid,
          expireTime = expireTime,
          auditChan = auditChan,
          reason = reason,
          msg = msg,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps every known field, reason and msg included, and only drops unknownFields.
      override fun redact(value: PunishNotice): PunishNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
