/*
 * Models a response carrying an optional BaseResp and a list of UserInfo entries, and converts it
 * to and from protobuf bytes through the companion ADAPTER. The constructor copies the list so the
 * instance stays unchanged, and copy is the way to derive a variant. encodedSize, encode and
 * decode each handle field 1, then field 2, then any unrecognised bytes, and encodedSize must
 * count exactly what encode writes. redact walks into both nested message types so that their own
 * redaction rules apply too.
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
import kotlin.DeprecationLevel
import okio.ByteString

public class BatchGetUserSimpleInfoResp(
  baseResp: BaseResp? = null,
  userInfo: List<UserInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserSimpleInfoResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * Null means field 1 was absent; in that case the adapter neither sizes nor writes it.
   */
  public val baseResp: BaseResp? = baseResp

  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  public val userInfo: List<UserInfo> = immutableCopyOf("userInfo", userInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserSimpleInfoResp) return false
    // Unrecognised bytes count toward equality, so two responses with the same known fields but
    // different unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return userInfo == other.userInfo
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An absent baseResp contributes 0 to the running hash.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + userInfo.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty fields are left out, so a default response prints as BatchGetUserSimpleInfoResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (userInfo.isNotEmpty()) result += """userInfo=$userInfo"""
    return result.joinToString(prefix = "BatchGetUserSimpleInfoResp{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    userInfo: List<UserInfo> = this.userInfo,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetUserSimpleInfoResp = BatchGetUserSimpleInfoResp(baseResp, userInfo, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BatchGetUserSimpleInfoResp> = object :
        ProtoAdapter<BatchGetUserSimpleInfoResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchGetUserSimpleInfoResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoResp", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: BatchGetUserSimpleInfoResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // The list is repeated, not packed: each UserInfo is written as its own tag-2 entry, and
        // an empty list adds nothing.
        size += UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.userInfo)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: BatchGetUserSimpleInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.userInfo)
        // Unknown bytes always go last, so re-encoding a decoded message moves them behind the
        // known fields, wherever they first appeared.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): BatchGetUserSimpleInfoResp {
        var baseResp: BaseResp? = null
        val userInfo = mutableListOf<UserInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, each later value replaces the earlier one instead of
            // merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> userInfo.add(UserInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserSimpleInfoResp(
          baseResp = baseResp,
          userInfo = userInfo,
          unknownFields = unknownFields
        )
      }

      public override fun redact(value: BatchGetUserSimpleInfoResp): BatchGetUserSimpleInfoResp =
          value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        userInfo = value.userInfo.redactElements(UserInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
