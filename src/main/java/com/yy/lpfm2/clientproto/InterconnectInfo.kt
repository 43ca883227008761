/*
 * Defines an immutable proto3 message holding a sid, an optional nested UserInfo, an int type, an
 * extend string and a connectId, together with the Wire ProtoAdapter that reads and writes it.
 * ADAPTER leaves out any field equal to its default (empty string, 0 or null user). It writes the
 * nested user through UserInfo.ADAPTER and appends the unknown bytes last. decode restores absent
 * fields to those same defaults, so a round trip gives an equal message. equals, hashCode and
 * toString each handle the nullable user, and redact hands the user on to UserInfo's own
 * redaction.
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
import okio.ByteString

class InterconnectInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val user: UserInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val connectId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InterconnectInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This message has no builder (its builder type is Nothing), so changed values come from copy.
   * The hidden deprecation blocks Kotlin callers.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InterconnectInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    // The users are compared with UserInfo's own equals, and null equals only null.
    if (user != other.user) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (extend != other.extend) return false
    if (connectId != other.connectId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not computed. A null user adds 0,
    // so a null user and a user whose hash is 0 give the same hash, and equals is what tells them
    // apart.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + connectId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    // A null user is left out of the text entirely rather than printed as null, and each string
    // field goes through sanitize.
    if (user != null) result += """user=$user"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """extend=${sanitize(extend)}"""
    result += """connectId=${sanitize(connectId)}"""
    return result.joinToString(prefix = "InterconnectInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    user: UserInfo? = this.user,
    interconnectBzType: Int = this.interconnectBzType,
    extend: String = this.extend,
    connectId: String = this.connectId,
    unknownFields: ByteString = this.unknownFields
  ): InterconnectInfo = InterconnectInfo(sid, user, interconnectBzType, extend, connectId,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InterconnectInfo> = object : ProtoAdapter<InterconnectInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      InterconnectInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InterconnectInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: InterconnectInfo): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // The nested message costs its key, a length prefix and the UserInfo body, so its size
        // must come from UserInfo.ADAPTER with the same tag 2 that encode uses. An empty but
        // non-null UserInfo is still counted and written, as a key plus a zero length.
        if (value.user != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2, value.user)
        // interconnectBzType is sent as INT32, so a negative value takes 10 bytes on the wire, the
        // same as a negative int64 varint.
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.interconnectBzType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.connectId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: InterconnectInfo) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.interconnectBzType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.connectId)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InterconnectInfo {
        var sid: String = ""
        var user: UserInfo? = null
        var interconnectBzType: Int = 0
        var extend: String = ""
        var connectId: String = ""
        // Tags 1 to 5 are read into the locals above, and any other tag is kept as unknown bytes
        // in the returned ByteString. A repeated tag 2 replaces the earlier user instead of
        // merging with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> user = UserInfo.ADAPTER.decode(reader)
            3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            5 -> connectId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InterconnectInfo(
          sid = sid,
          user = user,
          interconnectBzType = interconnectBzType,
          extend = extend,
          connectId = connectId,
          unknownFields = unknownFields
        )
      }
      // The user is replaced by UserInfo.ADAPTER's redacted copy, or stays null, and the unknown
      // bytes are dropped. The three strings and the int are kept unchanged.
      override fun redact(value: InterconnectInfo): InterconnectInfo = value.copy(
          user = value.user?.let(UserInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
