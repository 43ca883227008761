/*
 * Represents a proto3 response message that holds an optional nested BaseResp, scalar ids and two
 * repeated lists, and serializes it with Wire. The companion ADAPTER does the sizing, encoding and
 * decoding. It hands the nested field to BaseResp.ADAPTER and each list element to
 * StreamConfig.ADAPTER or ProtoAdapter.STRING. Scalars equal to their defaults and a null baseResp
 * are skipped on the wire, while the lists are always passed to their repeated adapters. Redaction
 * recurses into the nested messages through their own adapters.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A null baseResp means the field is absent. It is the only nullable field, and it gets explicit
 * null handling in hashCode, toString, encoding and redact.
 */
class GetStreamConfigResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  streamConfig: List<StreamConfig> = emptyList(),
  cdnStreamDomain: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetStreamConfigResp, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.clientproto.StreamConfig#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The list is not a constructor val but a property built by immutableCopyOf, so the list exposed
   * here is the one that call returns and not the caller's argument.
   */
  val streamConfig: List<StreamConfig> = immutableCopyOf("streamConfig", streamConfig)

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  /**
   * This is built the same way as streamConfig and holds one string per tag-6 occurrence, in wire
   * order.
   */
  val cdnStreamDomain: List<String> = immutableCopyOf("cdnStreamDomain", cdnStreamDomain)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetStreamConfigResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (seqId != other.seqId) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    if (streamConfig != other.streamConfig) return false
    if (cdnStreamDomain != other.cdnStreamDomain) return false
    return true
  }

  /**
   * A null baseResp contributes 0. Lists contribute their element-wise hash, so two lists with the
   * same elements in a different order give different hashes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + seqId.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + streamConfig.hashCode()
      result = result * 37 + cdnStreamDomain.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp and empty lists are left out of the text, but seqId, uid and sid are always
    // printed even when they hold defaults.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """seqId=${sanitize(seqId)}"""
    result += """uid=$uid"""
    result += """sid=${sanitize(sid)}"""
    if (streamConfig.isNotEmpty()) result += """streamConfig=$streamConfig"""
    if (cdnStreamDomain.isNotEmpty()) result += """cdnStreamDomain=${sanitize(cdnStreamDomain)}"""
    return result.joinToString(prefix = "GetStreamConfigResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    seqId: String = this.seqId,
    uid: Long = this.uid,
    sid: String = this.sid,
    streamConfig: List<StreamConfig> = this.streamConfig,
    cdnStreamDomain: List<String> = this.cdnStreamDomain,
    unknownFields: ByteString = this.unknownFields
  ): GetStreamConfigResp = GetStreamConfigResp(baseResp, seqId, uid, sid, streamConfig, cdnStreamDomain,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetStreamConfigResp> = object : ProtoAdapter<GetStreamConfigResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetStreamConfigResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetStreamConfigResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetStreamConfigResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.seqId)
        // uid is a Long sent as an unsigned varint. A negative value such as -1L takes the full 10
        // varint bytes, and decode gives the same Long back.
        if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
        // A repeated adapter writes each element under its own tag. An empty list adds nothing,
        // which is why no skip check is needed here.
        size += StreamConfig.ADAPTER.asRepeated().encodedSizeWithTag(5, value.streamConfig)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.cdnStreamDomain)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetStreamConfigResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seqId)
        if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid)
        // Each StreamConfig is written as its own length-delimited tag-5 entry, after the scalar
        // fields and in list order.
        StreamConfig.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.streamConfig)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.cdnStreamDomain)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetStreamConfigResp {
        var baseResp: BaseResp? = null
        var seqId: String = ""
        var uid: Long = 0
        var sid: String = ""
        val streamConfig = mutableListOf<StreamConfig>()
        val cdnStreamDomain = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag-1 occurrence replaces an earlier decoded BaseResp rather than merging
            // with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> seqId = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.UINT64.decode(reader)
            4 -> sid = ProtoAdapter.STRING.decode(reader)
            // Each tag-5 or tag-6 occurrence appends one element, so list order follows wire
            // order, and tags interleaved with other fields still accumulate.
            5 -> streamConfig.add(StreamConfig.ADAPTER.decode(reader))
            6 -> cdnStreamDomain.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetStreamConfigResp(
          baseResp = baseResp,
          seqId = seqId,
          uid = uid,
          sid = sid,
          streamConfig = streamConfig,
          cdnStreamDomain = cdnStreamDomain,
          unknownFields = unknownFields
        )
      }

      // This delegates to BaseResp.ADAPTER and StreamConfig.ADAPTER for nested redaction. seqId,
      // uid, sid and cdnStreamDomain are kept unchanged, and unknown bytes are dropped.
      override fun redact(value: GetStreamConfigResp): GetStreamConfigResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        streamConfig = value.streamConfig.redactElements(StreamConfig.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
