/*
 * Defines an immutable proto3 message holding an optional BaseResp and a map from Long keys to
 * Boolean values, with its ProtoAdapter kept in the companion object. encodedSize and encode must
 * handle the fields in the same way. They write baseResp as tag 1 only when it is non-null, then
 * one tag-2 record per map entry, then any unknown bytes kept from decoding. decode reverses this
 * and merges every tag-2 record into one map. equals and hashCode also cover the unknown bytes,
 * and copy takes the place of the builder that newBuilder refuses to return.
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
import kotlin.DeprecationLevel
import okio.ByteString

class IsUserBannedResp(
  @WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  banStatus: Map<Long, Boolean> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsUserBannedResp, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  /**
   * The constructor argument is run through immutableCopyOf under the name banStatus. This is why
   * banStatus is a plain constructor parameter rather than a val there.
   */
  val banStatus: Map<Long, Boolean> = immutableCopyOf("banStatus", banStatus)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws AssertionError, because the message declares no builder
   * type (Nothing); use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsUserBannedResp) return false
    // Unknown bytes count toward equality, so two messages with the same baseResp and map but
    // different unrecognised fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (banStatus != other.banStatus) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero means nothing is cached yet, so a hash that really works out to 0 is recomputed on
    // every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + banStatus.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * A null baseResp and an empty map are both left out, so a default instance prints as
   * IsUserBannedResp{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (banStatus.isNotEmpty()) result += """banStatus=$banStatus"""
    return result.joinToString(prefix = "IsUserBannedResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    banStatus: Map<Long, Boolean> = this.banStatus,
    unknownFields: ByteString = this.unknownFields
  ): IsUserBannedResp = IsUserBannedResp(baseResp, banStatus, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IsUserBannedResp> = object : ProtoAdapter<IsUserBannedResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsUserBannedResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsUserBannedResp", 
      Syntax.PROTO_3, 
      null
    ) {
      // Built on first use and then shared by encodedSize, encode and decode.
      private val banStatusAdapter: ProtoAdapter<Map<Long, Boolean>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.BOOL)
      }

      override fun encodedSize(value: IsUserBannedResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // No emptiness check is needed here: an empty map adds nothing, and each entry adds its
        // own tag-2 record.
        size += banStatusAdapter.encodedSizeWithTag(2, value.banStatus)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsUserBannedResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        banStatusAdapter.encodeWithTag(writer, 2, value.banStatus)
        // Unknown bytes are written after the known fields, so tags this adapter does not
        // recognise survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsUserBannedResp {
        var baseResp: BaseResp? = null
        val banStatus = mutableMapOf<Long, Boolean>()
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message, and the token from beginMessage must
          // then be passed to endMessageAndGetUnknownFields.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record decodes to its own small map and is merged in, so records add up
            // and a later value for a repeated key replaces the earlier one.
            2 -> banStatus.putAll(banStatusAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return IsUserBannedResp(
          baseResp = baseResp,
          banStatus = banStatus,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Clears the unknown bytes and redacts the nested baseResp through its own adapter, leaving
      // the map unchanged.
      override fun redact(value: IsUserBannedResp): IsUserBannedResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
