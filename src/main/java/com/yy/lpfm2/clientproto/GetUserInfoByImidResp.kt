/*
 * Holds the answer to a user lookup by imid, made of two optional nested messages: a BaseResp and
 * a UserInfo. ADAPTER sizes, writes and reads them as fields 1 and 2 and passes each one to the
 * nested type's own ADAPTER; tags it does not recognize travel through as unknownFields. A null
 * field is skipped when encoding and stays null after decoding if its tag never appears, so
 * callers must handle a missing userInfo. copy makes changed versions, and redact strips unknown
 * fields and redacts both nested messages.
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

class GetUserInfoByImidResp(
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
) : Message<GetUserInfoByImidResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoByImidResp) return false
    // Unknown fields are compared first, so messages that differ only in preserved extra bytes are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (userInfo != other.userInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null nested message adds 0, so the chain still multiplies by 37 once for each field,
      // whether or not the field is present.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (userInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (userInfo != null) result += """userInfo=$userInfo"""
    // When both fields are null, the result is just the type name followed by empty braces.
    return result.joinToString(prefix = "GetUserInfoByImidResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    userInfo: UserInfo? = this.userInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetUserInfoByImidResp = GetUserInfoByImidResp(baseResp, userInfo, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoByImidResp> = object :
        ProtoAdapter<GetUserInfoByImidResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserInfoByImidResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoByImidResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserInfoByImidResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Presence alone decides inclusion: a non-null but empty UserInfo still costs a tag byte
        // plus a zero length byte, which is 2.
        if (value.userInfo != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserInfoByImidResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo)
        // unknownFields are appended after the known fields, whatever their original position.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoByImidResp {
        var baseResp: BaseResp? = null
        var userInfo: UserInfo? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each nested decode reads only its own length-delimited bytes; a second tag 2
            // replaces the first UserInfo instead of merging with it.
            2 -> userInfo = UserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The token from beginMessage is handed back here so the reader can return the unknown
        // bytes it collected during the loop.
        return GetUserInfoByImidResp(
          baseResp = baseResp,
          userInfo = userInfo,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Both nested messages are redacted through their own adapters, and null stays null, so
      // sensitive nested fields are stripped as well.
      override fun redact(value: GetUserInfoByImidResp): GetUserInfoByImidResp =
          value.copy(baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact), userInfo =
          value.userInfo?.let(UserInfo.ADAPTER::redact), unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
