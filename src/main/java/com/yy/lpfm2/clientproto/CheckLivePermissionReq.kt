/*
 * Defines an immutable proto3 request message with one integer and two string fields, along with
 * the adapter that sizes, writes, reads and redacts it in protobuf wire format. When encoding, any
 * field holding its default (0 or empty string) is skipped. A missing tag therefore decodes back
 * to that same default. Tags the decoder does not recognise are kept as raw bytes in unknownFields
 * and written after the known fields, so a decode-then-encode round trip keeps them. encodedSize
 * tests exactly the same conditions as encode, field by field.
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

class CheckLivePermissionReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckLivePermissionReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Messages without a builder hide this method from Kotlin callers, and it throws if reached
   * another way, such as from Java. Use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckLivePermissionReq) return false
    // Preserved unknown bytes take part in equality, so two messages with identical known fields
    // but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (liveBzType != other.liveBzType) return false
    if (sid != other.sid) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. The
    // result starts from the unknown-bytes hash and folds in each field by multiplying by 37 and
    // adding.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """liveBzType=$liveBzType"""
    // Strings pass through sanitize before being placed inside the brace-and-comma layout. The
    // integer is printed as is.
    result += """sid=${sanitize(sid)}"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "CheckLivePermissionReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    liveBzType: Int = this.liveBzType,
    sid: String = this.sid,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): CheckLivePermissionReq = CheckLivePermissionReq(liveBzType, sid, extend, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<CheckLivePermissionReq> = object :
        ProtoAdapter<CheckLivePermissionReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckLivePermissionReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.CheckLivePermissionReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: CheckLivePermissionReq): Int {
        var size = value.unknownFields.size
        // For example, liveBzType = 5 costs one tag byte plus one varint byte, so 2 bytes. A
        // negative int32 is sign-extended to a 10-byte varint, so it costs 11 bytes.
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.liveBzType)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CheckLivePermissionReq) {
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.liveBzType)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        // Unknown bytes are appended after the known fields, in the same order in which they were
        // read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CheckLivePermissionReq {
        var liveBzType: Int = 0
        var sid: String = ""
        var extend: String = ""
        // forEachTag runs the block once per tag and returns the bytes gathered by
        // readUnknownField. If a known tag repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckLivePermissionReq(
          liveBzType = liveBzType,
          sid = sid,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // No field here is marked as redacted, so redaction only drops the unknown bytes.
      override fun redact(value: CheckLivePermissionReq): CheckLivePermissionReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
