/*
 * Models a request holding an owner uid, a password, a name and a user limit, and converts it to
 * and from protobuf bytes using proto3 rules. Each scalar field is written only when it differs
 * from its default (0 or the empty string). Decode starts from those same defaults, so a default
 * value and an absent field read back the same. The companion ADAPTER's encodedSize and encode
 * follow one field order and must stay in step, while decode accepts tags in any order and keeps
 * unknown ones for re-encoding. toString prints every field, even one at its default.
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
import okio.ByteString

public class BindChannelReq(
  ownerUid: Long = 0L,
  password: String = "",
  name: String = "",
  userLimit: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BindChannelReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Field numbering starts at 2, and decode has no case for tag 1, so a tag-1 value lands in
   * unknownFields.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val ownerUid: Long = ownerUid

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val password: String = password

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val name: String = name

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val userLimit: Int = userLimit

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; use copy to derive a changed request.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BindChannelReq) return false
    if (unknownFields != other.unknownFields) return false
    if (ownerUid != other.ownerUid) return false
    if (password != other.password) return false
    if (name != other.name) return false
    if (userLimit != other.userLimit) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ownerUid.hashCode()
      result = result * 37 + password.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + userLimit.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ownerUid=$ownerUid"""
    // String fields pass through sanitize before printing, while the numeric fields are printed as
    // they are.
    result += """password=${sanitize(password)}"""
    result += """name=${sanitize(name)}"""
    result += """userLimit=$userLimit"""
    return result.joinToString(prefix = "BindChannelReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    ownerUid: Long = this.ownerUid,
    password: String = this.password,
    name: String = this.name,
    userLimit: Int = this.userLimit,
    unknownFields: ByteString = this.unknownFields
  ): BindChannelReq = BindChannelReq(ownerUid, password, name, userLimit, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BindChannelReq> = object : ProtoAdapter<BindChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      BindChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BindChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: BindChannelReq): Int {
        var size = value.unknownFields.size
        // For ownerUid = 5 this adds 2 bytes, one tag byte plus one varint byte; ownerUid = 0 adds
        // nothing.
        if (value.ownerUid != 0L) size += INT64.encodedSizeWithTag(2, value.ownerUid)
        if (value.password != "") size += STRING.encodedSizeWithTag(3, value.password)
        if (value.name != "") size += STRING.encodedSizeWithTag(4, value.name)
        // userLimit = -1 costs 11 bytes: one tag byte plus a ten-byte varint, because INT32
        // sign-extends negative values to 64 bits.
        if (value.userLimit != 0) size += INT32.encodedSizeWithTag(5, value.userLimit)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: BindChannelReq) {
        if (value.ownerUid != 0L) INT64.encodeWithTag(writer, 2, value.ownerUid)
        if (value.password != "") STRING.encodeWithTag(writer, 3, value.password)
        if (value.name != "") STRING.encodeWithTag(writer, 4, value.name)
        if (value.userLimit != 0) INT32.encodeWithTag(writer, 5, value.userLimit)
        // Unknown bytes are appended after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): BindChannelReq {
        var ownerUid: Long = 0L
        var password: String = ""
        var name: String = ""
        var userLimit: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            2 -> ownerUid = INT64.decode(reader)
            3 -> password = STRING.decode(reader)
            4 -> name = STRING.decode(reader)
            5 -> userLimit = INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that never appeared keep their defaults here, which matches the fields that encode
        // skipped.
        return BindChannelReq(
          ownerUid = ownerUid,
          password = password,
          name = name,
          userLimit = userLimit,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; ownerUid, password, name and userLimit are returned
      // unchanged.
      public override fun redact(value: BindChannelReq): BindChannelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
