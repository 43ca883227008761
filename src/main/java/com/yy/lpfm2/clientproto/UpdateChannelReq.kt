/*
 * Defines UpdateChannelReq, with a string sid (tag 1) and a repeated list of UpdateInfo messages
 * (tag 2), plus the bytes of unread tags. The list property is built from the constructor argument
 * through immutableCopyOf, and equals, hashCode, toString and the adapter all use that property.
 * The companion ADAPTER writes sid only when it is not empty, writes one tag-2 record per list
 * element, and on decode appends elements in wire order. Redaction applies UpdateInfo.ADAPTER to
 * every element and keeps sid.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class UpdateChannelReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  update: List<UpdateInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateChannelReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Marked REPEATED rather than OMIT_IDENTITY: an empty list means no tag-2 records, not a default
   * to compare against.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.UpdateInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor parameter shadows this property; it is passed through immutableCopyOf under
   * the name "update".
   */
  val update: List<UpdateInfo> = immutableCopyOf("update", update)

  /**
   * Hidden from Kotlin and throws if called; use copy to change sid or update.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateChannelReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    // List equality is element by element in order, so the same UpdateInfo values in another order
    // make the messages unequal.
    if (update != other.update) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + update.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // sid is always printed, even when empty, but update appears only when it has at least one
    // element.
    if (update.isNotEmpty()) result += """update=$update"""
    return result.joinToString(prefix = "UpdateChannelReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    update: List<UpdateInfo> = this.update,
    unknownFields: ByteString = this.unknownFields
  ): UpdateChannelReq = UpdateChannelReq(sid, update, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UpdateChannelReq> = object : ProtoAdapter<UpdateChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: UpdateChannelReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // Every element is sized as its own tag-2 record, and an empty list adds 0; e.g. two
        // elements add the key, length prefix and body size of each.
        size += UpdateInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.update)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UpdateChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        // Writes elements in list order, each under tag 2, so decode restores the same order.
        UpdateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.update)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateChannelReq {
        var sid: String = ""
        // A mutable list is used only while reading; the constructor then passes it through
        // immutableCopyOf.
        val update = mutableListOf<UpdateInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 occurrence adds one element, so records that are not adjacent on the wire
            // still end up in one list, in the order they were read.
            2 -> update.add(UpdateInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateChannelReq(
          sid = sid,
          update = update,
          unknownFields = unknownFields
        )
      }

      // redactElements runs UpdateInfo.ADAPTER.redact on each element; sid is left unchanged and
      // unknown fields are cleared.
      override fun redact(`value`: UpdateChannelReq): UpdateChannelReq = value.copy(
        update = value.update.redactElements(UpdateInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
