/*
 * Defines an immutable proto3 message with ten fields: a nested UserInfo, four strings, three Int
 * values, one Long and two enums, plus any unrecognised wire bytes. The companion ADAPTER turns
 * instances into bytes and back. encodedSize and encode skip every field that holds its default,
 * and decode starts from those same defaults, so an absent field and a default field read back
 * identically. equals, hashCode and toString cover all fields plus the unknown bytes, and hashCode
 * caches its result in the base Message.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.common.InviteType
import com.yy.lpfm2.common.MediaType
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Each field carries OMIT_IDENTITY, so its default (null, "", 0, 0L, IT_NONE_INVITE, MT_AV) is
 * never written. unknownFields holds tags this class does not recognise, so decoding and
 * re-encoding keeps them on the wire.
 */
class InviteInfo(
    @field:WireField(
            tag = 1,
            adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    val inviterUserInfo: UserInfo? = null,
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val inviterSid: String = "",
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    val interconnectBzType: Int = 0,
    @field:WireField(
            tag = 4,
            adapter = "com.yy.lpfm2.common.InviteType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    val inviteType: InviteType = InviteType.IT_NONE_INVITE,
    @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    val timeoutSeconds: Int = 0,
    @field:WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    val liveBzType: Int = 0,
    @field:WireField(
            tag = 7,
            adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    val mediaType: MediaType = MediaType.MT_AV,
    @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
    )
    val inviteId: Long = 0L,
    @field:WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val connectId: String = "",
    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InviteInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
          message = "Shouldn't be used in Kotlin",
          level = DeprecationLevel.HIDDEN
  )
  // Hidden from Kotlin and always throws AssertionError, so instances are built only through the
  // constructor with named arguments.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InviteInfo) return false
    // unknownFields is part of equality, so two messages whose known fields match but that carried
    // different unrecognised bytes are not equal.
    return unknownFields == other.unknownFields
        && inviterUserInfo == other.inviterUserInfo
        && inviterSid == other.inviterSid
        && interconnectBzType == other.interconnectBzType
        && inviteType == other.inviteType
        && timeoutSeconds == other.timeoutSeconds
        && liveBzType == other.liveBzType
        && mediaType == other.mediaType
        && inviteId == other.inviteId
        && connectId == other.connectId
        && extend == other.extend
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache where 0 means not yet computed. A hash that happens to come out as
    // 0 is therefore recomputed on every call, but it is still correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Fields are folded in declaration order with multiplier 37. A null inviterUserInfo
      // contributes 0.
      result = result * 37 + (inviterUserInfo?.hashCode() ?: 0)
      result = result * 37 + inviterSid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + inviteType.hashCode()
      result = result * 37 + timeoutSeconds.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + mediaType.hashCode()
      result = result * 37 + inviteId.hashCode()
      result = result * 37 + connectId.hashCode()
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the nullable inviterUserInfo is left out when absent. Every other field is printed even
    // at its default, and string fields pass through sanitize before being joined.
    if (inviterUserInfo != null) result += """inviterUserInfo=$inviterUserInfo"""
    result += """inviterSid=${sanitize(inviterSid)}"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """inviteType=$inviteType"""
    result += """timeoutSeconds=$timeoutSeconds"""
    result += """liveBzType=$liveBzType"""
    result += """mediaType=$mediaType"""
    result += """inviteId=$inviteId"""
    result += """connectId=${sanitize(connectId)}"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "InviteInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InviteInfo> = object : ProtoAdapter<InviteInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      InviteInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InviteInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: InviteInfo): Int {
        // Must add exactly what encode writes, under the same default checks, starting from the
        // unknown bytes that encode appends last. Example: only inviteId = 5 set gives a one-byte
        // key for tag 8 plus a one-byte varint, so the size is 2.
        var size = value.unknownFields.size
        if (value.inviterUserInfo != null) size += UserInfo.ADAPTER.encodedSizeWithTag(1,
            value.inviterUserInfo)
        if (value.inviterSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.inviterSid)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.interconnectBzType)
        if (value.inviteType != InviteType.IT_NONE_INVITE) size +=
            InviteType.ADAPTER.encodedSizeWithTag(4, value.inviteType)
        if (value.timeoutSeconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.timeoutSeconds)
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(7,
            value.mediaType)
        if (value.inviteId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.inviteId)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.connectId)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: InviteInfo) {
        // Known fields are written in tag order 1 to 10, each only when not at its default,
        // mirroring encodedSize.
        if (value.inviterUserInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 1,
            value.inviterUserInfo)
        if (value.inviterSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inviterSid)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.interconnectBzType)
        if (value.inviteType != InviteType.IT_NONE_INVITE) InviteType.ADAPTER.encodeWithTag(writer,
            4, value.inviteType)
        if (value.timeoutSeconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.timeoutSeconds)
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 7,
            value.mediaType)
        if (value.inviteId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.inviteId)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.connectId)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend)
        // Unrecognised fields go last, unchanged, so data from a peer with extra tags passes
        // through.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InviteInfo {
        // Locals start at the same defaults the constructor uses, so any tag absent from the input
        // leaves its field at that default.
        var inviterUserInfo: UserInfo? = null
        var inviterSid: String = ""
        var interconnectBzType: Int = 0
        var inviteType: InviteType = InviteType.IT_NONE_INVITE
        var timeoutSeconds: Int = 0
        var liveBzType: Int = 0
        var mediaType: MediaType = MediaType.MT_AV
        var inviteId: Long = 0L
        var connectId: String = ""
        var extend: String = ""
        // forEachTag reads tags until the message ends and returns the bytes collected by
        // readUnknownField and addUnknownField as the new unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag simply overwrites the earlier value, so the last occurrence wins. A
            // repeated nested message is not merged.
            1 -> inviterUserInfo = UserInfo.ADAPTER.decode(reader)
            2 -> inviterSid = ProtoAdapter.STRING.decode(reader)
            3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            4 -> try {
              // A number with no InviteType constant does not fail the decode. It is kept as a
              // varint unknown field and inviteType stays IT_NONE_INVITE. Example: value 99
              // decodes to IT_NONE_INVITE, and 99 is re-emitted under tag 4 when the message is
              // encoded again.
              inviteType = InviteType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> timeoutSeconds = ProtoAdapter.INT32.decode(reader)
            6 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            7 -> try {
              // Same fallback as tag 4: an unmatched number leaves mediaType at MT_AV and is kept
              // in unknownFields.
              mediaType = MediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> inviteId = ProtoAdapter.INT64.decode(reader)
            9 -> connectId = ProtoAdapter.STRING.decode(reader)
            10 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the message once, after every tag has been consumed.
        return InviteInfo(
          inviterUserInfo = inviterUserInfo,
          inviterSid = inviterSid,
          interconnectBzType = interconnectBzType,
          inviteType = inviteType,
          timeoutSeconds = timeoutSeconds,
          liveBzType = liveBzType,
          mediaType = mediaType,
          inviteId = inviteId,
          connectId = connectId,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // Recurses into the nested UserInfo through its own adapter and copies the other fields
      // unchanged. It drops unknownFields, since their contents cannot be inspected.
      override fun redact(value: InviteInfo): InviteInfo = InviteInfo(
          inviterUserInfo = value.inviterUserInfo?.let(UserInfo.ADAPTER::redact),
          inviterSid = value.inviterSid,
          interconnectBzType = value.interconnectBzType,
          inviteType = value.inviteType,
          timeoutSeconds = value.timeoutSeconds,
          liveBzType = value.liveBzType,
          mediaType = value.mediaType,
          inviteId = value.inviteId,
          connectId = value.connectId,
          extend = value.extend,
          unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed value for Java serialization of the message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
