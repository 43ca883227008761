/*
 * Models a proto3 response that pairs an optional BaseResp at tag 1 with an optional LiveRoomInfo
 * at tag 2, keeping unrecognised bytes in unknownFields. The companion ADAPTER serves the Wire
 * runtime, and its encodedSize and encode must agree byte for byte. decode fills local variables
 * until the reader signals the end, then builds one immutable instance, and redact rebuilds the
 * nested messages through their own adapters. Equality, hashing and toString all cover the same
 * two fields plus the unknown bytes, and copy is how a changed instance is derived.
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

class GetUserLivingRoomInfoResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.yy.lpfm2.clientproto.LiveRoomInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val liveRoomInfo: LiveRoomInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserLivingRoomInfoResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserLivingRoomInfoResp) return false
    // Because unknownFields are compared, a message decoded from bytes with extra fields differs
    // from one built locally even when both known fields match.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (liveRoomInfo != other.liveRoomInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with the multiplier 37 and a null field adds 0, so the order of
      // these lines fixes the hash value.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + (liveRoomInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an instance with neither field prints as
    // GetUserLivingRoomInfoResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (liveRoomInfo != null) result += """liveRoomInfo=$liveRoomInfo"""
    return result.joinToString(prefix = "GetUserLivingRoomInfoResp{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    liveRoomInfo: LiveRoomInfo? = this.liveRoomInfo,
    unknownFields: ByteString = this.unknownFields
  ): GetUserLivingRoomInfoResp = GetUserLivingRoomInfoResp(baseResp, liveRoomInfo, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetUserLivingRoomInfoResp> = object :
        ProtoAdapter<GetUserLivingRoomInfoResp>(
        FieldEncoding.LENGTH_DELIMITED,
        GetUserLivingRoomInfoResp::class,
        "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserLivingRoomInfoResp",
        Syntax.PROTO_3,
        null
    ) {
      override fun encodedSize(value: GetUserLivingRoomInfoResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // For a nested message, the size covers the key byte for tag 2, the length prefix and the
        // body size reported by LiveRoomInfo's adapter.
        if (value.liveRoomInfo != null) size +=
            LiveRoomInfo.ADAPTER.encodedSizeWithTag(2, value.liveRoomInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserLivingRoomInfoResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.liveRoomInfo != null) LiveRoomInfo.ADAPTER.encodeWithTag(writer, 2,
            value.liveRoomInfo)
        // Unknown bytes are appended after the known fields, so re-encoding a decoded message
        // keeps data this type does not model, though not always in its first position.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserLivingRoomInfoResp {
        var baseResp: BaseResp? = null
        var liveRoomInfo: LiveRoomInfo? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Decoding a nested message consumes exactly its length-delimited span, which leaves
            // the reader at the next tag of this message.
            2 -> liveRoomInfo = LiveRoomInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserLivingRoomInfoResp(
            baseResp = baseResp,
            liveRoomInfo = liveRoomInfo,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Nested values are redacted by their own adapters, a null stays null, and the unknown bytes
      // are cleared.
      override fun redact(value: GetUserLivingRoomInfoResp): GetUserLivingRoomInfoResp =
          value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          liveRoomInfo = value.liveRoomInfo?.let(LiveRoomInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }
  }
}
