/*
 * Holds the server's answer to a start-stream request and converts it to and from the proto3 wire
 * format through the companion ADAPTER. ADAPTER's encodedSize and encode write only the fields
 * that differ from their defaults, then append any unknown bytes kept from decoding. decode
 * rebuilds an instance field by field, so a field absent on the wire comes back as its default:
 * null, an empty string or 0. equals, hashCode and toString all cover the same four fields plus
 * the unknown bytes.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 *请求直播开播 服务端返回结果
 */
class StartStreamResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StartStreamResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * There is no builder type, so this call is hidden from Kotlin and throws AssertionError if
   * reached. Make changed copies with the constructor instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartStreamResp) return false
    return unknownFields == other.unknownFields &&
        baseResp == other.baseResp &&
        seqId == other.seqId &&
        uid == other.uid &&
        sid == other.sid
  }

  public override fun hashCode(): Int {
    // hashCode is the cached value held by Message, and 0 means it has not been computed yet. A
    // message whose real hash is 0 is therefore recomputed on every call, and a null baseResp
    // contributes 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + baseResp.hashCode()
      result = result * 37 + seqId.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // baseResp is listed only when present. The string and number fields are always listed, even
    // when empty or zero, and strings pass through sanitize first.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """seqId=${sanitize(seqId)}"""
    result += """uid=$uid"""
    result += """sid=${sanitize(sid)}"""
    return result.joinToString(separator = ", ", prefix = "StartStreamResp{", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartStreamResp> = object :
        ProtoAdapter<StartStreamResp>(
      FieldEncoding.LENGTH_DELIMITED,
      StartStreamResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StartStreamResp",
      Syntax.PROTO_3,
      null
    ) {
      public override fun encodedSize(value: StartStreamResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null)
          size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Example: seqId "abc" adds 5 bytes, which are one key byte for tag 2, one length byte and
        // three data bytes. uid 300 adds 3 bytes, which are one key byte and two varint bytes.
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.seqId)
        if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StartStreamResp) {
        if (value.baseResp != null)
          BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer,
            2, value.seqId)
        if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3,
            value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.sid)
        // Unknown fields kept from an earlier decode are appended after the known ones, so data
        // this class does not model survives a decode-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StartStreamResp {
        var baseResp: BaseResp? = null
        var seqId: String = ""
        var uid: Long = 0L
        var sid: String = ""
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. If a tag appears twice, the last value
          // wins, and for tag 1 a later BaseResp replaces the earlier one instead of merging with
          // it.
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> seqId = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.UINT64.decode(reader)
            4 -> sid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StartStreamResp(
          baseResp = baseResp,
          seqId = seqId,
          uid = uid,
          sid = sid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Returns a copy in which baseResp is passed through BaseResp's own redact, the other fields
      // are unchanged and the unknown bytes are dropped.
      override fun redact(value: StartStreamResp): StartStreamResp = StartStreamResp(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          seqId = value.seqId,
          uid = value.uid,
          sid = value.sid,
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
