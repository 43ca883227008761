/*
 * Defines a proto3 request message holding one 64-bit field, imid, plus the raw bytes of any
 * fields the reader did not recognise. ADAPTER converts it to and from the wire format, and
 * serialization calls its encodedSize, encode and decode. All three treat imid 0 as absent, so a
 * zero value and a missing one encode the same way. Equality, hashing and copy include the kept
 * unknown bytes, while redact clears them.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class GetUidByImidReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val imid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUidByImidReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, because this message has no builder; build new values through the constructor
   * or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUidByImidReq) return false
    return unknownFields == other.unknownFields
        && imid == other.imid
  }

  override fun hashCode(): Int {
    // The base class caches the hash, and 0 means it has not been computed yet, so a value whose
    // real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + imid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """imid=$imid"""
    return result.joinToString(prefix = "GetUidByImidReq{", separator = ", ", postfix = "}")
  }

  fun copy(imid: Long = this.imid, unknownFields: ByteString = this.unknownFields): GetUidByImidReq
      = GetUidByImidReq(imid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUidByImidReq> = object : ProtoAdapter<GetUidByImidReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUidByImidReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUidByImidReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUidByImidReq): Int {
        var size = value.unknownFields.size
        // Tag 1 is written as a varint: imid 1 costs 2 bytes (key plus value), while -1 costs 11
        // because negative int64 values sign-extend to ten varint bytes.
        if (value.imid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.imid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUidByImidReq) {
        if (value.imid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.imid)
        // Unknown bytes are written after the known field, so fields this schema lacks survive a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUidByImidReq {
        var imid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> imid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUidByImidReq(
          imid = imid,
          unknownFields = unknownFields
        )
      }

      // imid is kept as is; only the unknown bytes are cleared.
      override fun redact(value: GetUidByImidReq): GetUidByImidReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
