/*
 * Carries a batch request made of a packed list of Long ids under tag 1 and a list of column-name
 * strings under tag 2. The companion ADAPTER converts between instances and proto3 bytes. Fields
 * it does not know are kept in unknownFields. Both lists keep their wire order. equals, hashCode
 * and copy use the two lists plus the unknown bytes, so two requests that differ only in element
 * order are not equal.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class BatchGetUserInfoColumnsReq(
  uid: List<Long> = emptyList(),
  columns: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserInfoColumnsReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * Written packed: a single tag-2-wire-type key, a length, then the varints. For [1, 300] that is
   * key 10 (1 byte), length 3, then 1 byte for 1 and 2 bytes for 300, which is 5 bytes in total.
   */
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * Unlike uid, each string is written as its own tag-2 record with its own key and length prefix.
   */
  val columns: List<String> = immutableCopyOf("columns", columns)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserInfoColumnsReq) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (columns != other.columns) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A zero result is treated as "not yet computed", so the sum is recomputed when it happens to
    // be 0.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + columns.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (uid.isNotEmpty()) result += """uid=$uid"""
    // Column strings go through sanitize before printing, while the uid numbers are printed
    // directly. Empty lists are left out, so an empty request prints as
    // BatchGetUserInfoColumnsReq{}.
    if (columns.isNotEmpty()) result += """columns=${sanitize(columns)}"""
    return result.joinToString(prefix = "BatchGetUserInfoColumnsReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: List<Long> = this.uid,
    columns: List<String> = this.columns,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetUserInfoColumnsReq = BatchGetUserInfoColumnsReq(uid, columns, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetUserInfoColumnsReq> =
        object : ProtoAdapter<BatchGetUserInfoColumnsReq>(
      FieldEncoding.LENGTH_DELIMITED,
      BatchGetUserInfoColumnsReq::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: BatchGetUserInfoColumnsReq): Int {
        var size = value.unknownFields.size
        // An empty uid list adds nothing, so the field is absent from the output.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uid)
        // ["ab"] adds 1 key byte, 1 length byte and 2 content bytes, which is 4 bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.columns)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetUserInfoColumnsReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uid)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.columns)
        // Unknown bytes are written last, after both known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetUserInfoColumnsReq {
        val uid = mutableListOf<Long>()
        val columns = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each read appends one value to the end of the list, so ids keep the order in which
            // they appear on the wire.
            1 -> uid.add(ProtoAdapter.INT64.decode(reader))
            // A column string seen more than once is added again; the list does not remove
            // duplicates.
            2 -> columns.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserInfoColumnsReq(
          uid = uid,
          columns = columns,
          unknownFields = unknownFields
        )
      }
      // Neither list is changed by redaction; only the unknown fields are cleared.
      override fun redact(value: BatchGetUserInfoColumnsReq): BatchGetUserInfoColumnsReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
