/*
 * Models a response that pairs an optional BaseResp with a map from string keys to OnlineUserCount
 * values, encoded as proto3 through Wire. The companion ADAPTER sizes, writes, reads and redacts
 * it. It hands nested values to BaseResp.ADAPTER and to a map adapter built once from STRING and
 * OnlineUserCount.ADAPTER. encodedSize and encode must use the same null check and tag order,
 * since the computed size is the length written when this message is nested. Decoding merges every
 * map record into one map and keeps unrecognized tags as raw bytes for re-encoding.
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
import com.squareup.wire.internal.redactElements

class GetOnlineUserCountResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  userCount: Map<String, OnlineUserCount> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserCountResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.yy.lpfm2.clientproto.OnlineUserCount#ADAPTER"
  )
  /**
   * The constructor argument passes through immutableCopyOf before being stored here; keys are
   * plain strings.
   */
  val userCount: Map<String, OnlineUserCount> = immutableCopyOf("userCount", userCount)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOnlineUserCountResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    return userCount == other.userCount
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, so the hash is still defined without it.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + userCount.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (userCount.isNotEmpty()) result += """userCount=$userCount"""
    return result.joinToString(prefix = "GetOnlineUserCountResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    userCount: Map<String, OnlineUserCount> = this.userCount,
    unknownFields: ByteString = this.unknownFields
  ): GetOnlineUserCountResp = GetOnlineUserCountResp(baseResp, userCount, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetOnlineUserCountResp> = object : ProtoAdapter<GetOnlineUserCountResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOnlineUserCountResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserCountResp", 
      Syntax.PROTO_3, 
      null
    ) {
      // Built lazily on first use and then shared by encodedSize, encode and decode; it treats
      // each map entry as a separate tag-2 record holding one key and one value.
      private val userCountAdapter: ProtoAdapter<Map<String, OnlineUserCount>> by lazy {
          ProtoAdapter.newMapAdapter(
            ProtoAdapter.STRING,
            OnlineUserCount.ADAPTER
          )
        }

      override fun encodedSize(value: GetOnlineUserCountResp): Int {
        var size = value.unknownFields.size
        // A null baseResp adds nothing, matching the skip in encode below; an empty map likewise
        // adds no bytes.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += userCountAdapter.encodedSizeWithTag(2, value.userCount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOnlineUserCountResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        userCountAdapter.encodeWithTag(writer, 2, value.userCount)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOnlineUserCountResp {
        var baseResp: BaseResp? = null
        val userCount = mutableMapOf<String, OnlineUserCount>()
        val token = reader.beginMessage()
        loop@ while (true) {
          val tag = reader.nextTag()
          when (tag) {
            // -1 marks the end of the message
            -1 -> break@loop
            // If tag 1 appears more than once, the assignment keeps only the last decoded
            // BaseResp.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record decodes to a one-entry map that is merged in, so a repeated key
            // takes the later value: entries ("s1", A) then ("s1", B) leave s1 mapped to B.
            2 -> userCount.putAll(userCountAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetOnlineUserCountResp(
          baseResp = baseResp,
          userCount = userCount,
          unknownFields = unknownFields
        )
      }
      // Redaction recurses: baseResp and each map value go through their own adapters' redact,
      // keys stay, and unknown bytes are dropped.
      override fun redact(value: GetOnlineUserCountResp): GetOnlineUserCountResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          userCount = value.userCount.redactElements(OnlineUserCount.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
