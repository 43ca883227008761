/*
 * GetApplyConnectListResp is an immutable proto3 response that pairs an optional BaseResp under
 * tag 1 with an ordered list of ApplyInfo entries under tag 2, and keeps unrecognised tag bytes.
 * Its ADAPTER sizes and writes the present fields in tag order and then the unknown bytes. Reading
 * gathers the values into locals before one constructor call. equals, hashCode, toString, copy and
 * redact all cover the same three values: baseResp, applyInfoList and unknownFields.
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

class GetApplyConnectListResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  applyInfoList: List<ApplyInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetApplyConnectListResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ApplyInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The property holds the result of immutableCopyOf on the constructor argument, labelled
   * "applyInfoList", rather than the caller's list itself.
   */
  val applyInfoList: List<ApplyInfo> = immutableCopyOf("applyInfoList", applyInfoList)

  @Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Shouldn't be used in Kotlin"
  )
  /**
   * This method is hidden from Kotlin and always throws AssertionError, so copy is the way to
   * derive a changed response.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetApplyConnectListResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (applyInfoList != other.applyInfoList) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 to the hash. For example, an unknown hash of 3, a null baseResp and
      // a list hash of 1 give (3*37+0)*37+1 = 4108.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + applyInfoList.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp and an empty applyInfoList are skipped, so a response with neither prints
    // GetApplyConnectListResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (applyInfoList.isNotEmpty()) result += """applyInfoList=$applyInfoList"""
    return result.joinToString(prefix = "GetApplyConnectListResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    applyInfoList: List<ApplyInfo> = this.applyInfoList,
    unknownFields: ByteString = this.unknownFields
  ): GetApplyConnectListResp = GetApplyConnectListResp(baseResp, applyInfoList, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetApplyConnectListResp> = object :
        ProtoAdapter<GetApplyConnectListResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetApplyConnectListResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetApplyConnectListResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetApplyConnectListResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // The repeated adapter sizes one tag-2 record per ApplyInfo. An empty list contributes
        // nothing, which matches encode.
        size += ApplyInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.applyInfoList)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetApplyConnectListResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ApplyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.applyInfoList)
        // Unknown bytes are written last, so tags this class does not define survive a decode and
        // encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetApplyConnectListResp {
        var baseResp: BaseResp? = null
        val applyInfoList = mutableListOf<ApplyInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces an earlier baseResp, and each tag 2 appends one ApplyInfo in
            // arrival order.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> applyInfoList.add(ApplyInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetApplyConnectListResp(
          baseResp = baseResp,
          applyInfoList = applyInfoList,
          unknownFields = unknownFields
        )
      }
      // baseResp and each ApplyInfo are redacted by their own adapters, and the unknown bytes are
      // replaced with empty bytes.
      override fun redact(value: GetApplyConnectListResp): GetApplyConnectListResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          applyInfoList = value.applyInfoList.redactElements(ApplyInfo.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
