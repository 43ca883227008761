/*
 * Holds a request to turn off OS push for one user id and converts it to and from proto3 bytes
 * through the companion ADAPTER. selfUid defaults to 0: encode skips a 0 value, and decode returns
 * 0 when tag 1 is absent, so a zero id and a missing id look the same on the wire. Bytes of other
 * tags are kept in unknownFields and written back on encode.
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
 * Disable OS push request entity.
 */
public class DisableOSPushReq(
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
) : Message<DisableOSPushReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisableOSPushReq) return false
    // Equality compares the stored unknown bytes as well as selfUid.
    return unknownFields == other.unknownFields && selfUid == other.selfUid
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the high 32 bits into the low ones, so selfUid 5 gives
      // unknownFields.hashCode() * 37 + 5.
      result = result * 37 + selfUid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // selfUid is printed even when 0, so a default request prints as DisableOSPushReq{selfUid=0}.
    result += """selfUid=$selfUid"""
    return result.joinToString(prefix = "DisableOSPushReq{", separator = ", ", postfix = "}")
  }

  public fun copy(selfUid: Long = this.selfUid, unknownFields: ByteString = this.unknownFields):
      DisableOSPushReq = DisableOSPushReq(selfUid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DisableOSPushReq> = object :
        ProtoAdapter<DisableOSPushReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DisableOSPushReq::class, 
      "type.googleapis.com/com.yy.spf.proto.DisableOSPushReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: DisableOSPushReq): Int {
        var size = value.unknownFields.size
        // For selfUid 5 the size is 2 bytes, one key byte and one varint byte; a negative id takes
        // 11, because INT64 writes negatives as ten-byte varints.
        if (value.selfUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.selfUid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: DisableOSPushReq) {
        if (value.selfUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.selfUid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DisableOSPushReq {
        var selfUid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
          // If tag 1 repeats, the last value read is kept.
          1 -> selfUid = ProtoAdapter.INT64.decode(reader).toLong()
          else -> reader.readUnknownField(tag)
        }          }
            return DisableOSPushReq(
              selfUid = selfUid,
              unknownFields = unknownFields
        )
        }
      // No field is marked for redaction, so only the unknown bytes are cleared and selfUid is
      // kept.
      override fun redact(value: DisableOSPushReq): DisableOSPushReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
