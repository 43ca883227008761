/*
 * Defines a proto3 request message with eight scalar fields (four strings, two booleans, two
 * 32-bit ints) and the Wire adapter that converts it to and from protobuf bytes. Callers build
 * instances through the constructor or copy. The companion ADAPTER does all wire work: encodedSize
 * and encode skip any field still at its default, and decode starts every field at that default
 * and overwrites it for each tag it reads. Bytes for unrecognized tags travel in unknownFields, so
 * they survive a decode-encode round trip. equals and hashCode cover the declared fields plus
 * unknownFields, while toString prints only the declared fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Tag numbers in these WireField annotations must match those used in ADAPTER. OMIT_IDENTITY marks
 * each field as proto3 implicit presence, so an empty string, false or 0 is never written and
 * cannot be told apart from an absent field after decoding.
 */
class CreateChannelReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val password: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val pid: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val name: String = "",
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  val isVipLimit: Boolean = false,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  val isPublic: Boolean = false,
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val userLimit: Int = 0,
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
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateChannelReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; create changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateChannelReq) return false
    // Unknown field bytes take part in equality, so two messages with identical declared fields
    // but different unrecognized data compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (password != other.password) return false
    if (pid != other.pid) return false
    if (name != other.name) return false
    if (isVipLimit != other.isVipLimit) return false
    if (isPublic != other.isPublic) return false
    if (userLimit != other.userLimit) return false
    if (logoIdx != other.logoIdx) return false
    if (logoUrl != other.logoUrl) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. A message whose combined
    // hash is itself 0 is recomputed on every call, and it gets the same value each time because
    // every field is a read-only val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so
      // position matters: swapping the values of userLimit and logoIdx normally changes the
      // result.
      result = result * 37 + password.hashCode()
      result = result * 37 + pid.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + isVipLimit.hashCode()
      result = result * 37 + isPublic.hashCode()
      result = result * 37 + userLimit.hashCode()
      result = result * 37 + logoIdx.hashCode()
      result = result * 37 + logoUrl.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even at its default, string fields pass through Wire's sanitize
    // helper, and unknownFields are not shown.
    result += """password=${com.squareup.wire.internal.sanitize(password)}"""
    result += """pid=${com.squareup.wire.internal.sanitize(pid)}"""
    result += """name=${com.squareup.wire.internal.sanitize(name)}"""
    result += """isVipLimit=$isVipLimit"""
    result += """isPublic=$isPublic"""
    result += """userLimit=$userLimit"""
    result += """logoIdx=$logoIdx"""
    result += """logoUrl=${com.squareup.wire.internal.sanitize(logoUrl)}"""
    return result.joinToString(prefix = "CreateChannelReq{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments default to this instance's values, so copy(name = "x") changes only name and
   * keeps the existing unknownFields.
   */
  fun copy(
    password: String = this.password,
    pid: String = this.pid,
    name: String = this.name,
    isVipLimit: Boolean = this.isVipLimit,
    isPublic: Boolean = this.isPublic,
    userLimit: Int = this.userLimit,
    logoIdx: Int = this.logoIdx,
    logoUrl: String = this.logoUrl,
    unknownFields: ByteString = this.unknownFields
  ): CreateChannelReq = CreateChannelReq(password, pid, name, isVipLimit, isPublic, userLimit,
      logoIdx, logoUrl, unknownFields)

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<CreateChannelReq> = object : ProtoAdapter<CreateChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CreateChannelReq",
      Syntax.PROTO_3, 
      null
    ) {
      // Must apply exactly the same skip conditions as encode, because this size becomes the
      // length prefix when the message is nested. For example, password "ab" adds 4 bytes (one key
      // byte for tag 1, one length byte, two data bytes), isVipLimit true adds 2, and a negative
      // userLimit adds 11 because INT32 sign-extends to a ten-byte varint.
      override fun encodedSize(value: CreateChannelReq): Int {
        var size = value.unknownFields.size
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.password)
        if (value.pid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        if (value.isVipLimit != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.isVipLimit)
        if (value.isPublic != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.isPublic)
        if (value.userLimit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.userLimit)
        if (value.logoIdx != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.logoIdx)
        if (value.logoUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.logoUrl)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateChannelReq) {
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.password)
        if (value.pid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.isVipLimit != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isVipLimit)
        if (value.isPublic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isPublic)
        if (value.userLimit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userLimit)
        if (value.logoIdx != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.logoIdx)
        if (value.logoUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.logoUrl)
        // Unknown bytes are appended after the known fields, so they are reproduced unchanged but
        // not necessarily at their original position in the input.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreateChannelReq {
        var password: String = ""
        var pid: String = ""
        var name: String = ""
        var isVipLimit: Boolean = false
        var isPublic: Boolean = false
        var userLimit: Int = 0
        var logoIdx: Int = 0
        var logoUrl: String = ""
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField. If a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> password = ProtoAdapter.STRING.decode(reader)
            2 -> pid = ProtoAdapter.STRING.decode(reader)
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> isVipLimit = ProtoAdapter.BOOL.decode(reader)
            5 -> isPublic = ProtoAdapter.BOOL.decode(reader)
            6 -> userLimit = ProtoAdapter.INT32.decode(reader)
            7 -> logoIdx = ProtoAdapter.INT32.decode(reader)
            8 -> logoUrl = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateChannelReq(
          password = password,
          pid = pid,
          name = name,
          isVipLimit = isVipLimit,
          isPublic = isPublic,
          userLimit = userLimit,
          logoIdx = logoIdx,
          logoUrl = logoUrl,
          unknownFields = unknownFields
        )
      }
      // Returns a copy with unknownFields emptied and the eight declared fields unchanged.
      override fun redact(value: CreateChannelReq): CreateChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
