/*
 * Holds a proto3 heartbeat reply, with an optional BaseResp at tag 1 and an Int interval at tag 2,
 * and converts it to and from protobuf bytes through the companion ADAPTER. The constructor passes
 * ADAPTER and any retained unknown-field bytes to Message. decode builds instances from a
 * ProtoReader, and encode writes the known fields in tag order followed by the unknown bytes.
 * Every property is a val, so copy and redact return new instances rather than changing one.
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

class ChannelHeartbeatResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interval: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelHeartbeatResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported: the call is hidden from Kotlin and always throws AssertionError,
   * so use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelHeartbeatResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && interval == other.interval
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
    // hash really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + baseResp.hashCode()
      result = result * 37 + interval.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """interval=$interval"""
    return result.joinToString(prefix = "ChannelHeartbeatResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    interval: Int = this.interval,
    unknownFields: ByteString = this.unknownFields
  ): ChannelHeartbeatResp = ChannelHeartbeatResp(baseResp, interval, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelHeartbeatResp> = object : ProtoAdapter<ChannelHeartbeatResp>(
      FieldEncoding.LENGTH_DELIMITED,
      ChannelHeartbeatResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelHeartbeatResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: ChannelHeartbeatResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // A zero interval is the proto3 default and is skipped here exactly as encode skips it, so
        // the size matches the bytes written; for example, interval 30 costs 1 tag byte plus 1
        // varint byte, which is 2, while a negative interval needs a 10-byte varint.
        if (value.interval != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.interval)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelHeartbeatResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.interval != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interval)
        // Unknown fields go after the known ones, so bytes kept from an earlier decode survive a
        // round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelHeartbeatResp {
        var baseResp: BaseResp? = null
        var interval: Int = 0
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If a tag appears more than once, the later value replaces the earlier one.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> interval = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelHeartbeatResp(
          baseResp = baseResp,
          interval = interval,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redaction redacts the nested BaseResp and drops the unknown fields, but interval is copied
      // unchanged.
      override fun redact(value: ChannelHeartbeatResp): ChannelHeartbeatResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
