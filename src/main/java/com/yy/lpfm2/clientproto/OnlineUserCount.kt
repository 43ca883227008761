/*
 * Models an online-user tally, with a total count and an anonymous count, as an immutable proto3
 * message, and pairs it with a Wire adapter that converts it to and from the wire format. Encoding
 * goes through ADAPTER: encodedSize and encode both skip fields equal to zero and then append any
 * preserved unknown bytes. Decode starts from zero defaults and overwrites them from whichever
 * tags appear. Unknown tags read during decode are kept in unknownFields, so they survive a
 * decode-then-encode round trip, and they take part in equality and hashing.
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
 * 在线用户人数
 */
public class OnlineUserCount(
  /**
   * 总用户数量
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val totalUserCount: Int = 0,
  /**
   * 匿名用户数量
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val anonymousUserCount: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OnlineUserCount, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are not offered: the method is hidden from Kotlin callers and throws if reached, so
   * use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }

    if (other !is OnlineUserCount) {
      return false
    }

    // Unknown bytes are compared first, so two messages with equal counts but different preserved
    // unknown fields are not equal.
    if (unknownFields != other.unknownFields) {
      return false
    }

    if (totalUserCount != other.totalUserCount) {
      return false
    }

    if (anonymousUserCount != other.anonymousUserCount) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // The cached hash lives in Message's hashCode field, where 0 means not yet computed; a message
    // whose hash really works out to 0 is recomputed on every call.
    var result = hashCode

    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + totalUserCount.hashCode()
      result = result * 37 + anonymousUserCount.hashCode()
      hashCode = result
    }

    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """totalUserCount=$totalUserCount"""
    result += """anonymousUserCount=$anonymousUserCount"""
    return result.joinToString(prefix = "OnlineUserCount{", separator = ", ", postfix = "}")
  }

  public fun copy(
    totalUserCount: Int = this.totalUserCount,
    anonymousUserCount: Int = this.anonymousUserCount,
    unknownFields: ByteString = this.unknownFields
  ): OnlineUserCount = OnlineUserCount(totalUserCount, anonymousUserCount, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OnlineUserCount> = object : ProtoAdapter<OnlineUserCount>(
      FieldEncoding.LENGTH_DELIMITED, 
      OnlineUserCount::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.OnlineUserCount", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: OnlineUserCount): Int {
        var size = value.unknownFields.size
        // A zero count writes nothing under proto3 identity omission; for example, totalUserCount
        // 5 adds 2 bytes (one tag byte and one varint byte), while anonymousUserCount 0 adds none,
        // giving 2 plus the unknown bytes.
        if (value.totalUserCount != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.totalUserCount)
        }
        if (value.anonymousUserCount != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.anonymousUserCount)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: OnlineUserCount) {
        if (value.totalUserCount != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.totalUserCount)
        }
        if (value.anonymousUserCount != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.anonymousUserCount)
        }
        // Unknown bytes go last, after the known fields; encodedSize counts them too, so the two
        // methods must stay in step.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): OnlineUserCount {
        var totalUserCount: Int = 0
        var anonymousUserCount: Int = 0
        val token = reader.beginMessage()
        while (true) {
          // A tag of -1 marks the end of the message; if a known tag repeats, the last value read
          // wins.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> totalUserCount = ProtoAdapter.INT32.decode(reader)
            2 -> anonymousUserCount = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OnlineUserCount(
          totalUserCount = totalUserCount,
          anonymousUserCount = anonymousUserCount,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Only the unknown bytes are dropped; both counts are kept unchanged.
      override fun redact(value: OnlineUserCount): OnlineUserCount = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
