/*
 * Carries a request to start streams as an immutable proto3 message: two text ids, two integer
 * type codes and a repeated list of StartStreamInfo entries. The companion's Wire adapter reads
 * the message from bytes by collecting fields tag by tag. It writes the message back with
 * encodedSize and encode, which must count and emit the same bytes. Unrecognised tags are kept in
 * unknownFields and written back after the known fields. redact strips them and redacts each list
 * entry through StartStreamInfo's own adapter.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Scalar fields default to empty or 0, the same values the adapter omits when writing, so after a
 * round trip 0 and absent cannot be told apart.
 */
class StartStreamReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val seqId: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  startStreamInfo: List<StartStreamInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StartStreamReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 5,
      adapter = "com.yy.lpfm2.clientproto.StartStreamInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  /**
   * The list arrives as a plain constructor parameter so that it can be stored through
   * immutableCopyOf, leaving the message with an immutable list.
   */
  val startStreamInfo: List<StartStreamInfo> = immutableCopyOf("startStreamInfo", startStreamInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin, which uses copy instead; calling it throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartStreamReq) return false
    // List equality checks element by element in order, so the same infos in a different order
    // make two requests unequal; unknown bytes are compared as well.
    return unknownFields == other.unknownFields
        && seqId == other.seqId
        && sid == other.sid
        && liveBzType == other.liveBzType
        && interconnectBzType == other.interconnectBzType
        && startStreamInfo == other.startStreamInfo
  }

  override fun hashCode(): Int {
    // The inherited hashCode field holds the result once computed, with 0 meaning not computed
    // yet, so a true hash of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + seqId.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      result = result * 37 + startStreamInfo.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """seqId=${sanitize(seqId)}"""
    result += """sid=${sanitize(sid)}"""
    result += """liveBzType=$liveBzType"""
    result += """interconnectBzType=$interconnectBzType"""
    // An empty startStreamInfo is left out of the text, but seqId, sid and both type codes always
    // appear, including empty and 0 values.
    if (startStreamInfo.isNotEmpty()) result += """startStreamInfo=$startStreamInfo"""
    return result.joinToString(prefix = "StartStreamReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    seqId: String = this.seqId,
    sid: String = this.sid,
    liveBzType: Int = this.liveBzType,
    interconnectBzType: Int = this.interconnectBzType,
    startStreamInfo: List<StartStreamInfo> = this.startStreamInfo,
    unknownFields: ByteString = this.unknownFields
  ): StartStreamReq = StartStreamReq(seqId, sid, liveBzType, interconnectBzType, startStreamInfo, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<StartStreamReq> = object : ProtoAdapter<StartStreamReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      StartStreamReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.StartStreamReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(req: StartStreamReq): Int {
        // Sizes must agree exactly with what encode writes. Example: liveBzType = 1 costs 2 bytes
        // (one tag byte and a one-byte varint), while liveBzType = -1 costs 11, since a negative
        // INT32 is written as a 10-byte varint.
        var size = req.unknownFields.size
        if (req.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, req.seqId)
        if (req.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, req.sid)
        if (req.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, req.liveBzType)
        if (req.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, req.interconnectBzType)
        // The repeated adapter counts a tag, a length and a body for each entry and nothing for an
        // empty list, so no empty check is needed here.
        size += StartStreamInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, req.startStreamInfo)
        return size
      }

      override fun encode(writer: ProtoWriter, req: StartStreamReq) {
        if (req.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, req.seqId)
        if (req.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, req.sid)
        if (req.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, req.liveBzType)
        if (req.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, req.interconnectBzType)
        // Each entry is written as its own tag-5 record in list order, and decode appends them
        // back in the order read, so order survives a round trip.
        StartStreamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, req.startStreamInfo)
        writer.writeBytes(req.unknownFields)
      }

      override fun decode(reader: ProtoReader): StartStreamReq {
        var seqId: String = ""
        var sid: String = ""
        var liveBzType: Int = 0
        var interconnectBzType: Int = 0
        // Scalars start at their proto3 defaults, so tags missing from the input leave them empty
        // or 0. The mutable list grows with each tag 5 and is made immutable by the constructor.
        val startStreamInfo = mutableListOf<StartStreamInfo>()
        val token = reader.beginMessage()
        while (true) {
          // -1 marks the end of the message. For tags 1 to 4, a later occurrence overwrites an
          // earlier one, while tag 5 accumulates entries. Any other tag goes to readUnknownField.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> seqId = ProtoAdapter.STRING.decode(reader)
            2 -> sid = ProtoAdapter.STRING.decode(reader)
            3 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            4 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            5 -> startStreamInfo.add(StartStreamInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields runs only after the loop has consumed every tag, and it
        // pairs with the token returned by beginMessage.
        return StartStreamReq(
          seqId = seqId,
          sid = sid,
          liveBzType = liveBzType,
          interconnectBzType = interconnectBzType,
          startStreamInfo = startStreamInfo,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Each list entry is redacted by StartStreamInfo.ADAPTER. seqId, sid and the type codes are
      // kept as they are, and unknown bytes are cleared.
      override fun redact(req: StartStreamReq): StartStreamReq = req.copy(
        startStreamInfo = req.startStreamInfo.redactElements(StartStreamInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
