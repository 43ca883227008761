/*
 * Represents a proto3 response that pairs an optional BaseResp sub-message with a remark string,
 * and moves it to and from wire bytes through the companion ADAPTER. Only field numbers 1 and 3
 * are used, so a tag 2 on the wire is not recognised and ends up in unknown fields. A null
 * baseResp and an empty remark are left out when encoding, and decode turns their absence back
 * into null and the empty string. As a result, an empty remark and a missing one cannot be told
 * apart.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class GetFriendRemarkResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val remark: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetFriendRemarkResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetFriendRemarkResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (remark != other.remark) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 to the mix.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + remark.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // baseResp is left out when null, while remark is always printed after sanitize escapes
    // characters that could be mistaken for this output's separators and braces.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """remark=${sanitize(remark)}"""
    return result.joinToString(prefix = "GetFriendRemarkResp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetFriendRemarkResp> = object : ProtoAdapter<GetFriendRemarkResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetFriendRemarkResp::class, 
      "type.googleapis.com/com.yy.spf.proto.GetFriendRemarkResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetFriendRemarkResp): Int {
        var size = value.unknownFields.size
        // The nested message is sized by BaseResp.ADAPTER under tag 1, and this count includes its
        // length prefix.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.remark != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.remark)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetFriendRemarkResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // remark is written as length-prefixed UTF-8; e.g. "hi" costs one key byte, one length
        // byte and two data bytes.
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.remark)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetFriendRemarkResp {
        var baseResp: BaseResp? = null
        var remark: String = ""
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 replaces the earlier BaseResp here rather than merging the two.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            3 -> remark = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetFriendRemarkResp(
          baseResp = baseResp,
          remark = remark,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Recurses into baseResp through its own adapter's redact, copies remark as it is and drops
      // this message's unknown fields.
      override fun redact(value: GetFriendRemarkResp): GetFriendRemarkResp = GetFriendRemarkResp(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          remark = value.remark,
          unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version for this message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
