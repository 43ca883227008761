/*
 * Holds a proto3 request naming a source sid, a target sid, a list of uids and a drag-all flag,
 * plus the bytes of any tags it does not recognise. The companion ADAPTER converts it to and from
 * the wire format: encodedSize and encode skip empty strings and a false flag, write the packed
 * uid list, then append the unknown bytes. decode rebuilds an instance from a ProtoReader. equals,
 * hashCode and copy cover the same four fields plus unknownFields, so two messages that differ
 * only in unread tags are not equal.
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
import okio.ByteString

class DragUserToChannelReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val fromSid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val toSid: String = "",
  uid: List<Long> = listOf(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val dragAllUser: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DragUserToChannelReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * The constructor parameter is kept apart from this property so the list can pass through
   * immutableCopyOf under the name "uid". Both decode and copy build the message through this
   * step.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type is Nothing, so there is no builder and this override only throws. Use the
   * constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DragUserToChannelReq) return false
    // Unknown fields are compared too. Messages whose known fields match but that carried
    // different unread tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (fromSid != other.fromSid) return false
    if (toSid != other.toSid) return false
    if (uid != other.uid) return false
    if (dragAllUser != other.dragAllUser) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The inherited hashCode field is a cache in which 0 means not yet computed. A result that is
    // itself 0 is therefore recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fromSid.hashCode()
      result = result * 37 + toSid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + dragAllUser.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fromSid=${sanitize(fromSid)}"""
    result += """toSid=${sanitize(toSid)}"""
    // The two strings and the flag always print, but uid is left out when empty. sanitize is
    // applied only to the strings.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """dragAllUser=$dragAllUser"""
    return result.joinToString(prefix = "DragUserToChannelReq{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value. The result goes back through the
   * constructor, so the uid list passes through immutableCopyOf again.
   */
  fun copy(
    fromSid: String = this.fromSid,
    toSid: String = this.toSid,
    uid: List<Long> = this.uid,
    dragAllUser: Boolean = this.dragAllUser,
    unknownFields: ByteString = this.unknownFields
  ): DragUserToChannelReq = DragUserToChannelReq(fromSid, toSid, uid, dragAllUser, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DragUserToChannelReq> = object : ProtoAdapter<DragUserToChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DragUserToChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.DragUserToChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must match byte for byte what encode writes. It uses the same default checks and
      // counts the unknown bytes at their full length.
      override fun encodedSize(value: DragUserToChannelReq): Int {
        var size = value.unknownFields.size
        if (value.fromSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fromSid)
        if (value.toSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.toSid)
        // Unlike the other fields, uid has no emptiness check here. The packed adapter receives
        // the whole list, empty or not.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(3, value.uid)
        if (value.dragAllUser != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.dragAllUser)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DragUserToChannelReq) {
        if (value.fromSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fromSid)
        if (value.toSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toSid)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 3, value.uid)
        if (value.dragAllUser != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.dragAllUser)
        // Unknown bytes are written after all known tags, so tags this class does not read are
        // passed through unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DragUserToChannelReq {
        var fromSid: String = ""
        var toSid: String = ""
        val uid = mutableListOf<Long>()
        var dragAllUser: Boolean = false
        // For tags 1, 2 and 4 each occurrence overwrites the previous value, so the last one wins.
        // Tag 3 appends one int64 per call, so values accumulate in wire order. Other tags are
        // kept by readUnknownField and returned as the unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fromSid = ProtoAdapter.STRING.decode(reader)
            2 -> toSid = ProtoAdapter.STRING.decode(reader)
            3 -> uid.add(ProtoAdapter.INT64.decode(reader))
            4 -> dragAllUser = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DragUserToChannelReq(
          fromSid = fromSid,
          toSid = toSid,
          uid = uid,
          dragAllUser = dragAllUser,
          unknownFields = unknownFields
        )
      }

      // Redaction here only drops the unknown bytes. fromSid, toSid, uid and dragAllUser are kept
      // unchanged.
      override fun redact(value: DragUserToChannelReq): DragUserToChannelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
