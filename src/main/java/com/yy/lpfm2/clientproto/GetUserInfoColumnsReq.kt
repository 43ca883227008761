/*
 * Defines an immutable protobuf message carrying a 64-bit uid and a list of column-name strings,
 * together with the Wire adapter that sizes, writes, reads and redacts it. Instances are built by
 * the constructor or by copy. On encode, uid is written as field 1 only when it is nonzero, each
 * column follows as its own field 2 entry, and preserved unknown bytes come last. Decoding
 * reverses this, so a uid of 0 round-trips with field 1 absent. equals and hashCode cover the
 * unknown bytes and both fields.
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
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

class GetUserInfoColumnsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  columns: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserInfoColumnsReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * The caller's list is copied into an immutable list, so later edits to the passed list never
   * reach this message.
   */
  val columns: List<String> = immutableCopyOf("columns", columns)

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoColumnsReq) return false
    // Unknown bytes take part in equality, so two messages with the same uid and columns but
    // different unrecognised fields are not equal.
    return unknownFields == other.unknownFields
        && uid == other.uid
        && columns == other.columns
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class's hashCode field, where 0 means not yet computed, so a
    // real hash of 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Example: with unknown bytes hashing to h0, uid 5 and no columns, the result is
      // (h0*37+5)*37+1, because Long 5 hashes to 5 and an empty list hashes to 1.
      result = result * 37 + uid.hashCode()
      result = result * 37 + columns.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // uid is printed even when it is 0, while columns are printed only when present and are passed
    // through sanitize.
    result += """uid=$uid"""
    if (columns.isNotEmpty()) result += """columns=${sanitize(columns)}"""
    return result.joinToString(prefix = "GetUserInfoColumnsReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: Long = this.uid,
    columns: List<String> = this.columns,
    unknownFields: ByteString = this.unknownFields
  ): GetUserInfoColumnsReq = GetUserInfoColumnsReq(uid, columns, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoColumnsReq> =
        object : ProtoAdapter<GetUserInfoColumnsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserInfoColumnsReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoColumnsReq", 
      Syntax.PROTO_3, 
      null 
    ) {
      override fun encodedSize(`value`: GetUserInfoColumnsReq): Int {
        var size = value.unknownFields.size
        // A uid of 0 adds no bytes, which matches encode skipping it, so the reported size equals
        // what encode writes.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        // An empty list adds 0; otherwise each element adds its own tag plus a length-prefixed
        // string.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.columns)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetUserInfoColumnsReq) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.columns)
        // Unknown bytes are appended last, so fields this class does not recognise survive a
        // decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoColumnsReq {
        var uid: Long = 0L
        val columns = mutableListOf<String>()
        // forEachTag visits each field in turn and returns the bytes collected by readUnknownField
        // for unrecognised tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last value wins; each tag 2 record appends one string, in wire
            // order.
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> columns.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserInfoColumnsReq(
          uid = uid,
          columns = columns,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are dropped; uid and columns are kept because neither field is
      // marked as redacted.
      override fun redact(value: GetUserInfoColumnsReq): GetUserInfoColumnsReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
