/*
 * Wraps a single optional GroupStreamInfo as field 1 and turns it into protobuf bytes and back
 * through the companion ADAPTER, which hands the nested message to GroupStreamInfo.ADAPTER. A null
 * groupStreamInfo means the field is absent: it is not written, adds no size, and is what decode
 * returns when tag 1 never appears. Unknown tags pass through decoding and encoding again
 * unchanged.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class GroupStreamInfoWrapper(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.GroupStreamInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val groupStreamInfo: GroupStreamInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GroupStreamInfoWrapper, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, because the type has no builder; use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupStreamInfoWrapper) return false
    if (unknownFields != other.unknownFields) return false
    // The nested comparison uses GroupStreamInfo.equals, which also compares that message's
    // unknown fields.
    if (groupStreamInfo != other.groupStreamInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null nested message adds 0, the same as a nested message whose hash is 0.
      result = result * 37 + (groupStreamInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // When the nested message is absent, an empty wrapper prints as GroupStreamInfoWrapper{}.
    if (groupStreamInfo != null) result += """groupStreamInfo=$groupStreamInfo"""
    return result.joinToString(prefix = "GroupStreamInfoWrapper{", separator = ", ", postfix = "}")
  }

  fun copy(
    groupStreamInfo: GroupStreamInfo? = this.groupStreamInfo,
    unknownFields: ByteString = this.unknownFields
  ): GroupStreamInfoWrapper = GroupStreamInfoWrapper(groupStreamInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GroupStreamInfoWrapper> = object : ProtoAdapter<GroupStreamInfoWrapper>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupStreamInfoWrapper::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GroupStreamInfoWrapper", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GroupStreamInfoWrapper): Int {
        var size = value.unknownFields.size
        // A null value sizes as 0 bytes, but a non-null GroupStreamInfo with all defaults still
        // takes its key byte plus a zero length byte, 2 bytes in all.
        size += GroupStreamInfo.ADAPTER.encodedSizeWithTag(1, value.groupStreamInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GroupStreamInfoWrapper) {
        GroupStreamInfo.ADAPTER.encodeWithTag(writer, 1, value.groupStreamInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GroupStreamInfoWrapper {
        var groupStreamInfo: GroupStreamInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces the earlier nested value instead of merging with it.
            1 -> groupStreamInfo = GroupStreamInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GroupStreamInfoWrapper(
          groupStreamInfo = groupStreamInfo,
          unknownFields = unknownFields
        )
      }

      // Redaction of the nested message clears only that message's unknown bytes; the wrapper's
      // own unknown bytes are cleared here as well.
      override fun redact(value: GroupStreamInfoWrapper): GroupStreamInfoWrapper = value.copy(
        groupStreamInfo = value.groupStreamInfo?.let{GroupStreamInfo.ADAPTER.redact(it)},
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
