/*
 * Holds a proto3 request carrying a single string, seqId, at tag 1, together with the Wire
 * ProtoAdapter used to size, encode, decode and redact it. encodedSize and encode share the same
 * rule of skipping an empty seqId, so the size always matches the bytes written. Decoding starts
 * from "" and fills seqId only if tag 1 is present. Any other tag is captured into unknownFields
 * and written out again on encode.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class GetPublishDefinitionReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPublishDefinitionReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Unsupported for this message: it always throws AssertionError and is hidden from Kotlin code,
   * leaving copy as the way to change a field.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPublishDefinitionReq) return false
    // Unknown bytes take part in equality, so equal seqId values alone do not make two messages
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (seqId != other.seqId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A cached value of 0 is treated as not yet computed, so the hash is built from unknownFields
    // and seqId once and then reused.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + seqId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // seqId is always included, even when empty, giving GetPublishDefinitionReq{seqId=} for a
    // default instance.
    result += """seqId=${sanitize(seqId)}"""
    return result.joinToString(prefix = "GetPublishDefinitionReq{", separator = ", ", postfix = "}")
  }

  fun copy(seqId: String = this.seqId, unknownFields: ByteString = this.unknownFields):
      GetPublishDefinitionReq = GetPublishDefinitionReq(seqId, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPublishDefinitionReq> = object : ProtoAdapter<GetPublishDefinitionReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPublishDefinitionReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetPublishDefinitionReq", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetPublishDefinitionReq): Int {
        var size = value.unknownFields.size
        // Worked size: seqId "12345" costs 1 key byte, 1 length byte and 5 UTF-8 bytes, 7 in
        // total; an empty seqId costs 0.
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetPublishDefinitionReq) {
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetPublishDefinitionReq {
        var seqId: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last seqId read is kept.
            1 -> seqId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPublishDefinitionReq(
          seqId = seqId,
          unknownFields = unknownFields
        )
      }

      // Leaves seqId as is and clears only the preserved unknown bytes.
      override fun redact(value: GetPublishDefinitionReq): GetPublishDefinitionReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version of this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
