/*
 * Defines an immutable proto3 message for a channel user: an optional nested UserInfo, a packed
 * roleId list, sid, platform and extend. Its ProtoAdapter keeps encodedSize and encode in step,
 * skipping default scalars and a null userInfo. decode gathers fields into locals and builds the
 * message at the end.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class ChannelUser(
  userInfo: UserInfo? = null,
  roleId: List<Int> = listOf(),
  sid: String = "",
  platform: Int = 0,
  extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelUser, Nothing>(ADAPTER, unknownFields) {
  /**
   * userInfo has no default instance, so null means tag 1 was absent; a present but empty UserInfo
   * is still written, because encode checks only for null.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val userInfo: UserInfo? = userInfo

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  /**
   * equals and hashCode compare roleId as a List, so element order matters: [1, 2] and [2, 1] are
   * unequal.
   */
  val roleId: List<Int> = immutableCopyOf("roleId", roleId)

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = sid

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val platform: Int = platform

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = extend

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelUser) return false
    if (unknownFields != other.unknownFields) return false
    if (userInfo != other.userInfo) return false
    if (roleId != other.roleId) return false
    if (sid != other.sid) return false
    if (platform != other.platform) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null userInfo contributes 0, so hashing never dereferences it; each field is folded in
      // with the 37 multiplier, and the result is cached in the inherited slot, where 0 means not
      // computed.
      result = result * 37 + (userInfo?.hashCode() ?: 0)
      result = result * 37 + roleId.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + platform.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (userInfo != null) result += """userInfo=$userInfo"""
    // userInfo and roleId are left out of the text when null or empty, while the three scalars
    // always appear, even at their defaults.
    if (roleId.isNotEmpty()) result += """roleId=$roleId"""
    result += """sid=${sanitize(sid)}"""
    result += """platform=$platform"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "ChannelUser{", separator = ", ", postfix = "}")
  }

  fun copy(
    userInfo: UserInfo? = this.userInfo,
    roleId: List<Int> = this.roleId,
    sid: String = this.sid,
    platform: Int = this.platform,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): ChannelUser = ChannelUser(userInfo, roleId, sid, platform, extend, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChannelUser> = object : ProtoAdapter<ChannelUser>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelUser::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelUser", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ChannelUser): Int {
        var size = value.unknownFields.size
        if (value.userInfo != null) size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.userInfo)
        // The packed adapter runs without a guard and puts every element in one length-delimited
        // tag 2 entry. For example, [1, 300] costs a tag byte, a length byte and 1 + 2 varint
        // bytes, 5 in all, while an empty list adds nothing.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.roleId)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid)
        if (value.platform != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.platform)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChannelUser) {
        if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.userInfo)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.roleId)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid)
        if (value.platform != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.platform)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChannelUser {
        var userInfo: UserInfo? = null
        val roleId = mutableListOf<Int>()
        var sid: String = ""
        var platform: Int = 0
        var extend: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // A repeated tag 1 replaces the earlier UserInfo outright rather than merging the two.
            1 -> userInfo = UserInfo.ADAPTER.decode(reader)
            // Each INT32 the reader yields for tag 2 is appended in arrival order, so elements
            // spread over several tag 2 entries build up into one list.
            2 -> roleId.add(ProtoAdapter.INT32.decode(reader))
            3 -> sid = ProtoAdapter.STRING.decode(reader)
            4 -> platform = ProtoAdapter.INT32.decode(reader)
            5 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields closes the message opened by beginMessage with the same
        // token and returns the bytes of every tag handed to readUnknownField.
        return ChannelUser(
          userInfo = userInfo,
          roleId = roleId,
          sid = sid,
          platform = platform,
          extend = extend,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction recurses into userInfo through UserInfo's adapter when it is present and drops
      // this message's unknown fields; roleId, sid, platform and extend are kept.
      override fun redact(value: ChannelUser): ChannelUser = 
          value.copy(userInfo = value.userInfo?.let(UserInfo.ADAPTER::redact), unknownFields = 
          ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
