/*
 * Defines an immutable proto3 message of nine scalar and enum fields, plus raw bytes for any
 * fields this code does not recognise. Its companion ADAPTER is the single path to and from the
 * wire. encodedSize and encode skip every field that equals its default, and decode starts from
 * those same defaults. Unknown tags and unrecognised enum numbers end up in unknownFields, so they
 * survive a decode-then-encode round trip. equals, hashCode and copy all cover the nine fields and
 * unknownFields, and the hash is cached after its first computation.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Each default here is the value the adapter treats as absent. A field left at "", 0, false,
 * IT_NONE_INVITE, CT_MANUAL or MT_AV is never written, so a receiver cannot tell it apart from a
 * field that was not sent.
 */
class InviteLiveInterconnectReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviterSid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviteeUid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviteeSid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.yy.lpfm2.common.InviteType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviteType: InviteType = InviteType.IT_NONE_INVITE,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val isCancelInvite: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.clientproto.CancelType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val cancelType: CancelType = CancelType.CT_MANUAL,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mediaType: MediaType = MediaType.MT_AV,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InviteLiveInterconnectReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Shouldn't be used in Kotlin"
  )
  // No builder exists, since the type argument is Nothing. Java callers reaching this get an
  // AssertionError, and Kotlin callers should use copy instead.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InviteLiveInterconnectReq) return false
    // unknownFields takes part in equality, so two messages with identical known fields but
    // different preserved unknown bytes compare unequal.
    return unknownFields == other.unknownFields
        && inviterSid == other.inviterSid
        && inviteeUid == other.inviteeUid
        && inviteeSid == other.inviteeSid
        && inviteType == other.inviteType
        && isCancelInvite == other.isCancelInvite
        && cancelType == other.cancelType
        && interconnectBzType == other.interconnectBzType
        && extend == other.extend
        && mediaType == other.mediaType
  }

  override fun hashCode(): Int {
    // super.hashCode serves as a cache, with 0 meaning not yet computed. Each field is folded in
    // as result * 37 + fieldHash, starting from the hash of unknownFields.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + inviterSid.hashCode()
      result = result * 37 + inviteeUid.hashCode()
      result = result * 37 + inviteeSid.hashCode()
      result = result * 37 + inviteType.hashCode()
      result = result * 37 + isCancelInvite.hashCode()
      result = result * 37 + cancelType.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + mediaType.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize, while unknownFields is left out of the text entirely.
    result += """inviterSid=${sanitize(inviterSid)}"""
    result += """inviteeUid=$inviteeUid"""
    result += """inviteeSid=${sanitize(inviteeSid)}"""
    result += """inviteType=$inviteType"""
    result += """isCancelInvite=$isCancelInvite"""
    result += """cancelType=$cancelType"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """extend=${sanitize(extend)}"""
    result += """mediaType=$mediaType"""
    return result.joinToString(prefix = "InviteLiveInterconnectReq{", separator = ", ", postfix = "}")
  }

  // Passing unknownFields = ByteString.EMPTY is how redact strips unknown data while keeping every
  // known field.
  fun copy(
    inviterSid: String = this.inviterSid,
    inviteeUid: Long = this.inviteeUid,
    inviteeSid: String = this.inviteeSid,
    inviteType: InviteType = this.inviteType,
    isCancelInvite: Boolean = this.isCancelInvite,
    cancelType: CancelType = this.cancelType,
    interconnectBzType: Int = this.interconnectBzType,
    extend: String = this.extend,
    mediaType: MediaType = this.mediaType,
    unknownFields: ByteString = this.unknownFields
  ): InviteLiveInterconnectReq = InviteLiveInterconnectReq(inviterSid, inviteeUid, inviteeSid, inviteType, isCancelInvite, cancelType, interconnectBzType, extend, mediaType, unknownFields)

  companion object {
    // Registered as a length-delimited proto3 type under the type URL shown, and it needs no
    // identity value of its own.
    @JvmField
    val ADAPTER: ProtoAdapter<InviteLiveInterconnectReq> = object : ProtoAdapter<InviteLiveInterconnectReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      InviteLiveInterconnectReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InviteLiveInterconnectReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: InviteLiveInterconnectReq): Int {
        // The size starts from the preserved unknown bytes, because encode appends them. Each
        // condition must mirror encode exactly, or the length prefix written for nested messages
        // would not match the bytes that follow. For example, inviteeUid = 5 adds 2 bytes: one for
        // the tag-2 key and one for the varint.
        var size = value.unknownFields.size
        if (value.inviterSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inviterSid)
        if (value.inviteeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.inviteeUid)
        if (value.inviteeSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.inviteeSid)
        if (value.inviteType != InviteType.IT_NONE_INVITE) size += InviteType.ADAPTER.encodedSizeWithTag(4, value.inviteType)
        if (value.isCancelInvite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isCancelInvite)
        if (value.cancelType != CancelType.CT_MANUAL) size += CancelType.ADAPTER.encodedSizeWithTag(6, value.cancelType)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.interconnectBzType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.extend)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(9, value.mediaType)
        return size
      }

      override fun encode(writer: ProtoWriter, value: InviteLiveInterconnectReq) {
        // Known fields are written in ascending tag order and only when they differ from their
        // defaults.
        if (value.inviterSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inviterSid)
        if (value.inviteeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.inviteeUid)
        if (value.inviteeSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.inviteeSid)
        if (value.inviteType != InviteType.IT_NONE_INVITE) InviteType.ADAPTER.encodeWithTag(writer, 4, value.inviteType)
        if (value.isCancelInvite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isCancelInvite)
        if (value.cancelType != CancelType.CT_MANUAL) CancelType.ADAPTER.encodeWithTag(writer, 6, value.cancelType)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.interconnectBzType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.extend)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 9, value.mediaType)
        // Preserved unknown fields are written last, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InviteLiveInterconnectReq {
        var inviterSid: String = ""
        var inviteeUid: Long = 0L
        var inviteeSid: String = ""
        var inviteType: InviteType = InviteType.IT_NONE_INVITE
        var isCancelInvite: Boolean = false
        var cancelType: CancelType = CancelType.CT_MANUAL
        var interconnectBzType: Int = 0
        var extend: String = ""
        var mediaType: MediaType = MediaType.MT_AV
        // The token from beginMessage has to be handed to endMessageAndGetUnknownFields, which
        // closes this message's bounds and returns the unknown bytes collected in between.
        val token = reader.beginMessage()
        while (true) {
          // When a tag appears more than once, each occurrence overwrites the variable, so the
          // last value read wins.
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> inviterSid = ProtoAdapter.STRING.decode(reader)
            2 -> inviteeUid = ProtoAdapter.INT64.decode(reader)
            3 -> inviteeSid = ProtoAdapter.STRING.decode(reader)
            4 -> try {
              inviteType = InviteType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant leaves the field at its default and is
              // stored as a varint unknown field under the same tag. For example, tag 4 carrying
              // an unlisted number decodes as IT_NONE_INVITE, and encode later re-emits the
              // original number from unknownFields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> isCancelInvite = ProtoAdapter.BOOL.decode(reader)
            6 -> try {
              cancelType = CancelType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The same handling applies to cancelType: it stays CT_MANUAL and the raw number is
              // kept for re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            8 -> extend = ProtoAdapter.STRING.decode(reader)
            9 -> try {
              mediaType = MediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The same handling applies to mediaType: it stays MT_AV and the raw number is kept.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the loop ends, so missing fields keep the defaults set
        // above and unknownFields holds everything set aside during the read.
        return InviteLiveInterconnectReq(
          inviterSid = inviterSid,
          inviteeUid = inviteeUid,
          inviteeSid = inviteeSid,
          inviteType = inviteType,
          isCancelInvite = isCancelInvite,
          cancelType = cancelType,
          interconnectBzType = interconnectBzType,
          extend = extend,
          mediaType = mediaType,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // No field carries a redaction marker, so only unknownFields is cleared and all nine known
      // values pass through unchanged.
      override fun redact(value: InviteLiveInterconnectReq): InviteLiveInterconnectReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the serialization version for this class as a constant 0.
    private const val serialVersionUID: Long = 0L
  }
}
