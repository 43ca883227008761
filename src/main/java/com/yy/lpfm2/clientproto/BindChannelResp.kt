/*
 * Holds the reply to a bind-channel request as an immutable proto3 message with two optional
 * nested messages, a BaseResp under tag 1 and a ChannelInfo under tag 2, plus the raw bytes of any
 * fields it does not recognise. The companion ADAPTER does all wire work: encodedSize and encode
 * walk the same fields in tag order, decode fills locals until the reader reports the end, and
 * redact strips data for logging. Equality, hashing and copy all include unknownFields, so a
 * decoded and re-encoded message keeps fields this class does not know.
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

/**
 * Both fields default to null, and OMIT_IDENTITY means a null field is left off the wire rather
 * than written as an empty message.
 */
class BindChannelResp(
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
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BindChannelResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; Kotlin callers change a message through copy instead, and the HIDDEN level
   * makes this method uncallable from Kotlin source.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BindChannelResp) return false
    // Unknown bytes count too, so two replies with equal known fields but different extra fields
    // are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelInfo != other.channelInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value lives in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (channelInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelInfo != null) result += """channelInfo=$channelInfo"""
    return result.joinToString(prefix = "BindChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelInfo: ChannelInfo? = this.channelInfo,
    unknownFields: ByteString = this.unknownFields
  ): BindChannelResp = BindChannelResp(baseResp, channelInfo, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BindChannelResp> = object : ProtoAdapter<BindChannelResp>(
      FieldEncoding.LENGTH_DELIMITED,
      BindChannelResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.BindChannelResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: BindChannelResp): Int {
        var size = value.unknownFields.size
        // Must mirror encode exactly, since a writer nesting this message uses this size as its
        // length prefix; absent fields add nothing.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(tag = 1, value = value.baseResp)
        if (value.channelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(tag = 2, value = value.channelInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BindChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, tag = 1, value = value.baseResp)
        if (value.channelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, tag = 2, value = value.channelInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BindChannelResp {
        var baseResp: BaseResp? = null
        var channelInfo: ChannelInfo? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // A repeated tag 1 replaces the earlier value instead of merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> channelInfo = ChannelInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BindChannelResp(baseResp,
            channelInfo, unknownFields = reader.endMessageAndGetUnknownFields(token))
      }
      // Returns a copy for logging, with each nested message redacted by its own adapter and all
      // unknown bytes dropped.
      override fun redact(value: BindChannelResp): BindChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelInfo = value.channelInfo?.let(ChannelInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
