/*
 * Models a proto3 response with an optional BaseResp at tag 1, an optional UserInfo at tag 2, and
 * any unrecognised bytes kept in unknownFields. The companion ADAPTER does the serialization for
 * Message. encodedSize and encode walk the same non-null fields in tag order, decode rebuilds an
 * instance from a ProtoReader, and redact strips unknown data recursively. Instances are
 * immutable, so changes go through copy, and the hash is cached in the base class after it is
 * first computed.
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

class GetUserInfoResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val userInfo: UserInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserInfoResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported, so callers make modified instances with copy. This hidden override
   * only throws if something reaches it.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoResp) return false
    // Unknown fields count toward equality, so two messages with the same known values but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (userInfo != other.userInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks the cache as empty, so a hash that really computes to 0 is worked out again on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (userInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (userInfo != null) result += """userInfo=$userInfo"""
    return result.joinToString(prefix = "GetUserInfoResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    userInfo: UserInfo? = this.userInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetUserInfoResp = GetUserInfoResp(baseResp, userInfo, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoResp> = object : ProtoAdapter<GetUserInfoResp>(
        FieldEncoding.LENGTH_DELIMITED,
        GetUserInfoResp::class,
        "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoResp",
        Syntax.PROTO_3,
        null
    ) {
      // This must count exactly the bytes that encode writes. Null fields add nothing, so an
      // instance with both fields null and no unknown data has a size of 0.
      override fun encodedSize(value: GetUserInfoResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.userInfo != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoResp {
        var baseResp: BaseResp? = null
        var userInfo: UserInfo? = null
        val token = reader.beginMessage()
        // nextTag returns -1 at the end of this message. If a tag appears twice, the value decoded
        // last wins, and unrecognised tags are buffered so that endMessageAndGetUnknownFields can
        // return them.
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> userInfo = UserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserInfoResp(
            baseResp = baseResp,
            userInfo = userInfo,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction recurses into both nested messages through their own adapters and clears
      // unknownFields, so the result holds only known, redacted data.
      override fun redact(value: GetUserInfoResp): GetUserInfoResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          userInfo = value.userInfo?.let(UserInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }
  }
}
