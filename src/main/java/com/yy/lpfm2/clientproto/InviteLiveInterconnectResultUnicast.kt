/*
 * Holds one immutable protobuf message reporting the outcome of a live interconnect invitation:
 * whether it was accepted, the invitee, connection details and refusal and invite kinds. The
 * companion ADAPTER turns it into proto3 bytes and back. A field is written only when it differs
 * from its default, and decoding starts from those same defaults, so the defaults in the
 * constructor, encodedSize, encode and decode must stay identical. Tags the class does not know,
 * and enum numbers it cannot map, are kept in unknownFields so re-encoding does not lose them.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * All fields are read-only; a changed message comes from copy. The two message-typed fields are
 * the only nullable ones, and null is their "absent" state, while every other field uses zero,
 * false, the empty string or its first listed enum constant as its absent state.
 */
class InviteLiveInterconnectResultUnicast(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val timestamp: Long = 0L,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val isAccept: Boolean = false,
  @WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val inviteeUserInfo: UserInfo? = null,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val inviteeSid: String = "",
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val interconnectBzType: Int = 0,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val extend: String = "",
  @WireField(
    tag = 7,
    adapter = "com.yy.lpfm2.clientproto.LiveInterconnectingInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val connectingInfo: LiveInterconnectingInfo? = null,
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val connectId: String = "",
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val liveAuthToken: String = "",
  @WireField(
    tag = 10,
    adapter = "com.yy.lpfm2.clientproto.RefuseType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val refuseType: RefuseType = RefuseType.RT_MANUAL_REFUSE,
  @WireField(
    tag = 11,
    adapter = "com.yy.lpfm2.common.InviteType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val inviteType: InviteType = InviteType.IT_NONE_INVITE,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InviteLiveInterconnectResultUnicast, Nothing>(ADAPTER, unknownFields) {
  // Hidden from Kotlin callers, who use copy instead; the builder type is Nothing, so no builder
  // exists.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Always throws, because the class has no builder to return.
  public override fun newBuilder(): Nothing = throw AssertionError()

  // Unknown fields count toward equality, so two messages with the same known values but different
  // preserved extra tags are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InviteLiveInterconnectResultUnicast) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (isAccept != other.isAccept) return false
    if (inviteeUserInfo != other.inviteeUserInfo) return false
    if (inviteeSid != other.inviteeSid) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (extend != other.extend) return false
    if (connectingInfo != other.connectingInfo) return false
    if (connectId != other.connectId) return false
    if (liveAuthToken != other.liveAuthToken) return false
    if (refuseType != other.refuseType) return false
    if (inviteType != other.inviteType) return false
    return true
  }

  // The hash is cached in the inherited hashCode slot, where 0 means "not yet computed"; a message
  // whose hash happens to come out as 0 is recomputed on every call, which is correct but not
  // cached. Each field folds in as result * 37 + fieldHash, and a null nested message adds 0.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + isAccept.hashCode()
      result = result * 37 + (inviteeUserInfo?.hashCode() ?: 0)
      result = result * 37 + inviteeSid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + (connectingInfo?.hashCode() ?: 0)
      result = result * 37 + connectId.hashCode()
      result = result * 37 + liveAuthToken.hashCode()
      result = result * 37 + refuseType.hashCode()
      result = result * 37 + inviteType.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Null nested messages are left out rather than printed as null. String fields go through
  // sanitize, while numbers, booleans and enums are printed directly.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    result += """isAccept=$isAccept"""
    if (inviteeUserInfo != null) result += """inviteeUserInfo=$inviteeUserInfo"""
    result += """inviteeSid=${sanitize(inviteeSid)}"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """extend=${sanitize(extend)}"""
    if (connectingInfo != null) result += """connectingInfo=$connectingInfo"""
    result += """connectId=${sanitize(connectId)}"""
    result += """liveAuthToken=${sanitize(liveAuthToken)}"""
    result += """refuseType=$refuseType"""
    result += """inviteType=$inviteType"""
    return result.joinToString(prefix = "InviteLiveInterconnectResultUnicast{", separator = ", ",
        postfix = "}")
  }

  // Any argument left out keeps this message's current value, so copy(isAccept = true) changes
  // only that field and carries unknownFields over unchanged.
  public fun copy(
    timestamp: Long = this.timestamp,
    isAccept: Boolean = this.isAccept,
    inviteeUserInfo: UserInfo? = this.inviteeUserInfo,
    inviteeSid: String = this.inviteeSid,
    interconnectBzType: Int = this.interconnectBzType,
    extend: String = this.extend,
    connectingInfo: LiveInterconnectingInfo? = this.connectingInfo,
    connectId: String = this.connectId,
    liveAuthToken: String = this.liveAuthToken,
    refuseType: RefuseType = this.refuseType,
    inviteType: InviteType = this.inviteType,
    unknownFields: ByteString = this.unknownFields
  ): InviteLiveInterconnectResultUnicast = InviteLiveInterconnectResultUnicast(timestamp, isAccept,
      inviteeUserInfo, inviteeSid, interconnectBzType, extend, connectingInfo, connectId,
      liveAuthToken, refuseType, inviteType, unknownFields)

  public companion object {
    // Fixes the Java serialization version for this message class.
    private const val serialVersionUID: Long = 0L

    // Registered with length-delimited encoding, the type URL shown and proto3 syntax; the final
    // null is passed for the source-file argument.
    @JvmField
    public val ADAPTER: ProtoAdapter<InviteLiveInterconnectResultUnicast> = object :
        ProtoAdapter<InviteLiveInterconnectResultUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      InviteLiveInterconnectResultUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must skip exactly the same default values that encode skips, since the computed size has
      // to match the bytes encode writes. For example, timestamp = 1 with every other field at its
      // default and no unknown fields gives 2 bytes: one key byte for tag 1 and one varint byte
      // for the value.
      public override fun encodedSize(value: InviteLiveInterconnectResultUnicast): Int {
        var size = value.unknownFields.size
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
        if (value.isAccept != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isAccept)
        if (value.inviteeUserInfo != null) size +=
            UserInfo.ADAPTER.encodedSizeWithTag(3, value.inviteeUserInfo)
        if (value.inviteeSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.inviteeSid)
        if (value.interconnectBzType != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(5, value.interconnectBzType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend)
        if (value.connectingInfo != null) size +=
            LiveInterconnectingInfo.ADAPTER.encodedSizeWithTag(7, value.connectingInfo)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.connectId)
        if (value.liveAuthToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.liveAuthToken)
        if (value.refuseType != RefuseType.RT_MANUAL_REFUSE) size +=
            RefuseType.ADAPTER.encodedSizeWithTag(10, value.refuseType)
        if (value.inviteType != InviteType.IT_NONE_INVITE) size +=
            InviteType.ADAPTER.encodedSizeWithTag(11, value.inviteType)
        return size
      }

      // Fields are written in ascending tag order, and a field is left out when it equals its
      // default. For example, isAccept = false writes nothing for tag 2, and the reader recovers
      // false from its own default.
      public override fun encode(writer: ProtoWriter, value: InviteLiveInterconnectResultUnicast) {
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        if (value.isAccept != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isAccept)
        if (value.inviteeUserInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 3,
            value.inviteeUserInfo)
        if (value.inviteeSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inviteeSid)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.interconnectBzType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend)
        if (value.connectingInfo != null) LiveInterconnectingInfo.ADAPTER.encodeWithTag(writer, 7,
            value.connectingInfo)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.connectId)
        if (value.liveAuthToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.liveAuthToken)
        if (value.refuseType != RefuseType.RT_MANUAL_REFUSE) RefuseType.ADAPTER.encodeWithTag(writer,
            10, value.refuseType)
        if (value.inviteType != InviteType.IT_NONE_INVITE) InviteType.ADAPTER.encodeWithTag(writer,
            11, value.inviteType)
        // Preserved unknown tags, including enum numbers decode could not map, are appended after
        // all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // Each local starts at the field's default, so a tag missing from the input leaves that
      // default in place. If a tag appears more than once, each assignment replaces the last one,
      // so the final occurrence wins, including for the nested message fields.
      public override fun decode(reader: ProtoReader): InviteLiveInterconnectResultUnicast {
        var timestamp: Long = 0L
        var isAccept: Boolean = false
        var inviteeUserInfo: UserInfo? = null
        var inviteeSid: String = ""
        var interconnectBzType: Int = 0
        var extend: String = ""
        var connectingInfo: LiveInterconnectingInfo? = null
        var connectId: String = ""
        var liveAuthToken: String = ""
        var refuseType: RefuseType = RefuseType.RT_MANUAL_REFUSE
        var inviteType: InviteType = InviteType.IT_NONE_INVITE
        // forEachTag reads until the message ends and returns every field passed to
        // readUnknownField or addUnknownField as one ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = ProtoAdapter.INT64.decode(reader)
            2 -> isAccept = ProtoAdapter.BOOL.decode(reader)
            3 -> inviteeUserInfo = UserInfo.ADAPTER.decode(reader)
            4 -> inviteeSid = ProtoAdapter.STRING.decode(reader)
            5 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            6 -> extend = ProtoAdapter.STRING.decode(reader)
            7 -> connectingInfo = LiveInterconnectingInfo.ADAPTER.decode(reader)
            8 -> connectId = ProtoAdapter.STRING.decode(reader)
            9 -> liveAuthToken = ProtoAdapter.STRING.decode(reader)
            // A number with no RefuseType constant throws, and the catch handles it: refuseType
            // stays RT_MANUAL_REFUSE, and the raw number is saved as an unknown varint under tag
            // 10. encode then writes that saved number back out instead of dropping it.
            10 -> try {
              refuseType = RefuseType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Handled the same way as tag 10: an unmapped InviteType number leaves IT_NONE_INVITE
            // in place and is saved as an unknown varint under tag 11.
            11 -> try {
              inviteType = InviteType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each decoded local to its constructor parameter, so the result does
        // not depend on parameter order.
        return InviteLiveInterconnectResultUnicast(
          timestamp = timestamp,
          isAccept = isAccept,
          inviteeUserInfo = inviteeUserInfo,
          inviteeSid = inviteeSid,
          interconnectBzType = interconnectBzType,
          extend = extend,
          connectingInfo = connectingInfo,
          connectId = connectId,
          liveAuthToken = liveAuthToken,
          refuseType = refuseType,
          inviteType = inviteType,
          unknownFields = unknownFields
        )
      }
      // Only the two nested messages are passed to their own adapters' redact, and a null one
      // stays null. Scalars, strings and enums are copied as they are, and unknownFields is
      // cleared, so preserved tags never appear in the redacted copy.
      override fun redact(value: InviteLiveInterconnectResultUnicast): InviteLiveInterconnectResultUnicast = value.copy(
          inviteeUserInfo = value.inviteeUserInfo?.let(UserInfo.ADAPTER::redact),
          connectingInfo = value.connectingInfo?.let(LiveInterconnectingInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

  }
}
