/*
 * Holds a proto3 response made of an optional BaseResp, an optional ChannelInfo and an extend
 * string, and turns it into protobuf wire bytes and back through the companion ADAPTER. On the way
 * out, encodedSize and encode skip any absent message and an empty extend. On the way in, decode
 * takes tags in any order and keeps tags it does not know in unknownFields, so they are written
 * back when the message is encoded again. Instances never change: copy builds changed versions,
 * and redact drops the unknown bytes and redacts the nested messages.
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
 * Fields marked OMIT_IDENTITY are not written when they hold their default (null or an empty
 * string), so after decoding, an explicit default cannot be told apart from a missing field.
 */
class ExitAndEnterChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val channelInfo: ChannelInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ExitAndEnterChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; the Nothing builder type means changes go through copy
   * instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExitAndEnterChannelResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelInfo != other.channelInfo) return false
    if (extend != other.extend) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the value, and 0 means not yet computed, so a combined hash that is
    // exactly 0 is computed again on every call; that gives the same answer each time because the
    // fields never change.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (channelInfo?.hashCode() ?: 0)
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelInfo != null) result += """channelInfo=$channelInfo"""
    // extend is always printed, even when empty, while null messages are left out.
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "ExitAndEnterChannelResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelInfo: ChannelInfo? = this.channelInfo,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): ExitAndEnterChannelResp = ExitAndEnterChannelResp(baseResp, channelInfo, extend, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExitAndEnterChannelResp> = object :
        ProtoAdapter<ExitAndEnterChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExitAndEnterChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ExitAndEnterChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: ExitAndEnterChannelResp): Int {
        // Starts from the unknown bytes because encode appends them; this total must match what
        // encode writes, so a field added to one of the two methods must be added to the other.
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.channelInfo != null) size +=
            ChannelInfo.ADAPTER.encodedSizeWithTag(2, value.channelInfo)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ExitAndEnterChannelResp): Unit {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.channelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 2, value.channelInfo)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        // Unknown bytes go last, so a decoded and re-encoded message keeps tags this class does
        // not know, but they now come after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ExitAndEnterChannelResp {
        var baseResp: BaseResp? = null
        var channelInfo: ChannelInfo? = null
        var extend: String = ""
        // forEachTag reads until the message ends and returns the bytes of every tag passed to
        // readUnknownField; a tag that appears twice overwrites the earlier value, so with two
        // tag-3 entries the last extend wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> channelInfo = ChannelInfo.ADAPTER.decode(reader)
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExitAndEnterChannelResp(
          baseResp = baseResp,
          channelInfo = channelInfo,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // extend is kept unchanged; only the nested messages are redacted, and unknown bytes are
      // dropped because their content cannot be checked.
      override fun redact(value: ExitAndEnterChannelResp): ExitAndEnterChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelInfo = value.channelInfo?.let(ChannelInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
