/*
 * An immutable proto3 request message for starting a live session, with nine scalar and enum
 * fields and a companion ADAPTER that converts it to and from the protobuf wire format. Encoding
 * skips any field that holds its default, and decoding starts each field at that same default, so
 * an absent field and a default field read back alike. Unrecognised tags, and enum numbers with no
 * matching constant, are kept as unknown field bytes. These bytes are written back on encode and
 * take part in equality. Instances are changed only through copy, which builds a new object.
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
import com.yy.lpfm2.common.MediaType
import com.yy.lpfm2.common.PublishType
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * OMIT_IDENTITY means a field equal to its default ("", 0, false, MT_AV or PT_COMMON) is left out
 * of the encoded bytes. A receiver therefore cannot tell an explicit default from a missing field.
 */
class StartLiveReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val title: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uploadCoverUrl: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mediaType: MediaType = MediaType.MT_AV,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveAuthToken: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val forceEndExistLive: Boolean = false,
  @field:WireField(
    tag = 9,
    adapter = "com.yy.lpfm2.common.PublishType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val publishType: PublishType = PublishType.PT_COMMON,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StartLiveReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Always throws, and is hidden from Kotlin callers, so copy is the only way to derive a changed
  // message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartLiveReq) return false
    // Unknown fields count toward equality, so two messages with identical declared fields but
    // different preserved extra bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (title != other.title) return false
    if (uploadCoverUrl != other.uploadCoverUrl) return false
    if (liveBzType != other.liveBzType) return false
    if (mediaType != other.mediaType) return false
    if (extend != other.extend) return false
    if (liveAuthToken != other.liveAuthToken) return false
    if (forceEndExistLive != other.forceEndExistLive) return false
    if (publishType != other.publishType) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class because the message is immutable. A stored 0 means not
    // computed yet, so a message whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // Each field folds in as result * 37 + fieldHash, in declaration order, with Int overflow
    // simply wrapping.
    result = result * 37 + sid.hashCode()
    result = result * 37 + title.hashCode()
    result = result * 37 + uploadCoverUrl.hashCode()
    result = result * 37 + liveBzType.hashCode()
    result = result * 37 + mediaType.hashCode()
    result = result * 37 + extend.hashCode()
    result = result * 37 + liveAuthToken.hashCode()
    result = result * 37 + forceEndExistLive.hashCode()
    result = result * 37 + publishType.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before printing, while numbers, booleans and enums are
    // printed directly.
    result += """sid=${sanitize(sid)}"""
    result += """title=${sanitize(title)}"""
    result += """uploadCoverUrl=${sanitize(uploadCoverUrl)}"""
    result += """liveBzType=$liveBzType"""
    result += """mediaType=$mediaType"""
    result += """extend=${sanitize(extend)}"""
    result += """liveAuthToken=${sanitize(liveAuthToken)}"""
    result += """forceEndExistLive=$forceEndExistLive"""
    result += """publishType=$publishType"""
    return result.joinToString(prefix = "StartLiveReq{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value, including unknownFields, so a copy still
  // carries the bytes preserved from decoding.
  fun copy(
    sid: String = this.sid,
    title: String = this.title,
    uploadCoverUrl: String = this.uploadCoverUrl,
    liveBzType: Int = this.liveBzType,
    mediaType: MediaType = this.mediaType,
    extend: String = this.extend,
    liveAuthToken: String = this.liveAuthToken,
    forceEndExistLive: Boolean = this.forceEndExistLive,
    publishType: PublishType = this.publishType,
    unknownFields: ByteString = this.unknownFields
  ): StartLiveReq = StartLiveReq(sid, title, uploadCoverUrl, liveBzType, mediaType, extend,
      liveAuthToken, forceEndExistLive, publishType, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StartLiveReq> = object : ProtoAdapter<StartLiveReq>(
      FieldEncoding.LENGTH_DELIMITED,
      StartLiveReq::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.StartLiveReq",
      Syntax.PROTO_3,
      null
    ) {
      // Must apply exactly the same skip conditions as encode, since callers use this size for
      // length prefixes. For example, sid "ab" adds 4 bytes: one tag byte, one length byte and two
      // data bytes.
      override fun encodedSize(value: StartLiveReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        if (value.uploadCoverUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uploadCoverUrl)
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(5, value.mediaType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend)
        if (value.liveAuthToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.liveAuthToken)
        // A boolean is only counted when true, adding 2 bytes (tag plus a one-byte varint).
        if (value.forceEndExistLive) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.forceEndExistLive)
        if (value.publishType != PublishType.PT_COMMON) size += PublishType.ADAPTER.encodedSizeWithTag(9,
                value.publishType)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StartLiveReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.uploadCoverUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uploadCoverUrl)
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.liveBzType)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 5, value.mediaType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend)
        if (value.liveAuthToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.liveAuthToken)
        if (value.forceEndExistLive) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.forceEndExistLive)
        if (value.publishType != PublishType.PT_COMMON) PublishType.ADAPTER.encodeWithTag(writer, 9,
            value.publishType)
        // Preserved unknown bytes are appended after all declared fields, so a decode followed by
        // an encode keeps data this class does not model.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StartLiveReq {
        // Locals start at the proto3 defaults, so any field absent from the input ends up at the
        // same value encode would have omitted.
        var sid: String = ""
        var title: String = ""
        var uploadCoverUrl: String = ""
        var liveBzType: Int = 0
        var mediaType: MediaType = MediaType.MT_AV
        var extend: String = ""
        var liveAuthToken: String = ""
        var forceEndExistLive: Boolean = false
        var publishType: PublishType = PublishType.PT_COMMON
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close
        // this message and collect its unknown bytes.
        val token = reader.beginMessage()
        while (true) {
	  // nextTag returns -1 at the end of this message's bytes, which ends the loop.
	  val tag = reader.nextTag()
	  when (tag) {
	    -1 -> break
	    // A tag seen more than once simply overwrites the earlier value, so the last occurrence
	    // wins.
	    1 -> sid = ProtoAdapter.STRING.decode(reader)
	    2 -> title = ProtoAdapter.STRING.decode(reader)
	    3 -> uploadCoverUrl = ProtoAdapter.STRING.decode(reader)
	    4 -> liveBzType = ProtoAdapter.INT32.decode(reader)
	    // When the number has no MediaType constant, it is stored as an unknown varint under tag
	    // 5. mediaType then keeps its previous value, MT_AV unless an earlier tag 5 set it.
	    5 -> try {
              mediaType = MediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
	    6 -> extend = ProtoAdapter.STRING.decode(reader)
	    7 -> liveAuthToken = ProtoAdapter.STRING.decode(reader)
	    8 -> forceEndExistLive = ProtoAdapter.BOOL.decode(reader)
	    // Same handling as tag 5: an unrecognised PublishType number is kept as unknown data, and
	    // publishType keeps its previous value.
	    9 -> try {
              publishType = PublishType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
	    else -> reader.readUnknownField(tag)
	  }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return StartLiveReq(
          sid = sid,
          title = title,
          uploadCoverUrl = uploadCoverUrl,
          liveBzType = liveBzType,
          mediaType = mediaType,
          extend = extend,
          liveAuthToken = liveAuthToken,
          forceEndExistLive = forceEndExistLive,
          publishType = publishType,
          unknownFields = unknownFields
        )
      }
      // Returns a copy with only the unknown bytes dropped. Every declared field is kept as it is.
      override fun redact(value: StartLiveReq): StartLiveReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
