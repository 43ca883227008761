/*
 * Carries tid, sid, uid, title and content for one pop-up and converts it to and from protobuf
 * bytes through the companion ADAPTER. Instances are immutable, and copy builds changed versions.
 * Encoding skips any field at its default value, so encodedSize and encode must test the same
 * conditions, and decoding restores the same defaults for missing tags. Tags the decoder does not
 * know are kept as raw bytes in unknownFields and written back after the known fields.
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
 * 推送音频审核惩罚信息弹窗
 */
class AudioPunishPopUnicast(
  /**
   * 事务id
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val tid: String = "",
  /**
   * sid
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  /**
   * 用户id
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  /**
   * 标题
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val title: String = "",
  /**
   * 弹窗内容
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val content: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AudioPunishPopUnicast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported: the method is hidden from Kotlin callers and throws if reached, so
   * changes go through copy.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AudioPunishPopUnicast) return false
    // Unknown field bytes are compared first, so two messages whose declared fields match but
    // which were decoded with different extra tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (tid != other.tid) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (title != other.title) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a message whose hash really is zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so field order matters:
      // swapping the tid and sid values gives a different result.
      result = result * 37 + tid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + content.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tid=${sanitize(tid)}"""
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    result += """title=${sanitize(title)}"""
    result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "AudioPunishPopUnicast{", separator = ", ", postfix = "}")
  }

  fun copy(
    tid: String = this.tid,
    sid: String = this.sid,
    uid: Long = this.uid,
    title: String = this.title,
    content: String = this.content,
    unknownFields: ByteString = this.unknownFields
  ): AudioPunishPopUnicast = AudioPunishPopUnicast(tid, sid, uid, title, content, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AudioPunishPopUnicast> = object : ProtoAdapter<AudioPunishPopUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      AudioPunishPopUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.AudioPunishPopUnicast",
      Syntax.PROTO_3, 
      null
    ) {
      // Must agree byte for byte with encode. For example, tid "abc" costs one key byte for tag 1,
      // one length byte and three data bytes, five in all, while an empty tid costs nothing.
      override fun encodedSize(`value`: AudioPunishPopUnicast): Int {
        var size = value.unknownFields.size
        if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.uid)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.title)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AudioPunishPopUnicast) {
        if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.uid)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content)
        // Unknown bytes go last, after the known fields, whatever their position in the original
        // input.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AudioPunishPopUnicast {
        // Locals start at the proto3 defaults, so any tag absent from the input leaves that field
        // empty or zero.
        var tid: String = ""
        var sid: String = ""
        var uid: Long = 0L
        var title: String = ""
        var content: String = ""
        // forEachTag reads tag by tag until the message ends and returns the bytes gathered by
        // readUnknownField; if a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tid = ProtoAdapter.STRING.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.INT64.decode(reader)
            4 -> title = ProtoAdapter.STRING.decode(reader)
            5 -> content = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AudioPunishPopUnicast(
          tid = tid,
          sid = sid,
          uid = uid,
          title = title,
          content = content,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared; every declared field, including the text and the user
      // id, is kept.
      override fun redact(value: AudioPunishPopUnicast): AudioPunishPopUnicast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
