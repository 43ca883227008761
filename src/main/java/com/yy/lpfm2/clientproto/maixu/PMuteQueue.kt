/*
 * Carries two unsigned 32-bit numbers and a boolean as a proto3 message, with ADAPTER converting
 * between instances and wire bytes. decode gathers the three fields plus any unrecognised bytes
 * into one immutable instance, and encode writes back only the fields that are not 0 or false,
 * followed by those unrecognised bytes. encodedSize and encode apply the same skip rules, and
 * equals, hashCode and copy all take the unknown bytes into account.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

import okio.ByteString

/**
 * uid and time are both UINT32 held in a signed Int, so values above 2147483647 read as negative
 * in Kotlin but still encode as unsigned varints.
 */
class PMuteQueue(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val time: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mute: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PMuteQueue, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; use copy to change fields.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PMuteQueue) return false
    // Unknown bytes count too, so two messages with the same uid, time and mute but different
    // extra fields are not equal.
    return unknownFields == other.unknownFields
        && uid == other.uid
        && time == other.time
        && mute == other.mute
  }

  override fun hashCode(): Int {
    // With u the unknown bytes' hash, the value is ((u*37 + uid)*37 + time)*37 plus 1231 when mute
    // is true or 1237 when false; 0 marks the cache as empty.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + time.hashCode()
      result = result * 37 + mute.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    result += """time=$time"""
    result += """mute=$mute"""
    return result.joinToString(prefix = "PMuteQueue{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: Int = this.uid,
    time: Int = this.time,
    mute: Boolean = this.mute,
    unknownFields: ByteString = this.unknownFields
  ): PMuteQueue = PMuteQueue(uid, time, mute, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PMuteQueue> = object : ProtoAdapter<PMuteQueue>(
      FieldEncoding.LENGTH_DELIMITED, 
      PMuteQueue::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PMuteQueue", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: PMuteQueue): Int {
        var size = value.unknownFields.size
        // Each skip must match encode; for example uid 300, time 0 and mute true give 3 bytes for
        // field 1, none for field 2 and 2 for field 3, plus the unknown bytes.
        if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
        if (value.time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.time)
        if (value.mute != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.mute)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PMuteQueue) {
        if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid)
        if (value.time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.time)
        if (value.mute != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.mute)
        // Unknown bytes always go after the known fields, so the output may order fields
        // differently from the bytes that were decoded.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PMuteQueue {
        var uid: Int = 0
        var time: Int = 0
        var mute: Boolean = false
        val token = reader.beginMessage()
        while (true) {
          // Later copies of a tag replace earlier ones; unlisted tags are saved for unknownFields,
          // and -1 means the message has ended.
          when (val tag = reader.nextTag()) {
            1 -> uid = ProtoAdapter.UINT32.decode(reader)
            2 -> time = ProtoAdapter.UINT32.decode(reader)
            3 -> mute = ProtoAdapter.BOOL.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return PMuteQueue(
          uid = uid,
          time = time,
          mute = mute,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // No field is marked sensitive, so only the unknown bytes are removed and uid, time and mute
      // stay as they are.
      override fun redact(value: PMuteQueue): PMuteQueue = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
