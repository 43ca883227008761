/*
 * An immutable proto3 reconnect response with an optional base response, optional interconnecting
 * info, a live auth token and any unrecognised wire bytes, plus the Wire adapter that serialises
 * it. Encoding writes tags 1 to 3 in order, skips each field left at its default (null or empty
 * string), then appends the kept unknown bytes. Decoding runs the same path in reverse, so fields
 * from newer senders survive a decode-encode round trip. encodedSize has to skip exactly the
 * fields that encode skips, or the computed length will not match the bytes written.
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
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * 断线重连响应
 */
class ReconnectResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectingInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val connectingInfo: LiveInterconnectingInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveAuthToken: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReconnectResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin callers, because this message has no builder; use copy
   * to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReconnectResp) return false
    // Unknown fields take part in equality, so two responses with the same three known fields but
    // different unrecognised bytes are not equal.
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && connectingInfo == other.connectingInfo
        && liveAuthToken == other.liveAuthToken
  }

  override fun hashCode(): Int {
    // The hash is cached in the Message base class, with 0 meaning not yet computed. A result that
    // really is 0 is recomputed on each call but stays correct. Each field is folded in as result
    // * 37 + fieldHash, with 0 standing in for a null field.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (connectingInfo?.hashCode() ?: 0)
      result = result * 37 + liveAuthToken.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (connectingInfo != null) result += """connectingInfo=$connectingInfo"""
    // The token is always printed, even when empty, and passes through sanitize first; the two
    // nested messages are listed only when they are non-null.
    result += """liveAuthToken=${sanitize(liveAuthToken)}"""
    return result.joinToString(prefix = "ReconnectResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    connectingInfo: LiveInterconnectingInfo? = this.connectingInfo,
    liveAuthToken: String = this.liveAuthToken,
    unknownFields: ByteString = this.unknownFields
  ): ReconnectResp = ReconnectResp(baseResp, connectingInfo, liveAuthToken, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReconnectResp> = object : ProtoAdapter<ReconnectResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReconnectResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ReconnectResp",
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ReconnectResp): Int {
        var size = value.unknownFields.size
        // Size is the tag plus the payload for each field that encode actually writes, plus the
        // raw unknown bytes. A default response with nothing set therefore sizes to 0.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.connectingInfo != null) size += LiveInterconnectingInfo.ADAPTER.encodedSizeWithTag(2, value.connectingInfo)
        if (value.liveAuthToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.liveAuthToken)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: ReconnectResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.connectingInfo != null) LiveInterconnectingInfo.ADAPTER.encodeWithTag(writer, 2, value.connectingInfo)
        if (value.liveAuthToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.liveAuthToken)
        // Unknown bytes go last, after the known tags, so they are re-emitted unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReconnectResp {
        var baseResp: BaseResp? = null
        var connectingInfo: LiveInterconnectingInfo? = null
        var liveAuthToken: String = ""
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields at the end
        // to collect the unrecognised bytes seen in between.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // Each repeat of a tag replaces the earlier value rather than merging with it, so the
            // last occurrence on the wire wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> connectingInfo = LiveInterconnectingInfo.ADAPTER.decode(reader)
            3 -> liveAuthToken = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReconnectResp(
            baseResp = baseResp,
            connectingInfo = connectingInfo,
            liveAuthToken = liveAuthToken,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Nested messages are redacted by their own adapters and unknown bytes are dropped, but
      // liveAuthToken is carried over unchanged by copy.
      override fun redact(value: ReconnectResp): ReconnectResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          connectingInfo = value.connectingInfo?.let(LiveInterconnectingInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
