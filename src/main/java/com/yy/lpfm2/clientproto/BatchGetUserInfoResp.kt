/*
 * Holds a protobuf 3 response with an optional BaseResp and a list of UserInfo records, and
 * converts it to and from the wire format through the ADAPTER in its companion. encode writes
 * baseResp under tag 1 when present, each UserInfo under tag 2, then the unknown fields kept from
 * decoding. encodedSize must count exactly the same parts. decode walks tags until the reader
 * signals the end, builds the list locally and wraps it in a new instance. Equality, hashing and
 * printing go by field values, and changes are made through copy.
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
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import com.squareup.wire.internal.redactElements

/**
 * With OMIT_IDENTITY a null baseResp is simply not written, and decoding a message without tag 1
 * leaves it null.
 */
class BatchGetUserInfoResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  userInfo: List<UserInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserInfoResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  /**
   * The caller's list is kept as an immutable copy, so later changes to it do not reach this
   * message.
   */
  val userInfo: List<UserInfo> = immutableCopyOf("userInfo", userInfo)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserInfoResp) return false
    // Preserved unknown bytes count toward equality as well as the known fields.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (userInfo != other.userInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0; each field is folded in with multiplier 37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + userInfo.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (userInfo.isNotEmpty()) result += """userInfo=$userInfo"""
    return result.joinToString(prefix = "BatchGetUserInfoResp{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments not passed keep their current values, including unknownFields, and the constructor
   * copies the list again.
   */
  fun copy(
    baseResp: BaseResp? = this.baseResp,
    userInfo: List<UserInfo> = this.userInfo,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetUserInfoResp = BatchGetUserInfoResp(baseResp, userInfo, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetUserInfoResp> = object :
        ProtoAdapter<BatchGetUserInfoResp>(
        FieldEncoding.LENGTH_DELIMITED, 
        BatchGetUserInfoResp::class, 
        "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserInfoResp", 
        Syntax.PROTO_3, 
        null
    ) {
      override fun encodedSize(value: BatchGetUserInfoResp): Int {
        var size = value.unknownFields.size
        // Counts baseResp with its tag and length prefix only when set; an empty userInfo list
        // adds 0.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.userInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetUserInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.userInfo)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetUserInfoResp {
        var baseResp: BaseResp? = null
        val userInfo = mutableListOf<UserInfo>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A later tag 1 replaces any BaseResp read earlier.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Records are appended in the order they arrive.
            2 -> userInfo.add(UserInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserInfoResp(
          baseResp = baseResp,
          userInfo = userInfo,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redacts baseResp and every UserInfo through their own adapters and clears unknown fields.
      override fun redact(value: BatchGetUserInfoResp): BatchGetUserInfoResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          userInfo = value.userInfo.redactElements(UserInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
