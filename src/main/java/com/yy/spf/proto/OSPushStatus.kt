/*
 * Holds a push status record, a 64-bit uid and two flags, as an immutable proto3 message that the
 * companion ADAPTER turns into protobuf bytes and back. Encoding calls encodedSize and then
 * encode, and both must skip the same default-valued fields so that the computed size matches the
 * bytes written. Decoding reads tags until the end of the message and builds a new instance
 * through the constructor. Bytes under unrecognised tags are kept as unknownFields, count in
 * equals and hashCode, and are written back out after the known fields.
 */
package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 用户消息推送状态
 */
class OSPushStatus(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val selfUid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val isSet: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val isEnabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OSPushStatus, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not offered from Kotlin: the hidden deprecation keeps this off the visible API
   * and any call throws, so a changed instance has to come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OSPushStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (selfUid != other.selfUid) return false
    if (isSet != other.isSet) return false
    if (isEnabled != other.isEnabled) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * result that happens to be 0 is just recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + selfUid.hashCode()
      result = result * 37 + isSet.hashCode()
      result = result * 37 + isEnabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """selfUid=$selfUid"""
    result += """isSet=$isSet"""
    result += """isEnabled=$isEnabled"""
    return result.joinToString(prefix = "OSPushStatus{", separator = ", ", postfix = "}")
  }

  fun copy(
    selfUid: Long = this.selfUid,
    isSet: Boolean = this.isSet,
    isEnabled: Boolean = this.isEnabled,
    unknownFields: ByteString = this.unknownFields
  ): OSPushStatus = OSPushStatus(selfUid, isSet, isEnabled, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OSPushStatus> = object : ProtoAdapter<OSPushStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      OSPushStatus::class, 
      "type.googleapis.com/com.yy.spf.proto.OSPushStatus", 
      Syntax.PROTO_3, 
      null
    ) {
      // Each field counts only when it is not its default, which matches encode. Example: selfUid
      // 300, isSet true and isEnabled false give 1 tag byte plus 2 varint bytes for the uid, plus
      // 2 bytes for isSet, so 5 bytes plus the unknown bytes.
      override fun encodedSize(value: OSPushStatus): Int {
        var size = value.unknownFields.size
        if (value.selfUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.selfUid)
        if (value.isSet) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isSet)
        if (value.isEnabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isEnabled)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OSPushStatus) {
        if (value.selfUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.selfUid)
        if (value.isSet) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isSet)
        if (value.isEnabled) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isEnabled)
        writer.writeBytes(value.unknownFields)
      }

      // If a tag appears twice, the later value overwrites the earlier one. nextTag returns -1 at
      // the end of this message, and endMessageAndGetUnknownFields must be given the token from
      // beginMessage.
      override fun decode(reader: ProtoReader): OSPushStatus {
        val token = reader.beginMessage()
        var selfUid = 0L
        var isSet = false
        var isEnabled = false
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> selfUid = ProtoAdapter.INT64.decode(reader)
            2 -> isSet = ProtoAdapter.BOOL.decode(reader)
            3 -> isEnabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OSPushStatus(
          selfUid = selfUid,
          isSet = isSet,
          isEnabled = isEnabled,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Redaction keeps all three known fields and drops only the retained unknown bytes.
      override fun redact(value: OSPushStatus): OSPushStatus = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
