/*
 * Models a one-way end-of-live notification that carries an end type, uid, sid, extend text,
 * timestamp and publish type, and converts it to and from protobuf binary form through the ADAPTER
 * companion object. Each field is written only when it differs from its proto3 default (ELT_NONE,
 * 0, empty string, PT_COMMON). Decoding starts from those same defaults, so an omitted field and a
 * field at its default decode alike. Enum numbers with no matching constant are kept as unknown
 * fields and do not fail the decode, and encode writes all unknown fields back. Instances are
 * immutable and changed through copy.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.common.EndLiveType
import com.yy.lpfm2.common.PublishType
import okio.ByteString

@Suppress(
  "DEPRECATION",
  "REDUNDANT_PROJECTION"
)
/**
 * For example, EndLiveUnicast(uid = 42) encodes only tag 2, because every other field equals its
 * default.
 */
public class EndLiveUnicast(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.common.EndLiveType#ADAPTER",
    label = OMIT_IDENTITY
  )
  public val endLiveType: EndLiveType = EndLiveType.ELT_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  public val uid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  public val sid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  public val extend: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY
  )
  public val timestamp: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.common.PublishType#ADAPTER",
    label = OMIT_IDENTITY
  )
  public val publishType: PublishType = PublishType.PT_COMMON,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EndLiveUnicast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; Kotlin callers make changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EndLiveUnicast) return false
    // An enum number with no matching constant lands in unknownFields during decode. Two messages
    // that differ only in such a number therefore compare unequal, even though both show the
    // default enum value.
    if (unknownFields != other.unknownFields) return false
    if (endLiveType != other.endLiveType) return false
    if (uid != other.uid) return false
    if (sid != other.sid) return false
    if (extend != other.extend) return false
    if (timestamp != other.timestamp) return false
    if (publishType != other.publishType) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the message's hashCode field, with 0 meaning not yet computed. A real
    // hash of 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + endLiveType.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + publishType.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is listed, defaults included, and both strings pass through sanitize.
    result += """endLiveType=$endLiveType"""
    result += """uid=$uid"""
    result += """sid=${sanitize(sid)}"""
    result += """extend=${sanitize(extend)}"""
    result += """timestamp=$timestamp"""
    result += """publishType=$publishType"""
    return result.joinToString(prefix = "EndLiveUnicast{", separator = ", ", postfix = "}")
  }

  public fun copy(
    endLiveType: EndLiveType = this.endLiveType,
    uid: Long = this.uid,
    sid: String = this.sid,
    extend: String = this.extend,
    timestamp: Long = this.timestamp,
    publishType: PublishType = this.publishType,
    unknownFields: ByteString = this.unknownFields
  ): EndLiveUnicast = EndLiveUnicast(endLiveType, uid, sid, extend, timestamp, publishType,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EndLiveUnicast> = object : ProtoAdapter<EndLiveUnicast>(
      FieldEncoding.LENGTH_DELIMITED, 
      EndLiveUnicast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EndLiveUnicast", 
      PROTO_3, 
      null
    ) {
      // These conditions must match encode one for one, or the length prefix written for a nested
      // copy of this message would disagree with the bytes that follow it.
      public override fun encodedSize(value: EndLiveUnicast): Int {
        var size = value.unknownFields.size
        if (value.endLiveType != EndLiveType.ELT_NONE) size +=
            EndLiveType.ADAPTER.encodedSizeWithTag(1, value.endLiveType)
        // As a protobuf int64 varint, a negative uid always takes ten bytes, while small positive
        // values take one or two.
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        if (value.publishType != PublishType.PT_COMMON) size +=
            PublishType.ADAPTER.encodedSizeWithTag(6, value.publishType)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: EndLiveUnicast) {
        if (value.endLiveType != EndLiveType.ELT_NONE) EndLiveType.ADAPTER.encodeWithTag(writer, 1,
            value.endLiveType)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        if (value.publishType != PublishType.PT_COMMON) PublishType.ADAPTER.encodeWithTag(writer, 6,
            value.publishType)
        // Unknown fields are written last. This includes enum numbers that decode stored under tag
        // 1 or 6, so those numbers reach the output again.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): EndLiveUnicast {
        var endLiveType: EndLiveType = EndLiveType.ELT_NONE
        var uid: Long = 0L
        var sid: String = ""
        var extend: String = ""
        var timestamp: Long = 0L
        var publishType: PublishType = PublishType.PT_COMMON
        // Reads every tag. When a tag repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When the number read has no EndLiveType constant, endLiveType keeps its value from
            // before this tag (ELT_NONE unless tag 1 came earlier). The raw number is then saved
            // as a tag-1 varint unknown field, so re-encoding writes it back unchanged.
            1 -> try {
              endLiveType = EndLiveType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> sid = ProtoAdapter.STRING.decode(reader)
            4 -> extend = ProtoAdapter.STRING.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            // Same handling as tag 1. An unrecognized publish type number leaves publishType as it
            // was and is stored under tag 6.
            6 -> try {
              publishType = PublishType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return EndLiveUnicast(
          endLiveType = endLiveType,
          uid = uid,
          sid = sid,
          extend = extend,
          timestamp = timestamp,
          publishType = publishType,
          unknownFields = unknownFields
        )
      }
      // Only unknownFields is cleared, and uid, sid, extend and the other known fields are
      // returned unchanged.
      override fun redact(value: EndLiveUnicast): EndLiveUnicast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
