/*
 * Holds a proto3 reply to a live interconnect invite as an immutable Wire message: an accept flag,
 * invitee and inviter ids, a business type, a refuse reason, a media type, an extend string and a
 * connectId. All reading and writing goes through the companion ADAPTER. Its encodedSize and
 * encode skip any field equal to its default and then append unknownFields, while decode starts
 * every field at that same default and overwrites it per tag read. A default value therefore costs
 * no bytes and reads back as the same default. Kotlin callers change values through copy, since
 * newBuilder is hidden and throws.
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
import com.yy.lpfm2.common.MediaType
import okio.ByteString
import kotlin.DeprecationLevel

/**
 * Every constructor default matches the value the adapter omits on the wire. unknownFields keeps
 * tags this class does not recognize, so they survive a decode followed by an encode.
 */
class ReplyInviteLiveInterconnectReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val isAccept: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviteeSid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviterUid: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val inviterSid: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.clientproto.RefuseType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val refuseType: RefuseType = RefuseType.RT_MANUAL_REFUSE,
  @field:WireField(
    tag = 7,
    adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mediaType: MediaType = MediaType.MT_AV,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val connectId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReplyInviteLiveInterconnectReq, Nothing>(ADAPTER, unknownFields) {
  // Hidden from Kotlin entirely; if reached anyway, for example from Java, it throws
  // AssertionError, so copy is the way to derive a changed message.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  // unknownFields is compared first, so two messages with identical known fields but different
  // unrecognized tags are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReplyInviteLiveInterconnectReq) return false
    if (unknownFields != other.unknownFields) return false
    if (isAccept != other.isAccept) return false
    if (inviteeSid != other.inviteeSid) return false
    if (inviterUid != other.inviterUid) return false
    if (inviterSid != other.inviterSid) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (refuseType != other.refuseType) return false
    if (mediaType != other.mediaType) return false
    if (extend != other.extend) return false
    if (connectId != other.connectId) return false
    return true
  }

  // The result is cached in the inherited hashCode property, and 0 means not yet computed, so a
  // message whose hash really comes out 0 is recomputed on every call. Each step multiplies by 37
  // and adds the next field's hash. For example, with unknownFields hashing to h, the second step
  // gives h*37 + isAccept.hashCode().
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + isAccept.hashCode()
      result = result * 37 + inviteeSid.hashCode()
      result = result * 37 + inviterUid.hashCode()
      result = result * 37 + inviterSid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + refuseType.hashCode()
      result = result * 37 + mediaType.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + connectId.hashCode()
      hashCode = result
    }
    return result
  }

  // All nine fields are always listed, defaults included, and unknownFields is left out. Strings
  // pass through Wire's sanitize helper, while numbers and enums print as they are, giving e.g.
  // ReplyInviteLiveInterconnectReq{isAccept=false, inviteeSid=..., ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """isAccept=$isAccept"""
    result += """inviteeSid=${sanitize(inviteeSid)}"""
    result += """inviterUid=$inviterUid"""
    result += """inviterSid=${sanitize(inviterSid)}"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """refuseType=$refuseType"""
    result += """mediaType=$mediaType"""
    result += """extend=${sanitize(extend)}"""
    result += """connectId=${sanitize(connectId)}"""
    return result.joinToString(prefix = "ReplyInviteLiveInterconnectReq{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(isAccept = true) changes only that field
  // and carries unknownFields over unchanged.
  fun copy(
    isAccept: Boolean = this.isAccept,
    inviteeSid: String = this.inviteeSid,
    inviterUid: Long = this.inviterUid,
    inviterSid: String = this.inviterSid,
    interconnectBzType: Int = this.interconnectBzType,
    refuseType: RefuseType = this.refuseType,
    mediaType: MediaType = this.mediaType,
    extend: String = this.extend,
    connectId: String = this.connectId,
    unknownFields: ByteString = this.unknownFields
  ): ReplyInviteLiveInterconnectReq = ReplyInviteLiveInterconnectReq(isAccept, inviteeSid, inviterUid,
      inviterSid, interconnectBzType, refuseType, mediaType, extend, connectId, unknownFields)

  companion object {
    // Messages of this type are framed as length-delimited bytes when nested, and the type URL and
    // PROTO_3 syntax identify it to Wire.
    @JvmField
    val ADAPTER: ProtoAdapter<ReplyInviteLiveInterconnectReq> = object :
        ProtoAdapter<ReplyInviteLiveInterconnectReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReplyInviteLiveInterconnectReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must agree byte for byte with encode, so it applies the same nine default checks.
      // Example: with only isAccept = true and no unknown fields, the size is one tag byte plus
      // one bool byte, 2 in total.
      override fun encodedSize(value: ReplyInviteLiveInterconnectReq): Int {
        var size = value.unknownFields.size
        if (value.isAccept != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isAccept)
        if (value.inviteeSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.inviteeSid)
        if (value.inviterUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.inviterUid)
        if (value.inviterSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.inviterSid)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interconnectBzType)
        if (value.refuseType != RefuseType.RT_MANUAL_REFUSE) size += RefuseType.ADAPTER.encodedSizeWithTag(6, value.refuseType)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(7, value.mediaType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.extend)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.connectId)
        return size
      }

      // Known fields are written in tag order, each only when it differs from its default, and the
      // raw unknownFields bytes follow last, unchanged.
      override fun encode(writer: ProtoWriter, value: ReplyInviteLiveInterconnectReq) {
        if (value.isAccept != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isAccept)
        if (value.inviteeSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inviteeSid)
        if (value.inviterUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.inviterUid)
        if (value.inviterSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inviterSid)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interconnectBzType)
        if (value.refuseType != RefuseType.RT_MANUAL_REFUSE) RefuseType.ADAPTER.encodeWithTag(writer, 6, value.refuseType)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 7, value.mediaType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.extend)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.connectId)
        writer.writeBytes(value.unknownFields)
      }

      // Each local starts at the field's default, so a tag missing from the input leaves that
      // default in place. If a tag appears twice, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): ReplyInviteLiveInterconnectReq {
        var isAccept: Boolean = false
        var inviteeSid: String = ""
        var inviterUid: Long = 0L
        var inviterSid: String = ""
        var interconnectBzType: Int = 0
        var refuseType: RefuseType = RefuseType.RT_MANUAL_REFUSE
        var mediaType: MediaType = MediaType.MT_AV
        var extend: String = ""
        var connectId: String = ""
        // forEachTag runs the lambda once per tag read and returns the bytes gathered for
        // unrecognized tags. Those bytes become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> isAccept = ProtoAdapter.BOOL.decode(reader)
            2 -> inviteeSid = ProtoAdapter.STRING.decode(reader)
            3 -> inviterUid = ProtoAdapter.INT64.decode(reader)
            4 -> inviterSid = ProtoAdapter.STRING.decode(reader)
            5 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            // A number that RefuseType has no constant for throws EnumConstantNotFoundException.
            // Instead of failing the decode, the raw number is stored as an unknown varint under
            // tag 6 and refuseType keeps its default, so re-encoding still emits the original
            // number.
            6 -> try { refuseType = RefuseType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            // Same fallback as tag 6: an unrecognized MediaType number is kept as an unknown
            // varint under tag 7, and mediaType stays MT_AV.
            7 -> try { mediaType = MediaType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            8 -> extend = ProtoAdapter.STRING.decode(reader)
            9 -> connectId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReplyInviteLiveInterconnectReq(isAccept, inviteeSid, inviterUid, inviterSid, 
            interconnectBzType, refuseType, mediaType, extend, connectId, unknownFields)
      }
      // Redaction here only drops unknownFields. Every known field, including the id strings, is
      // kept as it is.
      override fun redact(value: ReplyInviteLiveInterconnectReq): ReplyInviteLiveInterconnectReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // A fixed value for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}
