package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Asks for the online users of channel [sid] whose name matches [name].
 */
class FuzzyQueryOnlineUserReq(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val sid: String = "",
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FuzzyQueryOnlineUserReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FuzzyQueryOnlineUserReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """name=${sanitize(name)}"""
    return result.joinToString(prefix = "FuzzyQueryOnlineUserReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    name: String = this.name,
    unknownFields: ByteString = this.unknownFields
  ): FuzzyQueryOnlineUserReq = FuzzyQueryOnlineUserReq(sid, name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FuzzyQueryOnlineUserReq> = object : ProtoAdapter<FuzzyQueryOnlineUserReq>(
        FieldEncoding.LENGTH_DELIMITED,
        FuzzyQueryOnlineUserReq::class,
        "type.googleapis.com/com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserReq",
        Syntax.PROTO_3,
        null
    ) {
      override fun encodedSize(value: FuzzyQueryOnlineUserReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FuzzyQueryOnlineUserReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FuzzyQueryOnlineUserReq {
        var sid: String = ""
        var name: String = ""
        val readToken = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FuzzyQueryOnlineUserReq(sid, name, reader.endMessageAndGetUnknownFields(readToken))
      }

      override fun redact(value: FuzzyQueryOnlineUserReq): FuzzyQueryOnlineUserReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
