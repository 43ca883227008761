/*
 * Carries a proto3 broadcast with a string sid, an operator uid, a packed list of Long uids, a
 * free-form extend string and a timestamp, along with unknown fields kept as raw bytes. The
 * companion ADAPTER writes each scalar only when it differs from its proto3 default and always
 * hands the uid list to the packed INT64 adapter. decode starts every field at its default, fills
 * each one by tag, and passes the collected list to the constructor. equals and hashCode cover all
 * five fields plus the unknown fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class EnableUserTextBroadcast(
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
  val operatorUid: Long = 0L,
  uid: List<Long> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableUserTextBroadcast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * The constructor parameter is plain, while this property carries the tag-3 annotation and holds
   * the list as returned by immutableCopyOf, with "uid" as the name it reports.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnableUserTextBroadcast) return false
    return unknownFields == other.unknownFields
        && sid == other.sid
        && operatorUid == other.operatorUid
        && uid == other.uid
        && extend == other.extend
        && timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // This uses the same cache as the other messages, where 0 means the hash has not been computed
    // yet.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      // Long.hashCode folds the high and low 32 bits together, so an operatorUid of 5 adds exactly
      // 5 after the multiply by 37.
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """operatorUid=$operatorUid"""
    // Only uid is skipped when empty. Every scalar is printed even at its default, and the two
    // strings go through sanitize.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """extend=${sanitize(extend)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "EnableUserTextBroadcast{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    operatorUid: Long = this.operatorUid,
    uid: List<Long> = this.uid,
    extend: String = this.extend,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): EnableUserTextBroadcast = EnableUserTextBroadcast(sid, operatorUid, uid, extend, timestamp,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<EnableUserTextBroadcast> = object :
        ProtoAdapter<EnableUserTextBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      EnableUserTextBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EnableUserTextBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: EnableUserTextBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.operatorUid)
        // Unlike the neighbouring fields, this has no default check. It must stay in step with the
        // matching encode call so that the size equals the bytes written.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(3, value.uid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EnableUserTextBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.operatorUid)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 3, value.uid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // Only unknown fields are cleared. sid, extend, the uid list and the other scalars are kept
      // as they are, so redaction removes nothing from the known fields.
      override fun redact(`value`: EnableUserTextBroadcast): EnableUserTextBroadcast = value.copy(unknownFields = ByteString.EMPTY)

      override fun decode(reader: ProtoReader): EnableUserTextBroadcast {
        // Fields absent from the input keep these proto3 defaults, which are the same values
        // encode skips.
        var sid: String = ""
        var operatorUid: Long = 0L
        val uid: MutableList<Long> = mutableListOf()
        var extend: String = ""
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            // Each decoded value is appended, so the list keeps wire order across every tag-3
            // occurrence instead of the last one replacing the rest.
            3 -> uid.add(ProtoAdapter.INT64.decode(reader))
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EnableUserTextBroadcast(
          sid = sid,
          operatorUid = operatorUid,
          uid = uid,
          extend = extend,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
    }
  }
}
