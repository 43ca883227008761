/*
 * FuzzyQueryOnlineUserResp is an immutable proto3 message that holds an optional BaseResp under
 * tag 1 and a list of ChannelUser entries under tag 2, and keeps the bytes of any tags it does not
 * recognise. The companion ADAPTER converts it to and from the wire format. encodedSize and encode
 * walk the fields in tag order and then append the unknown bytes. decode collects each tag into
 * locals and builds one new instance at the end. Kotlin callers change values through copy.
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
import java.io.IOException
import okio.ByteString
import kotlin.DeprecationLevel
import com.squareup.wire.internal.redactElements

/**
 * baseResp stays null when tag 1 is absent. channelUser defaults to an empty list, so callers can
 * test isNotEmpty instead of checking for null.
 */
class FuzzyQueryOnlineUserResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  channelUser: List<ChannelUser> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FuzzyQueryOnlineUserResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The stored property is the constructor argument passed through immutableCopyOf under the field
   * name "channelUser", not the raw list the caller gave.
   */
  val channelUser: List<ChannelUser> = immutableCopyOf("channelUser", channelUser)

  @Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Shouldn't be used in Kotlin"
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FuzzyQueryOnlineUserResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelUser != other.channelUser) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 recomputes it on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result*37 + fieldHash, and a null baseResp counts as 0. For
      // example, an unknown-bytes hash of 1, a null baseResp and a list hash of 2 give
      // (1*37+0)*37+2 = 1371.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + channelUser.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp and an empty channelUser are left out, so an empty message prints
    // FuzzyQueryOnlineUserResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
    return result.joinToString(prefix = "FuzzyQueryOnlineUserResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelUser: List<ChannelUser> = this.channelUser,
    unknownFields: ByteString = this.unknownFields
  ): FuzzyQueryOnlineUserResp = FuzzyQueryOnlineUserResp(baseResp, channelUser, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FuzzyQueryOnlineUserResp> = object : ProtoAdapter<FuzzyQueryOnlineUserResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FuzzyQueryOnlineUserResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: FuzzyQueryOnlineUserResp): Int {
        var size = value.unknownFields.size
        // This sum must match exactly what encode writes. baseResp counts only when it is
        // non-null, and the repeated adapter adds nothing for an empty list.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += ChannelUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelUser)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: FuzzyQueryOnlineUserResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelUser)
        // Unknown bytes go after the known fields, so a message that is decoded and then
        // re-encoded keeps tags this class does not define.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FuzzyQueryOnlineUserResp {
        var baseResp: BaseResp? = null
        val channelUser = mutableListOf<ChannelUser>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 overwrites the earlier baseResp, while each tag 2 appends one
            // element, which keeps the wire order.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> channelUser.add(ChannelUser.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FuzzyQueryOnlineUserResp(
          baseResp = baseResp,
          channelUser = channelUser,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses into baseResp and into every ChannelUser through their own adapters,
      // and it drops the unknown bytes.
      override fun redact(value: FuzzyQueryOnlineUserResp): FuzzyQueryOnlineUserResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
