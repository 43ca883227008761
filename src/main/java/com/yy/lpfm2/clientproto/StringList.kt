/*
 * Wraps a list of strings as a proto3 Wire message whose only field is repeated tag 1, with an
 * ADAPTER for bytes. Each element goes on the wire as its own tag-1 entry, and decode appends the
 * entries in the order read, so order and empty strings come back as they went in. Unread tags are
 * kept in unknownFields and written again after the list.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class StringList(
  str: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StringList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = REPEATED
  )
  /**
   * The property holds what immutableCopyOf returns for the constructor argument, not the argument
   * itself. "str" is the name passed to that helper.
   */
  val str: List<String> = immutableCopyOf("str", str)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing {
    throw AssertionError()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringList) return false
    if (unknownFields != other.unknownFields) return false
    if (str != other.str) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on element order, so the same strings in another order can hash
      // differently.
      result = result * 37 + str.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as StringList{}.
    if (str.isNotEmpty()) result += """str=${sanitize(str)}"""
    return result.joinToString(prefix = "StringList{", separator = ", ", postfix = "}")
  }

  fun copy(str: List<String> = this.str, unknownFields: ByteString = this.unknownFields): StringList =
      StringList(str, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StringList> = object : ProtoAdapter<StringList>(
      FieldEncoding.LENGTH_DELIMITED, 
      StringList::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.StringList",
      PROTO_3,
      null
    ) {
      override fun encodedSize(value: StringList): Int {
        var size = value.unknownFields.size
        // No default check applies here. An empty list adds 0 bytes, while ["a", ""] adds 3 bytes
        // for "a" (key, length, character) plus 2 for "" (key, zero length).
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.str)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StringList) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.str)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StringList {
        val str = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tag-1 entries need not be next to each other. Entries split by other tags all join
            // the same list in arrival order.
            1 -> str.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return StringList(
          str = str,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are removed, and the strings stay.
      override fun redact(value: StringList): StringList = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
