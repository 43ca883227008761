/*
 * Holds a proto3 response made of an optional BaseResp and an ordered list of ChannelInfo entries,
 * plus the ADAPTER that serialises it. When decoding, the code reads tags one by one, keeps the
 * last tag-1 message, appends each tag-2 message in the order it arrives, and keeps unrecognised
 * tags as raw bytes. The constructor then copies the list into an immutable one. Encoding writes
 * `baseResp` only when it is non-null, then one record for each list element, then the raw unknown
 * bytes. Equality, the cached hash and redaction all follow the same field order.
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
 * `info` is taken as a parameter and stored below as an immutable copy, so the caller keeps
 * ownership of the list it passed in.
 */
class GetChildrenTreeResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  info: List<ChannelInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChildrenTreeResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Copying here means that changing the original list after construction cannot change this
   * message or its cached hash.
   */
  val info: List<ChannelInfo> = immutableCopyOf("info", info)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * This call always throws; change fields through `copy`, which goes back through the constructor
   * and copies the list again.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChildrenTreeResp) return false
    // Because unknown bytes are compared, a message that has passed through redaction no longer
    // equals the original if the original carried any unknown fields.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (info != other.info) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a null
    // `baseResp` adds 0 before the multiply by 37 for `info`.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + info.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    // An empty list is left out of the printed form, as is a null `baseResp`.
    if (info.isNotEmpty()) result += """info=$info"""
    return result.joinToString(prefix = "GetChildrenTreeResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    info: List<ChannelInfo> = this.info,
    unknownFields: ByteString = this.unknownFields
  ): GetChildrenTreeResp = GetChildrenTreeResp(baseResp, info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetChildrenTreeResp> = object : ProtoAdapter<GetChildrenTreeResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChildrenTreeResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChildrenTreeResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChildrenTreeResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Each element is sized as its own tag-2 record, so an empty list adds 0 bytes; this total
        // must match what `encode` writes.
        size += ChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetChildrenTreeResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info)
        // The unknown bytes are written last, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetChildrenTreeResp {
        var baseResp: BaseResp? = null
        val info = mutableListOf<ChannelInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // The order of elements follows the order of the tag-2 records, even when other tags
            // are interleaved between them.
            2 -> info.add(ChannelInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChildrenTreeResp(
          baseResp = baseResp,
          info = info,
          unknownFields = unknownFields
        )
      }

      // Nested messages are replaced by their redacted forms through their own adapters, and the
      // unknown bytes are cleared.
      override fun redact(value: GetChildrenTreeResp): GetChildrenTreeResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        info = value.info.redactElements(ChannelInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
