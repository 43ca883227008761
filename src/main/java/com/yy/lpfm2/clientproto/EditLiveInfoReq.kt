/*
 * Carries an edit to a live room's basic info as an immutable proto3 message with three strings:
 * sid, title and upload cover URL. ADAPTER encodes only the strings that are non-empty, then
 * appends retained unknown bytes, and decode rebuilds the message from defaults in the same way.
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
import okio.ByteString

/**
 * 直播间基本信息修改编辑
 */
class EditLiveInfoReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val title: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val uploadCoverUrl: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditLiveInfoReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin, this has no builder behind it, and a Java call to it throws
   * AssertionError.
   */
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditLiveInfoReq) return false
    // Comparing unknownFields first means messages that differ only in unrecognised tags are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (title != other.title) return false
    if (uploadCoverUrl != other.uploadCoverUrl) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited slot once it is nonzero; each step multiplies by 37
    // before adding the next field's hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + uploadCoverUrl.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three strings are printed even when empty, so an unset title shows as "title=" followed
    // by its sanitized empty value.
    result += """sid=${sanitize(sid)}"""
    result += """title=${sanitize(title)}"""
    result += """uploadCoverUrl=${sanitize(uploadCoverUrl)}"""
    return result.joinToString(prefix = "EditLiveInfoReq{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<EditLiveInfoReq> = object : ProtoAdapter<EditLiveInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      EditLiveInfoReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EditLiveInfoReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // The same non-empty checks as encode are required, or the length prefix of an enclosing
      // message would not match the bytes actually written.
      override fun encodedSize(value: EditLiveInfoReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        // An uploadCoverUrl of "" costs zero bytes, so a cleared cover and an unset cover look the
        // same on the wire.
        if (value.uploadCoverUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.uploadCoverUrl)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EditLiveInfoReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.uploadCoverUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uploadCoverUrl)
        // Appending the unknown bytes last lets fields from a newer schema pass through this class
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): EditLiveInfoReq {
        var sid: String = ""
        var title: String = ""
        var uploadCoverUrl: String = ""
        // Each known tag overwrites its local variable, so a repeated title keeps its last
        // occurrence; other tags are skipped into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            3 -> uploadCoverUrl = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EditLiveInfoReq(
          sid = sid,
          title = title,
          uploadCoverUrl = uploadCoverUrl,
          unknownFields = unknownFields
        )
      }
      // All three strings are kept as they are, and only the unknown bytes are cleared.
      override fun redact(value: EditLiveInfoReq): EditLiveInfoReq = EditLiveInfoReq(
          sid = value.sid,
          title = value.title,
          uploadCoverUrl = value.uploadCoverUrl,
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
