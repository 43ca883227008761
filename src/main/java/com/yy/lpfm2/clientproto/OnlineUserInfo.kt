/*
 * Carries one online user's identity as an immutable proto3 message: a numeric uid, a yyNum, a
 * nickname and an avatar URL, plus any unknown fields picked up while decoding. ADAPTER handles
 * serialization: encodedSize and encode both leave out fields holding their default (0L or the
 * empty string) and then append the preserved unknown bytes. Decode fills locals that start at
 * those defaults before building the instance. Equality and the cached hash cover all four fields
 * together with the unknown bytes, and copy is the way to derive a changed instance because the
 * builder is unavailable.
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

public class OnlineUserInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val uid: Long = 0L,
  /**
   * 声波号
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val yyNum: Long = 0L,
  /**
   * 昵称
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val nickName: String = "",
  /**
   * 头像 url
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val avatarUrl: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OnlineUserInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; callers use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }

    if (other !is OnlineUserInfo) {
      return false
    }

    // Preserved unknown bytes count toward equality, so users with identical fields but decoded
    // from payloads carrying different extra fields compare unequal.
    if (unknownFields != other.unknownFields) {
      return false
    }

    if (uid != other.uid) {
      return false
    }

    if (yyNum != other.yyNum) {
      return false
    }

    if (nickName != other.nickName) {
      return false
    }

    if (avatarUrl != other.avatarUrl) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // Reuses the hash cached in Message's field, where 0 means not computed, so a genuine hash of
    // 0 is recomputed each time; each step multiplies by 37 before adding the next field's hash.
    var result = hashCode

    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + yyNum.hashCode()
      result = result * 37 + nickName.hashCode()
      result = result * 37 + avatarUrl.hashCode()
      hashCode = result
    }

    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    result += """yyNum=$yyNum"""
    // The two strings go through Wire's sanitize before being embedded in the output, while the
    // numeric ids are printed as they are.
    result += """nickName=${sanitize(nickName)}"""
    result += """avatarUrl=${sanitize(avatarUrl)}"""
    return result.joinToString(prefix = "OnlineUserInfo{", separator = ", ", postfix = "}")
  }

  public fun copy(
    uid: Long = this.uid,
    yyNum: Long = this.yyNum,
    nickName: String = this.nickName,
    avatarUrl: String = this.avatarUrl,
    unknownFields: ByteString = this.unknownFields
  ): OnlineUserInfo = OnlineUserInfo(uid, yyNum, nickName, avatarUrl, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OnlineUserInfo> = object : ProtoAdapter<OnlineUserInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      OnlineUserInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.OnlineUserInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: OnlineUserInfo): Int {
        var size = value.unknownFields.size
        // Identity values are omitted, so a uid of 0L adds nothing; a negative uid still costs a
        // ten-byte varint plus its tag byte, since INT64 uses plain varint encoding.
        if (value.uid != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        }
        if (value.yyNum != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.yyNum)
        }
        // String sizes count the UTF-8 length plus the length prefix and tag; an empty nickname
        // and an absent one encode identically and both decode back as empty.
        if (value.nickName != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickName)
        }
        if (value.avatarUrl != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatarUrl)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: OnlineUserInfo) {
        if (value.uid != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        }
        if (value.yyNum != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.yyNum)
        }
        if (value.nickName != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickName)
        }
        if (value.avatarUrl != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatarUrl)
        }
        // Written after the known fields, matching the total that encodedSize reports.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): OnlineUserInfo {
        var uid: Long = 0L
        var yyNum: Long = 0L
        var nickName: String = ""
        var avatarUrl: String = ""
        val token = reader.beginMessage()
        while (true) {
          // -1 signals the end of this message; unrecognized tags are stashed for
          // endMessageAndGetUnknownFields, and a repeated known tag keeps the last value.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> yyNum = ProtoAdapter.INT64.decode(reader)
            3 -> nickName = ProtoAdapter.STRING.decode(reader)
            4 -> avatarUrl = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OnlineUserInfo(
          uid = uid,
          yyNum = yyNum,
          nickName = nickName,
          avatarUrl = avatarUrl,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Drops only the unknown bytes; uid, yyNum, nickname and avatar URL are returned unchanged.
      override fun redact(value: OnlineUserInfo): OnlineUserInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
