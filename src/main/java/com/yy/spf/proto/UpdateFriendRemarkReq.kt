/*
 * Models a proto3 request naming an operator id, an opposite id and a remark string, with a Wire
 * adapter in the companion that turns it into protobuf bytes and back. Each field is written only
 * when it differs from its default of 0 or the empty string. As a result, decode rebuilds defaults
 * for anything missing and cannot tell an absent field from a default one. Unrecognised tags are
 * kept as raw bytes through decode, encode, equals and copy, and only redact drops them.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UpdateFriendRemarkReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val oppositeUid: Long = 0,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val remark: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateFriendRemarkReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateFriendRemarkReq> = object :
        ProtoAdapter<UpdateFriendRemarkReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateFriendRemarkReq::class, 
      "type.googleapis.com/com.yy.spf.proto.UpdateFriendRemarkReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpdateFriendRemarkReq): Int {
        var size = value.unknownFields.size
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.operatorUid)
        if (value.oppositeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.oppositeUid)
        // STRING is length-prefixed UTF-8, so a remark "hi" costs 1 tag byte, 1 length byte and 2
        // data bytes, 4 in total. A non-ASCII character takes several bytes, so the size follows
        // the encoded bytes, not String.length.
        if (value.remark != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.remark)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateFriendRemarkReq) {
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.operatorUid)
        if (value.oppositeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.oppositeUid)
        // Skipping the empty remark keeps encode in step with encodedSize. Writing it anyway would
        // make the counted size disagree with the bytes written.
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.remark)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateFriendRemarkReq {
        var operatorUid: Long = 0
        var oppositeUid: Long = 0
        var remark: String = ""
        // Tags 1 to 3 fill the locals; any other tag is captured into the returned unknown bytes.
        // A repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            2 -> oppositeUid = ProtoAdapter.INT64.decode(reader)
            3 -> remark = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateFriendRemarkReq(
          operatorUid = operatorUid,
          oppositeUid = oppositeUid,
          remark = remark,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so the remark and both ids survive and only unknown bytes are
      // cleared.
      override fun redact(value: UpdateFriendRemarkReq): UpdateFriendRemarkReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type is Nothing; the method is hidden from Kotlin and throws AssertionError from
   * Java, so use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError() 

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateFriendRemarkReq) return false
    if (unknownFields != other.unknownFields) return false
    if (operatorUid != other.operatorUid) return false
    if (oppositeUid != other.oppositeUid) return false
    if (remark != other.remark) return false
    return true
  }

  /**
   * The hash mixes the unknown bytes, then each field in declaration order, with multiplier 37. It
   * is cached in super.hashCode once a nonzero result is computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + oppositeUid.hashCode()
      result = result * 37 + remark.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "operatorUid=$operatorUid"
    result += "oppositeUid=$oppositeUid"
    // The remark is free text, so it is passed through Wire's sanitize before joining, while the
    // ids print as plain numbers.
    result += """remark=${sanitize(remark)}"""
    return result.joinToString(prefix = "UpdateFriendRemarkReq{", separator = ", ", postfix = "}")
  }

  /**
   * Every field not named keeps its current value, including unknownFields, so copy(remark = "x")
   * still re-emits any unknown bytes.
   */
  fun copy(
    operatorUid: Long = this.operatorUid,
    oppositeUid: Long = this.oppositeUid,
    remark: String = this.remark,
    unknownFields: ByteString = this.unknownFields
  ): UpdateFriendRemarkReq = UpdateFriendRemarkReq(
    operatorUid = operatorUid,
    oppositeUid = oppositeUid,
    remark = remark,
    unknownFields = unknownFields
  )
}
