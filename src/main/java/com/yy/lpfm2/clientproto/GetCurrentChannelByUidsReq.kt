/*
 * Holds a request carrying a list of 64-bit user ids and serializes it through the Wire runtime.
 * The companion ADAPTER writes the ids as one packed record under tag 1, then the unknown fields
 * that decode captured, so round trips keep tags this class does not know. Decoding gathers ids in
 * wire order into a list that becomes the message's uid. Copy derives changed instances, and
 * equals, hashCode and toString read uid and unknownFields.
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

/**
 *正在直播频道 Channel, 获取一批 uid 的直播信息。
 */
public class GetCurrentChannelByUidsReq(
  uid: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCurrentChannelByUidsReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  /**
   * PACKED means all ids share one tag and one length prefix instead of one tag per id.
   */
  public val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCurrentChannelByUidsReq) return false
    return unknownFields == other.unknownFields
        && uid == other.uid
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds the list hash into the unknown-field hash by multiplying by 37 and adding. The total
      // is cached in super.hashCode unless it comes out 0.
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty uid list is omitted; [1, 2] prints as GetCurrentChannelByUidsReq{uid=[1, 2]}.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "GetCurrentChannelByUidsReq{", separator = ", ", postfix =
        "}")
  }

  public fun copy(uid: List<Long> = this.uid, unknownFields: ByteString = this.unknownFields):
      GetCurrentChannelByUidsReq = GetCurrentChannelByUidsReq(uid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetCurrentChannelByUidsReq> = object :
        ProtoAdapter<GetCurrentChannelByUidsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCurrentChannelByUidsReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetCurrentChannelByUidsReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // For uid [1, 300], the varints take 1 and 2 bytes, so tag plus length plus payload is 5
      // bytes. A negative id takes 10 bytes as an INT64 varint, and an empty list adds nothing.
      override fun encodedSize(value: GetCurrentChannelByUidsReq): Int = value.unknownFields.size +
          ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.uid)

      override fun encode(writer: ProtoWriter, value: GetCurrentChannelByUidsReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetCurrentChannelByUidsReq {
        val uid = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The reader hands out each element of a packed record as a separate tag-1 visit, so
            // one id is added per call, whether the sender packed the list or wrote one tag per
            // id.
            1 -> uid.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCurrentChannelByUidsReq(
          uid = uid,
          unknownFields = unknownFields
        )
      }
      // Only the unknown fields are removed; the ids stay.
      override fun redact(value: GetCurrentChannelByUidsReq): GetCurrentChannelByUidsReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }}
}
