/*
 * Holds a proto3 request message of three strings, seqId, sid and tid, and converts it to and from
 * the protobuf wire format through its companion ADAPTER. An empty string is the default for each
 * field: it is never written on encode, and it is what decode yields when a field is absent.
 * Unknown tags read during decode are kept and written back on encode. Equality, hashing and copy
 * all cover the three strings plus those unknown bytes.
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
 * Because of OMIT_IDENTITY, a field sent as an empty string and a field not sent at all decode to
 * the same value.
 */
class GetChannelStreamInfoV2Req(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val tid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelStreamInfoV2Req, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  fun copy(
    seqId: String = this.seqId,
    sid: String = this.sid,
    tid: String = this.tid,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelStreamInfoV2Req = GetChannelStreamInfoV2Req(seqId, sid, tid, unknownFields)

  /**
   * Preserved unknown bytes take part in equality, so two requests that look the same can still
   * differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelStreamInfoV2Req) return false
    if (unknownFields != other.unknownFields) return false
    if (seqId != other.seqId) return false
    if (sid != other.sid) return false
    if (tid != other.tid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached; a computed value of 0 is not cached and is recomputed
    // on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + seqId.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + tid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three strings are always printed, even when empty, each passed through sanitize.
    result += """seqId=${sanitize(seqId)}"""
    result += """sid=${sanitize(sid)}"""
    result += """tid=${sanitize(tid)}"""
    return result.joinToString(prefix = "GetChannelStreamInfoV2Req{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelStreamInfoV2Req> = object : ProtoAdapter<GetChannelStreamInfoV2Req>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelStreamInfoV2Req::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Req", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelStreamInfoV2Req): Int {
        var size = value.unknownFields.size
        // This must skip the same empty fields that encode skips. For example, tid "x" alone gives
        // 1 key byte, 1 length byte and 1 data byte, so 3 plus the size of any unknown bytes.
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChannelStreamInfoV2Req) {
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tid)
        // Unknown bytes go after the known fields, so a message that is decoded and then
        // re-encoded keeps them.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelStreamInfoV2Req {
        var seqId: String = ""
        var sid: String = ""
        var tid: String = ""
        // A repeated tag keeps the last string read, and unrecognised tags are gathered into the
        // returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> seqId = ProtoAdapter.STRING.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> tid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelStreamInfoV2Req(
          seqId = seqId,
          sid = sid,
          tid = tid,
          unknownFields = unknownFields
        )
      }

      // With no nested messages and no redacted fields, redaction only drops the preserved unknown
      // bytes.
      override fun redact(value: GetChannelStreamInfoV2Req): GetChannelStreamInfoV2Req = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
