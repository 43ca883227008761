/*
 * Holds two proto3 int32 values as an immutable Wire message, and its ADAPTER turns the message
 * into bytes and back. encode and encodedSize skip any field equal to 0, and decode starts both
 * fields at 0, so a zero value reads back unchanged even though nothing was written for it. Tags
 * the decoder does not recognise are gathered into unknownFields and written out again after the
 * known fields, so they survive a decode and encode round trip. Values are changed through copy,
 * which builds a new instance, since no builder is offered.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class StreamLayout(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val layoutTemplate: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val streamPosition: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamLayout, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers cannot see this method, and it throws AssertionError if it is reached any other
   * way.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StreamLayout) return false
    // Unknown bytes take part in equality, so two messages with equal fields but different unread
    // data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (layoutTemplate != other.layoutTemplate) return false
    if (streamPosition != other.streamPosition) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // really is 0 is recomputed on every call. With unknownFields hash u, the result is u*37*37 +
    // layoutTemplate*37 + streamPosition, wrapping on Int overflow.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + layoutTemplate.hashCode()
      result = result * 37 + streamPosition.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """layoutTemplate=$layoutTemplate"""
    result += """streamPosition=$streamPosition"""
    return result.joinToString(prefix = "StreamLayout{", separator = ", ", postfix = "}")
  }

  fun copy(
    layoutTemplate: Int = this.layoutTemplate,
    streamPosition: Int = this.streamPosition,
    unknownFields: ByteString = this.unknownFields
  ): StreamLayout = StreamLayout(layoutTemplate, streamPosition, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StreamLayout> = object : ProtoAdapter<StreamLayout>(
      FieldEncoding.LENGTH_DELIMITED,
      StreamLayout::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StreamLayout",
      PROTO_3,
      null
    ) {
      // This must agree with encode field for field. For layoutTemplate = 1 and streamPosition = 0
      // it gives one key byte and one value byte, so 2 plus unknownFields. A negative int32 takes
      // a 10-byte varint, which is 11 bytes with its key.
      override fun encodedSize(value: StreamLayout): Int {
        var size = value.unknownFields.size
        if (value.layoutTemplate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
            value.layoutTemplate)
        if (value.streamPosition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.streamPosition)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StreamLayout) {
        if (value.layoutTemplate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.layoutTemplate)
        if (value.streamPosition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.streamPosition)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StreamLayout {
        var layoutTemplate: Int = 0
        var streamPosition: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last one in the input wins.
            1 -> layoutTemplate = ProtoAdapter.INT32.decode(reader)
            2 -> streamPosition = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StreamLayout(
          layoutTemplate = layoutTemplate,
          streamPosition = streamPosition,
          unknownFields = unknownFields
        )
      }
      // Neither field is marked redacted, so only the unknown bytes are dropped.
      override fun redact(value: StreamLayout): StreamLayout = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
