/*
 * Represents a proto3 broadcast about users being kicked, using the Wire runtime: an immutable
 * value class plus a companion ADAPTER that sizes, encodes, decodes and redacts it. The decoder
 * collects each field into a local variable and then calls the constructor. The encoder writes
 * only fields that differ from their proto3 default, then appends the preserved unknown-field
 * bytes. equals, hashCode and toString cover every field plus unknownFields, and hashCode caches
 * its result in the inherited hashCode property. encodedSize skips exactly the same default values
 * as encode, so the size it reports matches the bytes actually written.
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
import com.yy.lpfm2.common.KickOutType
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * uid is a plain parameter rather than a property so it can be copied before it is stored. The
 * other fields default to their proto3 identity values, and OMIT_IDENTITY means those values are
 * left off the wire.
 */
class UserKickedBroadcast(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val sid: String = "",
    uid: List<Long> = emptyList(),
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY)
    val allUserKicked: Boolean = false,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val extend: String = "",
    @field:WireField(tag = 5, adapter = "com.yy.lpfm2.common.KickOutType#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val kickOutType: KickOutType = KickOutType.BY_MANAGER,
    @field:WireField(tag = 6, adapter = "com.yy.lpfm2.clientproto.PunishNotice#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val punishNotice: PunishNotice? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val reason: String = "",
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserKickedBroadcast, Nothing>(ADAPTER, unknownFields) {
  /**
   * immutableCopyOf copies the caller's list, so later changes to the passed list, such as the
   * mutable list filled in decode, cannot alter this message.
   */
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.PACKED)
  val uid: List<Long> = immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Calling this from Java throws AssertionError, so changed instances must be built with copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserKickedBroadcast) return false
    // Two messages with the same known fields but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (allUserKicked != other.allUserKicked) return false
    if (extend != other.extend) return false
    if (kickOutType != other.kickOutType) return false
    if (punishNotice != other.punishNotice) return false
    if (reason != other.reason) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero means "not computed yet". If the combined value really is 0, it is recomputed on every
    // call, which is slower but still correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + allUserKicked.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + kickOutType.hashCode()
      // A null punishNotice contributes 0 to the hash.
      result = result * 37 + (punishNotice?.hashCode() ?: 0)
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // Only an empty uid list and a null punishNotice are left out of the text. Every other field
    // is always printed, with strings passed through sanitize.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    result += """allUserKicked=$allUserKicked"""
    result += """extend=${sanitize(extend)}"""
    result += """kickOutType=$kickOutType"""
    if (punishNotice != null) result += """punishNotice=$punishNotice"""
    result += """reason=${sanitize(reason)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "UserKickedBroadcast{", separator = ", ", postfix = "}")
  }

  /**
   * Builds the result through the constructor, so the uid list is copied again and the result
   * shares no mutable state with the argument.
   */
  fun copy(
    sid: String = this.sid,
    uid: List<Long> = this.uid,
    allUserKicked: Boolean = this.allUserKicked,
    extend: String = this.extend,
    kickOutType: KickOutType = this.kickOutType,
    punishNotice: PunishNotice? = this.punishNotice,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): UserKickedBroadcast = UserKickedBroadcast(sid, uid, allUserKicked, extend, kickOutType, punishNotice, reason,
      timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UserKickedBroadcast> = object : ProtoAdapter<UserKickedBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserKickedBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UserKickedBroadcast",
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UserKickedBroadcast): Int {
        var size = value.unknownFields.size
        // Each default-value check here must match the one in encode, or the declared size and the
        // written bytes will disagree.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
        if (value.allUserKicked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.allUserKicked)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
        // BY_MANAGER is the default, so it is never written. When tag 5 is absent, decode restores
        // it from its initial value.
        if (value.kickOutType != KickOutType.BY_MANAGER) size += KickOutType.ADAPTER.encodedSizeWithTag(5, value.kickOutType)
        if (value.punishNotice != null) size += PunishNotice.ADAPTER.encodedSizeWithTag(6, value.punishNotice)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.reason)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserKickedBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
        if (value.allUserKicked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.allUserKicked)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
        if (value.kickOutType != KickOutType.BY_MANAGER) KickOutType.ADAPTER.encodeWithTag(writer, 5, value.kickOutType)
        if (value.punishNotice != null) PunishNotice.ADAPTER.encodeWithTag(writer, 6, value.punishNotice)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reason)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.timestamp)
        // Unknown fields go after the known ones, so fields this class doesn't recognise survive a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UserKickedBroadcast {
        var sid = ""
        val uid = mutableListOf<Long>()
        var allUserKicked = false
        var extend = ""
        var kickOutType = KickOutType.BY_MANAGER
        var punishNotice: PunishNotice? = null
        var reason = ""
        var timestamp = 0L
        // Loops over every tag until the end of the message and returns the bytes of any fields
        // recorded as unknown.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For scalar fields a repeated tag overwrites the earlier value, so the last
            // occurrence wins.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // Each occurrence appends one value, so uid values add up in the order they are read
            // instead of replacing one another.
            2 -> uid.add(ProtoAdapter.INT64.decode(reader))
            3 -> allUserKicked = ProtoAdapter.BOOL.decode(reader)
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            // When the number is unrecognised, kickOutType keeps its previous value, which is
            // BY_MANAGER unless an earlier tag 5 set it.
            5 -> try {
              kickOutType = KickOutType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised enum value is kept as an unknown field.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second tag 6 replaces the earlier notice outright; the code does not merge the
            // two.
            6 -> punishNotice = PunishNotice.ADAPTER.decode(reader)
            7 -> reason = ProtoAdapter.STRING.decode(reader)
            8 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor makes an immutable copy of the local uid list.
        return UserKickedBroadcast(
          sid = sid,
          uid = uid,
          allUserKicked = allUserKicked,
          extend = extend,
          kickOutType = kickOutType,
          punishNotice = punishNotice,
          reason = reason,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields and redacts the nested notice with its own adapter. Every other field
      // is carried over unchanged.
      override fun redact(value: UserKickedBroadcast): UserKickedBroadcast = value.copy(
        punishNotice = value.punishNotice?.let(PunishNotice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version at 0 for this class.
    private const val serialVersionUID: Long = 0L
  }
}
