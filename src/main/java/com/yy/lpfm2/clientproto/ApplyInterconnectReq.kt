/*
 * Holds a proto3 request carrying sid, appliedUid, interconnectBzType, an ApplyOpType opType and
 * an extend string, and its companion ADAPTER reads and writes it in the wire format. Fields equal
 * to their defaults (empty string, zero, AOT_APPLY) are neither sized nor written, so after
 * decoding a default cannot be told apart from an absent field. encodedSize and encode test
 * identical conditions with identical tags, which keeps a length prefix consistent with the
 * written bytes. decode mirrors them and keeps enum numbers it cannot map as unknown fields, so
 * re-encoding preserves them.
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

class ApplyInterconnectReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val appliedUid: Long = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.yy.lpfm2.clientproto.ApplyOpType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val opType: ApplyOpType = ApplyOpType.AOT_APPLY,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyInterconnectReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplyInterconnectReq) return false
    // Equality requires byte-identical unrecognised data as well as equal declared fields.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (appliedUid != other.appliedUid) return false
    if (interconnectBzType != other.interconnectBzType) return false
    if (opType != other.opType) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the result, and 0 doubles as "not computed", so a hash of exactly 0 is
    // recomputed on each call. Fields are combined in declaration order with multiplier 37.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + appliedUid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + opType.hashCode()
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed, defaults included, and both strings pass through sanitize.
    result += """sid=${sanitize(sid)}"""
    result += """appliedUid=$appliedUid"""
    result += """interconnectBzType=$interconnectBzType"""
    result += """opType=$opType"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "ApplyInterconnectReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApplyInterconnectReq> = object : ProtoAdapter<ApplyInterconnectReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplyInterconnectReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.ApplyInterconnectReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: ApplyInterconnectReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // INT64 writes a negative value as a 10-byte varint. So appliedUid -1 adds 11 bytes (1 key
        // plus 10), while appliedUid 5 adds 2.
        if (value.appliedUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.appliedUid)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.interconnectBzType)
        // AOT_APPLY is the default and adds nothing. Any other constant is sized by
        // ApplyOpType.ADAPTER under tag 4.
        if (value.opType != ApplyOpType.AOT_APPLY) size += ApplyOpType.ADAPTER.encodedSizeWithTag(4, value.opType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ApplyInterconnectReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.appliedUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.appliedUid)
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.interconnectBzType)
        if (value.opType != ApplyOpType.AOT_APPLY) ApplyOpType.ADAPTER.encodeWithTag(writer, 4, value.opType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
        // Unknown fields are appended after all declared ones, so they survive a round trip,
        // though not in their original position.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ApplyInterconnectReq {
        var sid: String = ""
        var appliedUid: Long = 0L
        var interconnectBzType: Int = 0
        var opType: ApplyOpType = ApplyOpType.AOT_APPLY
        var extend: String = ""
        // A duplicated tag keeps its last value, and tags not listed are gathered into the
        // returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> appliedUid = ProtoAdapter.INT64.decode(reader)
            3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            // A number with no matching constant leaves opType at AOT_APPLY and stores the raw
            // number as a VARINT unknown field under tag 4. A value of 99, for example, is written
            // back out on encode rather than lost.
            4 -> try {
              opType = ApplyOpType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplyInterconnectReq(
          sid = sid,
          appliedUid = appliedUid,
          interconnectBzType = interconnectBzType,
          opType = opType,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // Every declared field is copied unchanged, and only the unknown fields are dropped.
      override fun redact(value: ApplyInterconnectReq): ApplyInterconnectReq = ApplyInterconnectReq(
          sid = value.sid,
          appliedUid = value.appliedUid,
          interconnectBzType = value.interconnectBzType,
          opType = value.opType,
          extend = value.extend,
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
