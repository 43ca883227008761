/*
 * Holds a proto3 response made of an optional BaseResp and an ordered list of BaseChannelUserList
 * entries, and its ADAPTER turns that message into bytes and back. Decoding walks the reader's
 * tags, keeps the last tag-1 message, appends every tag-2 message, and keeps unrecognised tags as
 * raw bytes. Encoding writes the known fields and then those raw bytes, so fields this class does
 * not know about survive a round trip. Equality and the hash also cover the unknown bytes.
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

/**
 * `user` is a plain constructor parameter and not a property; the stored property below holds an
 * immutable copy of it.
 */
class GetChannelUserByRoleResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  user: List<BaseChannelUserList> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelUserByRoleResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.BaseChannelUserList#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The list is copied, so later changes to the caller's list do not alter this message or its
   * cached hash.
   */
  val user: List<BaseChannelUserList> = immutableCopyOf("user", user)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported from Kotlin and this call always throws; use `copy` to derive a
   * changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelUserByRoleResp) return false
    // Unknown bytes take part in the comparison, so two messages that differ only in unrecognised
    // fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (user != other.user) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited `hashCode` field, and 0 means it has not been computed
    // yet; a message whose hash really is 0 gets it recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + user.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Fields at their defaults (null, empty list) are left out, so an empty message prints as
    // `GetChannelUserByRoleResp{}`.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (user.isNotEmpty()) result += """user=$user"""
    return result.joinToString(prefix = "GetChannelUserByRoleResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    user: List<BaseChannelUserList> = this.user,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelUserByRoleResp = GetChannelUserByRoleResp(baseResp, user, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelUserByRoleResp> = object : ProtoAdapter<GetChannelUserByRoleResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelUserByRoleResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelUserByRoleResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelUserByRoleResp): Int {
        var size = value.unknownFields.size
        // The size must match exactly what `encode` writes: tag-1 bytes only when `baseResp` is
        // present, plus a tag-2 record for each list element, plus the raw unknown bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += BaseChannelUserList.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChannelUserByRoleResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        BaseChannelUserList.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user)
        // Unknown bytes are written after the known fields, so a message decoded from another
        // field order is re-encoded in a different order.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChannelUserByRoleResp {
        var baseResp: BaseResp? = null
        val user = mutableListOf<BaseChannelUserList>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read replaces the previous value, so the last
            // one wins.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record adds one element, which keeps the order used on the wire.
            2 -> user.add(BaseChannelUserList.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelUserByRoleResp(
          baseResp = baseResp,
          user = user,
          unknownFields = unknownFields
        )
      }

      // Redaction redacts the nested message and every list element with their own adapters, and
      // drops all unknown bytes.
      override fun redact(value: GetChannelUserByRoleResp): GetChannelUserByRoleResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        user = value.user.redactElements(BaseChannelUserList.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
