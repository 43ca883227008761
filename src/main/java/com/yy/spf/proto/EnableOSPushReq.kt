/*
 * Holds a request to turn on OS push for one user id and converts it to and from proto3 bytes
 * through the companion ADAPTER. A selfUid of 0 is never written, and decode returns 0 when tag 1
 * is absent. Tags other than 1 are kept as raw bytes in unknownFields, and encode appends them
 * after selfUid.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Enable OS push request entity.
 */
public class EnableOSPushReq(
  /**
   * selfUid : self uid
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val selfUid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableOSPushReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not supported; the method is hidden from Kotlin and throws AssertionError when
   * reached from Java.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnableOSPushReq) return false
    // selfUid and the unknown bytes must both match for two requests to be equal.
    return unknownFields == other.unknownFields && selfUid == other.selfUid
  }

  public override fun hashCode(): Int {
    // The hash is computed on first use and stored in the inherited field; the stored value 0
    // means the hash has not been computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + selfUid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A default request prints as EnableOSPushReq{selfUid=0}, because the field is printed even at
    // 0.
    result += """selfUid=$selfUid"""
    return result.joinToString(prefix = "EnableOSPushReq{", separator = ", ", postfix = "}")
  }

  public fun copy(selfUid: Long = this.selfUid, unknownFields: ByteString = this.unknownFields):
      EnableOSPushReq = EnableOSPushReq(selfUid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EnableOSPushReq> = object :
        ProtoAdapter<EnableOSPushReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      EnableOSPushReq::class, 
      "type.googleapis.com/com.yy.spf.proto.EnableOSPushReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: EnableOSPushReq): Int {
        var size = value.unknownFields.size
        // selfUid 300 needs two varint bytes plus one key byte, so the size is 3.
        if (value.selfUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.selfUid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: EnableOSPushReq) {
        if (value.selfUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.selfUid)
        // Writing the unknown bytes after selfUid passes unrecognised tags through unchanged.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): EnableOSPushReq {
        var selfUid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
          // If tag 1 appears twice, the second value wins.
          1 -> selfUid = ProtoAdapter.INT64.decode(reader).toLong()
          else -> reader.readUnknownField(tag)
        }          }
            return EnableOSPushReq(
              selfUid = selfUid,
              unknownFields = unknownFields
        )
        }
      // selfUid is kept as it is; redaction only clears the unknown bytes.
      override fun redact(value: EnableOSPushReq): EnableOSPushReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
