/*
 * Holds a proto3 response with a nested BaseResp, a seqId string, an unsigned 64-bit uid, a sid
 * string and a nested ChannelStreamInfoWrapper, and converts it to and from protobuf bytes through
 * the companion ADAPTER. encode and encodedSize skip every field that holds its default (null,
 * empty string or 0), so an omitted field decodes back to the same default and the two methods
 * must stay in step. Tags the decoder does not know are kept as raw bytes in unknownFields,
 * written out after the known fields and counted in equals and hashCode. redact produces a copy
 * with both nested messages redacted and the unknown bytes dropped.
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
import java.io.IOException
import kotlin.jvm.JvmField

/**
 * 获取频道流信息 V2
 */
class GetChannelStreamInfoV2Resp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  /**
   * 请求流水信息
   */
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
  @field:WireField(
      tag = 5,
      adapter = "com.yy.lpfm2.clientproto.ChannelStreamInfoWrapper#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val streamInfoWrapper: ChannelStreamInfoWrapper? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelStreamInfoV2Resp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers cannot see this method, and any call from elsewhere throws AssertionError, so a
   * changed message has to be built with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelStreamInfoV2Resp) return false
    // unknownFields are compared too, so two messages with the same known fields but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (seqId != other.seqId) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    if (streamInfoWrapper != other.streamInfoWrapper) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
    // hash really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + seqId.hashCode()
      // Long.hashCode folds the high 32 bits into the low 32 bits with xor, so the full unsigned
      // uid still affects the hash.
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + (streamInfoWrapper?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null nested messages are left out, but seqId, uid and sid are always printed, even at their
    // defaults; sanitize escapes the string values.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """seqId=${sanitize(seqId)}"""
    result += """uid=$uid"""
    result += """sid=${sanitize(sid)}"""
    if (streamInfoWrapper != null) result += """streamInfoWrapper=$streamInfoWrapper"""
    return result.joinToString(prefix = "GetChannelStreamInfoV2Resp{", separator = ", ", postfix =
        "}")
  }

  /**
   * Any argument left out keeps the current value, including unknownFields.
   */
  fun copy(
    baseResp: BaseResp? = this.baseResp,
    seqId: String = this.seqId,
    uid: Long = this.uid,
    sid: String = this.sid,
    streamInfoWrapper: ChannelStreamInfoWrapper? = this.streamInfoWrapper,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelStreamInfoV2Resp = GetChannelStreamInfoV2Resp(baseResp, seqId, uid, sid,
      streamInfoWrapper, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // Declared LENGTH_DELIMITED so that the message can be embedded in other messages, with a type
    // URL used to identify it when packed into Any.
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelStreamInfoV2Resp> = object :
        ProtoAdapter<GetChannelStreamInfoV2Resp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelStreamInfoV2Resp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Resp", 
      Syntax.PROTO_3, 
      null
    ) {
      // Each condition here mirrors one in encode; if only one of them changes, the computed size
      // no longer matches the bytes written.
      override fun encodedSize(value: GetChannelStreamInfoV2Resp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.seqId)
        // UINT64 treats the Long as unsigned, so a negative uid such as -1 becomes a 10-byte
        // varint plus a 1-byte tag, 11 bytes in all.
        if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
        if (value.streamInfoWrapper != null) size +=
            ChannelStreamInfoWrapper.ADAPTER.encodedSizeWithTag(5, value.streamInfoWrapper)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetChannelStreamInfoV2Resp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seqId)
        if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid)
        if (value.streamInfoWrapper != null) ChannelStreamInfoWrapper.ADAPTER.encodeWithTag(writer, 5, value.streamInfoWrapper)
        // Unknown bytes always go after the known fields, so re-encoding can change field order
        // compared with the bytes that were first decoded.
        writer.writeBytes(value.unknownFields)
      }

      @Suppress("UNCHECKED_CAST")
      override fun decode(reader: ProtoReader): GetChannelStreamInfoV2Resp {
        var baseResp: BaseResp? = null
        var seqId: String = ""
        var uid: Long = 0L
        var sid: String = ""
        var streamInfoWrapper: ChannelStreamInfoWrapper? = null
        // The token returned here must be passed to endMessageAndGetUnknownFields to collect the
        // bytes that were skipped.
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the later value replaces the earlier one, and this
            // applies to the nested messages as well.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> seqId = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.UINT64.decode(reader)
            4 -> sid = ProtoAdapter.STRING.decode(reader)
            5 -> streamInfoWrapper = ChannelStreamInfoWrapper.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelStreamInfoV2Resp(
          baseResp = baseResp,
          seqId = seqId,
          uid = uid,
          sid = sid,
          streamInfoWrapper = streamInfoWrapper,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
      // Only the nested messages and unknownFields change; seqId, uid and sid are copied through
      // as they are.
      override fun redact(value: GetChannelStreamInfoV2Resp): GetChannelStreamInfoV2Resp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          streamInfoWrapper = value.streamInfoWrapper?.let(ChannelStreamInfoWrapper.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
