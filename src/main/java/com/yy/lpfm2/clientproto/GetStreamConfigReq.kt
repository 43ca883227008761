/*
 * Represents a proto3 request message with three string fields and one int field, and serializes
 * it with the Wire library. The companion ADAPTER is passed to the Message base class and does all
 * of the sizing, encoding, decoding and redaction. equals, hashCode and toString cover the same
 * four fields, and equals and hashCode also cover unknownFields. A field holding its default value
 * is never written, and decode starts every field at that same default, so an absent field and a
 * defaulted field read back the same. Tags the adapter does not recognise are kept as raw bytes
 * and written out again after the known fields.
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

/**
 * Each constructor property defaults to its proto3 identity value, and OMIT_IDENTITY marks that
 * value as one the adapter skips when encoding.
 */
class GetStreamConfigReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val tid: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetStreamConfigReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type argument is Nothing, so this can never return normally, and hiding it pushes
   * Kotlin callers to copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetStreamConfigReq) return false
    if (unknownFields != other.unknownFields) return false
    if (seqId != other.seqId) return false
    if (tid != other.tid) return false
    if (sid != other.sid) return false
    if (liveBzType != other.liveBzType) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really is 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + seqId.hashCode()
      result = result * 37 + tid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + liveBzType.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before printing, while the Int field is printed as is.
    result += """seqId=${sanitize(seqId)}"""
    result += """tid=${sanitize(tid)}"""
    result += """sid=${sanitize(sid)}"""
    result += """liveBzType=$liveBzType"""
    return result.joinToString(prefix = "GetStreamConfigReq{", separator = ", ", postfix = "}")
  }

  /**
   * This is the only way to derive a changed message. Omitted arguments keep the current values,
   * including unknownFields.
   */
  fun copy(
    seqId: String = this.seqId,
    tid: String = this.tid,
    sid: String = this.sid,
    liveBzType: Int = this.liveBzType,
    unknownFields: ByteString = this.unknownFields
  ): GetStreamConfigReq = GetStreamConfigReq(seqId, tid, sid, liveBzType, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetStreamConfigReq> = object : ProtoAdapter<GetStreamConfigReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetStreamConfigReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetStreamConfigReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must agree byte for byte with encode and use the same skip conditions; a mismatch
      // would break the length prefix when this message is nested.
      override fun encodedSize(value: GetStreamConfigReq): Int {
        var size = value.unknownFields.size
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
        if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid)
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.liveBzType)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetStreamConfigReq) {
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
        if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid)
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.liveBzType)
        // Unknown fields are appended after the known fields, so bytes from unrecognised tags
        // survive a decode-and-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetStreamConfigReq {
        var seqId: String = ""
        var tid: String = ""
        var sid: String = ""
        var liveBzType: Int = 0
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField. If a tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> seqId = ProtoAdapter.STRING.decode(reader)
            2 -> tid = ProtoAdapter.STRING.decode(reader)
            3 -> sid = ProtoAdapter.STRING.decode(reader)
            4 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetStreamConfigReq(
          seqId = seqId,
          tid = tid,
          sid = sid,
          liveBzType = liveBzType,
          unknownFields = unknownFields
        )
      }

      // No field carries a redaction mark, so all four values survive and only the unknown bytes
      // are dropped.
      override fun redact(value: GetStreamConfigReq): GetStreamConfigReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
