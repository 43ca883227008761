/*
 * Holds a response made of an optional BaseResp and a list of channel SIDs, encoded as a proto3
 * message through the Wire runtime by the companion ADAPTER. The nested BaseResp is written and
 * read under tag 1 through its own adapter. Each SID is a separate tag 2 record, and unrecognised
 * tags are kept as unknownFields so they can be re-encoded. The constructor stores an immutable
 * copy of the list, so the mutable list that decode fills can't change the message afterwards.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A null baseResp means tag 1 was absent or never set, and it is left out of encoding and
 * toString.
 */
class GetFavoritedChannelResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  sid: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetFavoritedChannelResp, Nothing>(ADAPTER, unknownFields) {

  // 订阅频道的SID列表
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  val sid: List<String> = immutableCopyOf("sid", sid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetFavoritedChannelResp) return false
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && sid == other.sid
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp adds 0 here, because Kotlin's hashCode on a null reference returns 0.
      result = result * 37 + baseResp.hashCode()
      result = result * 37 + sid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += "baseResp=$baseResp"
    // Both parts are left out when absent, so a response with neither prints as
    // GetFavoritedChannelResp{}.
    if (sid.isNotEmpty()) result += "sid=${sanitize(sid)}"
    return result.joinToString(prefix = "GetFavoritedChannelResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    sid: List<String> = this.sid,
    unknownFields: ByteString = this.unknownFields
  ): GetFavoritedChannelResp = GetFavoritedChannelResp(baseResp, sid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetFavoritedChannelResp> = object : ProtoAdapter<GetFavoritedChannelResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetFavoritedChannelResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetFavoritedChannelResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetFavoritedChannelResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // No emptiness check is needed here, because a repeated field with no elements writes
        // nothing. For example, sid = ["a", "b"] gives two records, each made of one tag byte, one
        // length byte and one data byte, 6 bytes in all.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.sid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetFavoritedChannelResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.sid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetFavoritedChannelResp {
        var baseResp: BaseResp? = null
        // The list collects SIDs in wire order and is copied into an immutable list by the
        // constructor.
        val sid = mutableListOf<String>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A second tag 1 replaces the earlier BaseResp rather than being combined with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag 2 record adds one entry, so duplicates are kept and the order matches the
            // wire.
            2 -> sid.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetFavoritedChannelResp(
          baseResp = baseResp,
          sid = sid,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // The nested message is redacted by its own adapter, while the SIDs are kept unchanged.
      override fun redact(value: GetFavoritedChannelResp): GetFavoritedChannelResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
