/*
 * Describes a stream transfer as a proto3 Wire message: two target strings, a main-stream flag and
 * an optional nested StreamLayout, with an ADAPTER for bytes. The string and flag fields follow
 * the proto3 default rule. They are left out when "" or false, and decode restores those values.
 * streamLayout, by contrast, is written whenever it is non-null. The nested layout is sized,
 * written, read and redacted by StreamLayout.ADAPTER, so this adapter handles only the outer
 * fields and unknownFields and hands the rest on. New values are made with copy.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class StreamTransferInfo(
  /**
   *
   * 目标的sid
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val toSid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = OMIT_IDENTITY
  )
  val mainStream: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.StreamLayout#ADAPTER",
    label = OMIT_IDENTITY
  )
  val streamLayout: StreamLayout? = null,
  /**
   *
   * 目标的tid
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val toTid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamTransferInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing {
    throw AssertionError()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StreamTransferInfo) return false
    // Unknown bytes are compared first. Nested layouts are compared with StreamLayout.equals, so
    // separate instances with equal contents count as equal.
    if (unknownFields != other.unknownFields) return false
    if (toSid != other.toSid) return false
    if (mainStream != other.mainStream) return false
    if (streamLayout != other.streamLayout) return false
    if (toTid != other.toTid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + toSid.hashCode()
      result = result * 37 + mainStream.hashCode()
      // A null layout adds 0 here, the same as a layout whose own hash is 0.
      result = result * 37 + (streamLayout?.hashCode() ?: 0)
      result = result * 37 + toTid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """toSid=${sanitize(toSid)}"""
    result += """mainStream=$mainStream"""
    // A null layout is left out of the text. The two strings pass through sanitize before they are
    // joined.
    if (streamLayout != null) result += """streamLayout=$streamLayout"""
    result += """toTid=${sanitize(toTid)}"""
    return result.joinToString(prefix = "StreamTransferInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    toSid: String = this.toSid,
    mainStream: Boolean = this.mainStream,
    streamLayout: StreamLayout? = this.streamLayout,
    toTid: String = this.toTid,
    unknownFields: ByteString = this.unknownFields
  ): StreamTransferInfo = StreamTransferInfo(toSid, mainStream, streamLayout, toTid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StreamTransferInfo> = object : ProtoAdapter<StreamTransferInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      StreamTransferInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.StreamTransferInfo",
      PROTO_3,
      null
    ) {
      override fun encodedSize(value: StreamTransferInfo): Int {
        var size = value.unknownFields.size
        // For example, toSid "ab" adds 4 bytes: the key, the length 2 and the two characters.
        if (value.toSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.toSid)
        if (value.mainStream != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.mainStream)
        // The nested size includes its length prefix. A non-null StreamLayout with both fields 0
        // still costs 2 bytes (the key and a zero length), and it decodes back as a non-null,
        // all-zero layout rather than null.
        if (value.streamLayout != null) size += StreamLayout.ADAPTER.encodedSizeWithTag(3,
            value.streamLayout)
        if (value.toTid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.toTid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StreamTransferInfo) {
        if (value.toSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.toSid)
        if (value.mainStream != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.mainStream)
        if (value.streamLayout != null) StreamLayout.ADAPTER.encodeWithTag(writer, 3,
            value.streamLayout)
        if (value.toTid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.toTid)
        // Unknown bytes go last, after the known fields in tag order 1 to 4.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StreamTransferInfo {
        var toSid: String = ""
        var mainStream: Boolean = false
        var streamLayout: StreamLayout? = null
        var toTid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> toSid = ProtoAdapter.STRING.decode(reader)
            2 -> mainStream = ProtoAdapter.BOOL.decode(reader)
            // A second tag 3 replaces the earlier layout instead of merging with it. Repeated
            // toSid, mainStream or toTid tags work the same way, and the last value read wins.
            3 -> streamLayout = StreamLayout.ADAPTER.decode(reader)
            4 -> toTid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StreamTransferInfo(
          toSid = toSid,
          mainStream = mainStream,
          streamLayout = streamLayout,
          toTid = toTid,
          unknownFields = unknownFields
        )
      }
      // Redaction also reaches into the nested layout, so the layout's unknown bytes are dropped
      // too. The strings and the flag are kept.
      override fun redact(value: StreamTransferInfo): StreamTransferInfo = value.copy(
          streamLayout = value.streamLayout?.let(StreamLayout.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
