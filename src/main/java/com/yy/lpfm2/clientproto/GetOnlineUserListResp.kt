/*
 * Models a proto3 response that pairs an optional BaseResp with a list of ChannelUser entries, and
 * holds the Wire ProtoAdapter that turns it into bytes and back. decode reads tags into local
 * variables and then builds one immutable instance. encodedSize and encode walk the same two
 * fields in tag order and then append the unrecognised bytes kept in unknownFields, so fields this
 * code does not know still round-trip. equals, hashCode and toString cover the same fields, and
 * redact clears unknownFields while redacting the nested messages.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

@Suppress("NAME_SHADOWING")
public class GetOnlineUserListResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  channelUser: List<ChannelUser> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserListResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor argument is copied into an immutable list, so later changes to the caller's
   * list cannot alter this message, including the mutable list that decode fills.
   */
  public val channelUser: List<ChannelUser> = immutableCopyOf("channelUser", channelUser)

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    channelUser: List<ChannelUser> = this.channelUser,
    unknownFields: ByteString = this.unknownFields
  ): GetOnlineUserListResp = GetOnlineUserListResp(baseResp, channelUser, unknownFields)

  /**
   * No builder is offered; calling newBuilder always throws, so use copy to derive a changed
   * instance.
   */
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOnlineUserListResp) return false
    // unknownFields takes part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (channelUser != other.channelUser) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field; a result that happens to be 0 looks the
    // same as "not yet computed" and is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + channelUser.hashCode()
    hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // A null baseResp and an empty list are both left out, so a message with neither prints as
    // "GetOnlineUserListResp{}".
    if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
    return result.joinToString(prefix = "GetOnlineUserListResp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @kotlin.jvm.JvmField
    val ADAPTER: ProtoAdapter<GetOnlineUserListResp> = object :
        ProtoAdapter<GetOnlineUserListResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOnlineUserListResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserListResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetOnlineUserListResp): Int {
        var size = value.unknownFields.size
        // A null baseResp adds no bytes; the repeated field needs no check because an empty list
        // encodes to nothing, and encode below follows the same rules so the size matches.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += ChannelUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelUser)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOnlineUserListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelUser)
        // Unrecognised bytes are written last, after all known tags.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOnlineUserListResp {
        var baseResp: BaseResp? = null
        val channelUser = mutableListOf<ChannelUser>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last occurrence replaces the earlier ones.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record appends one ChannelUser, so the list keeps the order of the wire.
            2 -> channelUser.add(ChannelUser.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetOnlineUserListResp(
          baseResp = baseResp,
          channelUser = channelUser,
          unknownFields = unknownFields
        )
      }

      // Each nested message is passed through its own adapter's redact, and a null baseResp stays
      // null.
      override fun redact(value: GetOnlineUserListResp): GetOnlineUserListResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
