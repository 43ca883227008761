/*
 * Carries two proto3 string fields, sid and groupName, and turns them into protobuf bytes and back
 * through the companion ADAPTER. The empty string is the default value: encode and encodedSize
 * skip it, and decode starts both fields as empty, so a missing tag reads back as an empty string.
 * Unknown tags found while decoding are kept and written again after the known fields.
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

class GroupStreamInfo(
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
  val groupName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GroupStreamInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, because the type has no builder; Kotlin callers use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupStreamInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (groupName != other.groupName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // For example, when sid and groupName are both empty, each string hash adds 0, leaving the
    // unknownFields hash multiplied by 37 twice.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + groupName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are printed even when empty, and each goes through sanitize first.
    result += """sid=${sanitize(sid)}"""
    result += """groupName=${sanitize(groupName)}"""
    return result.joinToString(prefix = "GroupStreamInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    groupName: String = this.groupName,
    unknownFields: ByteString = this.unknownFields
  ): GroupStreamInfo = GroupStreamInfo(sid, groupName, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GroupStreamInfo> = object : ProtoAdapter<GroupStreamInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupStreamInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GroupStreamInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GroupStreamInfo): Int {
        var size = value.unknownFields.size
        // For example, sid = "ab" takes one key byte, one length byte and two data bytes, 4 bytes
        // in all; sid = "" takes none.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.groupName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.groupName)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GroupStreamInfo) {
        // These checks must match those in encodedSize, whose total becomes the length prefix when
        // this message is nested in another.
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.groupName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.groupName)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GroupStreamInfo {
        var sid: String = ""
        var groupName: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later value overwrites the earlier one.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> groupName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GroupStreamInfo(
          sid = sid,
          groupName = groupName,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; sid and groupName stay as they are.
      override fun redact(value: GroupStreamInfo): GroupStreamInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
