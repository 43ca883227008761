/*
 * Holds a response made of an optional BaseResp and a list of ChannelUser entries, and turns it
 * into protobuf bytes and back through the ADAPTER in its companion object. Decoding reads each
 * tag into local variables and then builds one instance. Encoding writes field 1, then each list
 * element under tag 2, then any unknown bytes kept from decoding. Instances are never changed in
 * place, so new values come from copy.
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
import okio.ByteString

class GetUserWhoHasRoleInChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  channelUser: List<ChannelUser> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserWhoHasRoleInChannelResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * This field is declared in the body, not the constructor, so the incoming list goes through
   * immutableCopyOf before it is stored; decode relies on this because it passes in its own
   * mutable list.
   */
  val channelUser: List<ChannelUser> = immutableCopyOf("channelUser", channelUser)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws, because the type has no builder; use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserWhoHasRoleInChannelResp) return false
    // Unknown fields take part in the comparison, so two responses with equal known fields but
    // different kept bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelUser != other.channelUser) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A value of zero means the hash has not been computed yet, so a hash that really comes out as
    // zero is worked out again on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + channelUser.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // An empty list is left out, as a null baseResp is, so an all-default message prints as
    // GetUserWhoHasRoleInChannelResp{}.
    if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
    return result.joinToString(prefix = "GetUserWhoHasRoleInChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelUser: List<ChannelUser> = this.channelUser,
    unknownFields: ByteString = this.unknownFields
  ): GetUserWhoHasRoleInChannelResp = GetUserWhoHasRoleInChannelResp(baseResp, channelUser, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserWhoHasRoleInChannelResp> = object : ProtoAdapter<GetUserWhoHasRoleInChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserWhoHasRoleInChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserWhoHasRoleInChannelResp): Int {
        var size = value.unknownFields.size
        size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += ChannelUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelUser)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserWhoHasRoleInChannelResp) {
        BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelUser)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserWhoHasRoleInChannelResp {
        var baseResp: BaseResp? = null
        val channelUser = mutableListOf<ChannelUser>()
        // forEachTag goes through every field and returns the bytes of tags it does not know; the
        // new instance keeps them, so encoding it again does not lose them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears twice, the later BaseResp replaces the earlier one.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag 2 adds one element, so the list keeps the order of the wire.
            2 -> channelUser.add(ChannelUser.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserWhoHasRoleInChannelResp(
          baseResp = baseResp,
          channelUser = channelUser,
          unknownFields = unknownFields
        )
      }

      // Redaction goes into baseResp and into each list element through their own adapters, and
      // drops all unknown bytes.
      override fun redact(value: GetUserWhoHasRoleInChannelResp): GetUserWhoHasRoleInChannelResp = value.copy(
        baseResp = value.baseResp?.let{BaseResp.ADAPTER.redact(it)},
        channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
