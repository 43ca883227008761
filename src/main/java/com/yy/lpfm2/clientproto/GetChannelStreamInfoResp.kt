/*
 * Holds a proto3 response message that carries an optional base response, a sequence id, a uid, an
 * sid and an optional stream-info wrapper, and converts it to and from the protobuf wire format.
 * The companion ADAPTER does all the encoding, size calculation, decoding and redaction, and the
 * message's value methods follow the same field set. On write, fields equal to their proto3
 * default (null, empty string, 0) are left out. On read, missing fields come back as those same
 * defaults. Tags the adapter does not recognise are kept in unknownFields, so a decode followed by
 * an encode passes them through.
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
 * Instances are immutable, so a changed value comes only from copy or from decoding. OMIT_IDENTITY
 * means an empty seqId or sid and a zero uid cannot be told apart from fields that were never
 * sent.
 */
class GetChannelStreamInfoResp(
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
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.clientproto.ChannelStreamInfoWrapper#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamInfoWrapper: ChannelStreamInfoWrapper? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelStreamInfoResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin callers use copy instead of a builder, so this throws if it is reached, for example
   * from Java.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Any argument left out keeps the current value, including the unknown fields kept from
   * decoding.
   */
  fun copy(
    baseResp: BaseResp? = this.baseResp,
    seqId: String = this.seqId,
    uid: Long = this.uid,
    sid: String = this.sid,
    streamInfoWrapper: ChannelStreamInfoWrapper? = this.streamInfoWrapper,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelStreamInfoResp = GetChannelStreamInfoResp(baseResp, seqId, uid, sid, streamInfoWrapper, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelStreamInfoResp) return false
    // Two messages with the same known fields but different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (seqId != other.seqId) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    if (streamInfoWrapper != other.streamInfoWrapper) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + seqId.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + (streamInfoWrapper?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // Null nested messages are omitted, but the two strings and the uid are always printed, passed
    // through sanitize, even when they hold defaults.
    result += """seqId=${sanitize(seqId)}"""
    result += """uid=$uid"""
    result += """sid=${sanitize(sid)}"""
    if (streamInfoWrapper != null) result += """streamInfoWrapper=$streamInfoWrapper"""
    return result.joinToString(prefix = "GetChannelStreamInfoResp{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Every encode, decode and size call for this type goes through this one shared adapter, which
     * the Message base class also receives.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelStreamInfoResp> = object : ProtoAdapter<GetChannelStreamInfoResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelStreamInfoResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelStreamInfoResp", 
      Syntax.PROTO_3, 
      null
    ) {
      // The checks here must match those in encode, or the length prefix written for this message
      // will not fit its bytes. For example, seqId "ab" adds 1 key byte, 1 length byte and 2 data
      // bytes, so 4, and uid 300 adds 1 key byte and 2 varint bytes, so 3.
      override fun encodedSize(value: GetChannelStreamInfoResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.seqId)
        if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
        if (value.streamInfoWrapper != null) size += ChannelStreamInfoWrapper.ADAPTER.encodedSizeWithTag(5, value.streamInfoWrapper)
        return size
      }

      // Known fields are written in tag order, and preserved unknown bytes are appended after
      // them.
      override fun encode(writer: ProtoWriter, value: GetChannelStreamInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seqId)
        if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid)
        if (value.streamInfoWrapper != null) ChannelStreamInfoWrapper.ADAPTER.encodeWithTag(writer, 5, value.streamInfoWrapper)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelStreamInfoResp {
        var baseResp: BaseResp? = null
        var seqId: String = ""
        var uid: Long = 0L
        var sid: String = ""
        var streamInfoWrapper: ChannelStreamInfoWrapper? = null
        // When a tag appears more than once, the last value read replaces the earlier ones.
        // Unknown tags are collected by readUnknownField into the ByteString that this call
        // returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> seqId = ProtoAdapter.STRING.decode(reader)
            // UINT64 is read into a signed Long, so values above Long.MAX_VALUE appear negative
            // but keep their bits for re-encoding.
            3 -> uid = ProtoAdapter.UINT64.decode(reader)
            4 -> sid = ProtoAdapter.STRING.decode(reader)
            5 -> streamInfoWrapper = ChannelStreamInfoWrapper.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelStreamInfoResp(
          baseResp = baseResp,
          seqId = seqId,
          uid = uid,
          sid = sid,
          streamInfoWrapper = streamInfoWrapper,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so the scalars stay as they are; the nested messages are
      // redacted through their own adapters, and the unknown bytes are dropped.
      override fun redact(value: GetChannelStreamInfoResp): GetChannelStreamInfoResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        streamInfoWrapper = value.streamInfoWrapper?.let(ChannelStreamInfoWrapper.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
