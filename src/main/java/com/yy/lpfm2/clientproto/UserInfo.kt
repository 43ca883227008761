/*
 * Holds one user record as an immutable proto3 message built on Wire, and converts it to and from
 * protobuf bytes. The companion ADAPTER does all byte work. encodedSize and encode skip any field
 * still at its default of zero or empty string. decode starts every field at that same default and
 * overwrites it for each tag it meets, so an omitted field reads back as its default. Tags it does
 * not map, including 9, are kept as raw bytes in unknownFields and written back after the known
 * fields, so they survive a decode and encode round trip.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Every property uses OMIT_IDENTITY, so a value equal to its Kotlin default is never put on the
 * wire and cannot be told apart from an absent field. unknownFields goes to the Message base
 * together with ADAPTER, which the base uses for serialization.
 */
class UserInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val nickName: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val gender: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val birthday: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sign: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val intro: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val logoIdx: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val logoUrl: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val yyno: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val passport: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val constellation: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Hidden from Kotlin and always throws, since this message has no builder; build changed
  // instances with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserInfo) return false
    // unknownFields is checked first, so two records with identical known fields but different
    // preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (nickName != other.nickName) return false
    if (gender != other.gender) return false
    if (birthday != other.birthday) return false
    if (sign != other.sign) return false
    if (intro != other.intro) return false
    if (logoIdx != other.logoIdx) return false
    if (logoUrl != other.logoUrl) return false
    if (extend != other.extend) return false
    if (yyno != other.yyno) return false
    if (passport != other.passport) return false
    if (constellation != other.constellation) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message, where 0 means not yet
  // computed; a record whose hash really is 0 is recomputed on every call but still gives the same
  // answer. Each field is folded in with a multiplier of 37 in declaration order, so reordering
  // these lines changes the hash values but not their agreement with equals.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + nickName.hashCode()
      result = result * 37 + gender.hashCode()
      result = result * 37 + birthday.hashCode()
      result = result * 37 + sign.hashCode()
      result = result * 37 + intro.hashCode()
      result = result * 37 + logoIdx.hashCode()
      result = result * 37 + logoUrl.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + yyno.hashCode()
      result = result * 37 + passport.hashCode()
      result = result * 37 + constellation.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists every known field, defaults included, but leaves out unknownFields; string fields pass
  // through Wire's sanitize before they are joined.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    result += """nickName=${sanitize(nickName)}"""
    result += """gender=$gender"""
    result += """birthday=${sanitize(birthday)}"""
    result += """sign=${sanitize(sign)}"""
    result += """intro=${sanitize(intro)}"""
    result += """logoIdx=$logoIdx"""
    result += """logoUrl=${sanitize(logoUrl)}"""
    result += """extend=${sanitize(extend)}"""
    result += """yyno=$yyno"""
    result += """passport=${sanitize(passport)}"""
    result += """constellation=${sanitize(constellation)}"""
    return result.joinToString(prefix = "UserInfo{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(nickName = "x") keeps uid and all other
  // fields, and also keeps unknownFields unless a new ByteString is passed.
  fun copy(
    uid: Long = this.uid,
    nickName: String = this.nickName,
    gender: Int = this.gender,
    birthday: String = this.birthday,
    sign: String = this.sign,
    intro: String = this.intro,
    logoIdx: Int = this.logoIdx,
    logoUrl: String = this.logoUrl,
    extend: String = this.extend,
    yyno: Long = this.yyno,
    passport: String = this.passport,
    constellation: String = this.constellation,
    unknownFields: ByteString = this.unknownFields
  ): UserInfo = UserInfo(uid, nickName, gender, birthday, sign, intro, logoIdx, logoUrl, extend, yyno,
      passport, constellation, unknownFields)

  companion object {
    // Declared as a JVM static field so Java code can reach UserInfo.ADAPTER directly; it is typed
    // as length-delimited, which is how the message is framed when it is nested inside another
    // message.
    @JvmField
    val ADAPTER: ProtoAdapter<UserInfo> = object : ProtoAdapter<UserInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UserInfo", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must test exactly the same conditions as encode, or the size reported for a nested message
      // would not match the bytes written. Example: a record with only uid = 5 and no unknown
      // bytes gives 0 plus one key byte for tag 1 plus one varint byte for 5, so 2.
      override fun encodedSize(value: UserInfo): Int {
        var size = value.unknownFields.size
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        if (value.nickName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName)
        if (value.gender != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.gender)
        if (value.birthday != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.birthday)
        if (value.sign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sign)
        if (value.intro != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro)
        if (value.logoIdx != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.logoIdx)
        if (value.logoUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.logoUrl)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend)
        if (value.yyno != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.yyno)
        if (value.passport != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.passport)
        if (value.constellation != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13,
            value.constellation)
        return size
      }

      // Known fields go out in ascending tag order, then the preserved unknown bytes go out
      // unchanged, so re-encoding a decoded record reproduces tags it does not understand.
      override fun encode(writer: ProtoWriter, value: UserInfo) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        if (value.nickName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName)
        if (value.gender != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gender)
        if (value.birthday != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.birthday)
        if (value.sign != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sign)
        if (value.intro != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro)
        if (value.logoIdx != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.logoIdx)
        if (value.logoUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.logoUrl)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend)
        if (value.yyno != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.yyno)
        if (value.passport != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.passport)
        if (value.constellation != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.constellation)
        writer.writeBytes(value.unknownFields)
      }

      // The locals start at the same defaults the constructor uses, so a field missing from the
      // input stays at zero or empty string. If a tag repeats, each decode overwrites the earlier
      // value and the last one wins.
      override fun decode(reader: ProtoReader): UserInfo {
        var uid: Long = 0L
        var nickName: String = ""
        var gender: Int = 0
        var birthday: String = ""
        var sign: String = ""
        var intro: String = ""
        var logoIdx: Int = 0
        var logoUrl: String = ""
        var extend: String = ""
        var yyno: Long = 0L
        var passport: String = ""
        var constellation: String = ""
        // forEachTag calls the lambda once per field key and returns the bytes gathered by
        // readUnknownField, which is what the else branch uses for any tag not listed here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> nickName = ProtoAdapter.STRING.decode(reader)
            3 -> gender = ProtoAdapter.INT32.decode(reader)
            4 -> birthday = ProtoAdapter.STRING.decode(reader)
            5 -> sign = ProtoAdapter.STRING.decode(reader)
            6 -> intro = ProtoAdapter.STRING.decode(reader)
            7 -> logoIdx = ProtoAdapter.INT32.decode(reader)
            8 -> logoUrl = ProtoAdapter.STRING.decode(reader)
            10 -> extend = ProtoAdapter.STRING.decode(reader)
            11 -> yyno = ProtoAdapter.INT64.decode(reader)
            12 -> passport = ProtoAdapter.STRING.decode(reader)
            13 -> constellation = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments bind each decoded local to its own property, so reordering the
        // constructor parameters cannot silently swap same-typed values such as the String fields.
        return UserInfo(
          uid = uid,
          nickName = nickName,
          gender = gender,
          birthday = birthday,
          sign = sign,
          intro = intro,
          logoIdx = logoIdx,
          logoUrl = logoUrl,
          extend = extend,
          yyno = yyno,
          passport = passport,
          constellation = constellation,
          unknownFields = unknownFields
        )
      }
      // Only unknownFields is dropped; every known field, including nickName and passport, is kept
      // because none of them is marked as redacted.
      override fun redact(value: UserInfo): UserInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version number for this class.
    private const val serialVersionUID: Long = 0L
  }
}
