/*
 * Defines a protobuf (proto3) message for an invite or invite-cancel notice, plus a Wire adapter
 * that turns it into bytes and back. Values are held in immutable constructor properties, and each
 * field maps to a numbered tag. The companion ADAPTER is the single path for sizing, encoding,
 * decoding and redaction. Any field equal to its default is left off the wire, so decoding an
 * absent field gives back that same default. Enum codes the adapters do not recognise are kept in
 * unknownFields instead of being dropped, so they survive a decode–encode round trip.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.common.InviteType
import com.yy.lpfm2.common.MediaType
import okio.ByteString

/**
 * Every default here matches the identity value that the adapter below tests for. If a default
 * changes, the checks in encodedSize, encode and decode must change with it, or a default value
 * would be written out or misread.
 */
class InviteLiveInterconnectUnicast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = OMIT_IDENTITY
  )
  val inviterUserInfo: UserInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val inviterSid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = OMIT_IDENTITY
  )
  val isCancelInvite: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.common.InviteType#ADAPTER",
    label = OMIT_IDENTITY
  )
  val inviteType: InviteType = InviteType.IT_NONE_INVITE,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val timeoutSeconds: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
    label = OMIT_IDENTITY
  )
  val mediaType: MediaType = MediaType.MT_AV,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  val inviteId: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.yy.lpfm2.clientproto.CancelType#ADAPTER",
    label = OMIT_IDENTITY
  )
  val cancelType: CancelType = CancelType.CT_MANUAL,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  val connectId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InviteLiveInterconnectUnicast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Hidden from Kotlin and throws AssertionError if reached; Kotlin callers change fields through
  // copy instead of a builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  // Compares unknownFields as well as every declared field. Two messages with the same known
  // values but different preserved unknown bytes, such as an unrecognised enum code, are not
  // equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InviteLiveInterconnectUnicast) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (inviterUserInfo != other.inviterUserInfo) return false
    if (inviterSid != other.inviterSid) return false
    if (isCancelInvite != other.isCancelInvite) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (inviteType != other.inviteType) return false
    if (timeoutSeconds != other.timeoutSeconds) return false
    if (extend != other.extend) return false
    if (liveBzType != other.liveBzType) return false
    if (mediaType != other.mediaType) return false
    if (inviteId != other.inviteId) return false
    if (cancelType != other.cancelType) return false
    if (connectId != other.connectId) return false
    return true
  }

  // The computed value is cached in the inherited hashCode field, where 0 means not yet computed.
  // A message whose hash really comes out as 0 is recomputed on each call, which is harmless
  // because the fields are immutable.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      // A null inviterUserInfo adds 0, so it hashes the same as a nested message whose own hash is
      // 0.
      result = result * 37 + (inviterUserInfo?.hashCode() ?: 0)
      result = result * 37 + inviterSid.hashCode()
      result = result * 37 + isCancelInvite.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + inviteType.hashCode()
      result = result * 37 + timeoutSeconds.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + mediaType.hashCode()
      result = result * 37 + inviteId.hashCode()
      result = result * 37 + cancelType.hashCode()
      result = result * 37 + connectId.hashCode()
      hashCode = result
    }
    return result
  }

  // Builds a text like InviteLiveInterconnectUnicast{timestamp=5, ...}. Every field is listed,
  // even when it holds its default; only a null inviterUserInfo is left out entirely.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    if (inviterUserInfo != null) result += """inviterUserInfo=$inviterUserInfo"""
    // String fields go through Wire's sanitize helper, unlike numbers and enums, which are printed
    // as they are.
    result += """inviterSid=${sanitize(inviterSid)}"""
    result += """isCancelInvite=$isCancelInvite"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """inviteType=$inviteType"""
    result += """timeoutSeconds=$timeoutSeconds"""
    result += """extend=${sanitize(extend)}"""
    result += """liveBzType=$liveBzType"""
    result += """mediaType=$mediaType"""
    result += """inviteId=$inviteId"""
    result += """cancelType=$cancelType"""
    result += """connectId=${sanitize(connectId)}"""
    return result.joinToString(prefix = "InviteLiveInterconnectUnicast{", separator = ", ", postfix =
        "}")
  }

  // Returns a new instance, leaving this one unchanged. Omitted arguments keep the current values,
  // including unknownFields, so preserved unknown tags carry over into the copy.
  fun copy(
    timestamp: Long = this.timestamp,
    inviterUserInfo: UserInfo? = this.inviterUserInfo,
    inviterSid: String = this.inviterSid,
    isCancelInvite: Boolean = this.isCancelInvite,
    interconnectBzType: Int = this.interconnectBzType,
    inviteType: InviteType = this.inviteType,
    timeoutSeconds: Int = this.timeoutSeconds,
    extend: String = this.extend,
    liveBzType: Int = this.liveBzType,
    mediaType: MediaType = this.mediaType,
    inviteId: Long = this.inviteId,
    cancelType: CancelType = this.cancelType,
    connectId: String = this.connectId,
    unknownFields: ByteString = this.unknownFields,
  ): InviteLiveInterconnectUnicast = InviteLiveInterconnectUnicast(timestamp, inviterUserInfo,
      inviterSid, isCancelInvite, interconnectBzType, inviteType, timeoutSeconds, extend,
      liveBzType, mediaType, inviteId, cancelType, connectId, unknownFields)

  companion object {
    // @JvmField exposes the adapter as a static field, so Java and other generated adapters can
    // reference it as InviteLiveInterconnectUnicast.ADAPTER.
    @JvmField
    public val ADAPTER: ProtoAdapter<InviteLiveInterconnectUnicast> = object :
        ProtoAdapter<InviteLiveInterconnectUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      InviteLiveInterconnectUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must test exactly the same conditions as encode, because the byte count it returns has to
      // match what encode writes. For example, timestamp = 5 costs 2 bytes (one key byte and one
      // varint byte), and inviterSid = "abc" costs 5 (key, length, 3 bytes).
      override fun encodedSize(value: InviteLiveInterconnectUnicast): Int {
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.inviterUserInfo != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2,
            value.inviterUserInfo)
        if (value.inviterSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.inviterSid)
        if (value.isCancelInvite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.isCancelInvite)
        // A negative INT32 is written as a 10-byte varint, so interconnectBzType = -1 adds 11
        // bytes with its key, not 2.
        if (value.interconnectBzType != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(5, value.interconnectBzType)
        if (value.inviteType != InviteType.IT_NONE_INVITE) size +=
            InviteType.ADAPTER.encodedSizeWithTag(6, value.inviteType)
        if (value.timeoutSeconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.timeoutSeconds)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.extend)
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(10,
            value.mediaType)
        if (value.inviteId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.inviteId)
        if (value.cancelType != CancelType.CT_MANUAL) size +=
            CancelType.ADAPTER.encodedSizeWithTag(12, value.cancelType)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13,
            value.connectId)
        return size
      }

      // Writes the known fields in ascending tag order, skipping defaults. unknownFields are
      // appended last, so on re-encoding any preserved unknown tag ends up after all the known
      // ones, whatever its original position.
      override fun encode(writer: ProtoWriter, value: InviteLiveInterconnectUnicast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.inviterUserInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 2,
            value.inviterUserInfo)
        if (value.inviterSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.inviterSid)
        if (value.isCancelInvite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.isCancelInvite)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.interconnectBzType)
        // An enum is written only when it differs from its default constant. An enum code that was
        // unrecognised on decode is not written here; it goes out through unknownFields instead.
        if (value.inviteType != InviteType.IT_NONE_INVITE) InviteType.ADAPTER.encodeWithTag(writer, 6,
            value.inviteType)
        if (value.timeoutSeconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.timeoutSeconds)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.extend)
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 10,
            value.mediaType)
        if (value.inviteId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.inviteId)
        if (value.cancelType != CancelType.CT_MANUAL) CancelType.ADAPTER.encodeWithTag(writer, 12,
            value.cancelType)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.connectId)
        writer.writeBytes(value.unknownFields)
      }

      // Each local starts at the field default, so a tag absent from the input leaves the default
      // in place.
      override fun decode(reader: ProtoReader): InviteLiveInterconnectUnicast {
        var timestamp: Long = 0L
        var inviterUserInfo: UserInfo? = null
        var inviterSid: String = ""
        var isCancelInvite: Boolean = false
        var interconnectBzType: Int = 0
        var inviteType: InviteType = InviteType.IT_NONE_INVITE
        var timeoutSeconds: Int = 0
        var extend: String = ""
        var liveBzType: Int = 0
        var mediaType: MediaType = MediaType.MT_AV
        var inviteId: Long = 0L
        var cancelType: CancelType = CancelType.CT_MANUAL
        var connectId: String = ""
        // forEachTag hands over each tag in input order and returns the bytes of any tags passed
        // to readUnknownField or addUnknownField. If a tag is repeated, the later value overwrites
        // the earlier one, and for tag 2 the nested message is replaced, not merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> inviterUserInfo = UserInfo.ADAPTER.decode(reader)
            3 -> inviterSid = ProtoAdapter.STRING.decode(reader)
            4 -> isCancelInvite = ProtoAdapter.BOOL.decode(reader)
            5 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            // An unrecognised enum code, say 99, leaves inviteType at IT_NONE_INVITE and records
            // 99 as a varint under tag 6 in unknownFields. Encoding the message again then writes
            // 99 back out.
            6 -> try {
              inviteType = InviteType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> timeoutSeconds = ProtoAdapter.INT32.decode(reader)
            8 -> extend = ProtoAdapter.STRING.decode(reader)
            9 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            10 -> try {
              mediaType = MediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> inviteId = ProtoAdapter.INT64.decode(reader)
            12 -> try {
              cancelType = CancelType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Tags with no case here, such as those added by a newer schema, are kept as raw bytes
            // through readUnknownField rather than causing an error.
            13 -> connectId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InviteLiveInterconnectUnicast(
          timestamp = timestamp,
          inviterUserInfo = inviterUserInfo,
          inviterSid = inviterSid,
          isCancelInvite = isCancelInvite,
          interconnectBzType = interconnectBzType,
          inviteType = inviteType,
          timeoutSeconds = timeoutSeconds,
          extend = extend,
          liveBzType = liveBzType,
          mediaType = mediaType,
          inviteId = inviteId,
          cancelType = cancelType,
          connectId = connectId,
          unknownFields = unknownFields
        )
      }
      // Keeps every top-level scalar and enum as it is, redacts the nested user info with its own
      // adapter (null stays null), and discards all unknown fields.
      override fun redact(value: InviteLiveInterconnectUnicast): InviteLiveInterconnectUnicast = value.copy(
          inviterUserInfo = value.inviterUserInfo?.let(UserInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version, since Wire messages are Serializable.
    private const val serialVersionUID: Long = 0L
  }
}
