/*
 * Models a proto3 response header: a numeric code with its message, a 64-bit timestamp, and a
 * second code and text pair in bzCode and bzMessage. The companion ADAPTER serialises it with
 * Wire. encodedSize and encode apply the same skip-if-default tests, so the size they report
 * matches the bytes written. decode starts every field at its proto3 default and overwrites the
 * fields it finds. Instances are immutable, and copy is the way to produce a variant.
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
import okio.ByteString

class BaseResp(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val code: Int = 0,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val message: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  /**
   * 业务错误码
   */
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  val bzCode: Int = 0,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val bzMessage: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BaseResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; Kotlin code should use copy instead of a builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseResp) return false
    // unknownFields are compared first, then every declared field. Two responses differing only in
    // unrecognised bytes are therefore unequal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (message != other.message) return false
    if (timestamp != other.timestamp) return false
    if (bzCode != other.bzCode) return false
    if (bzMessage != other.bzMessage) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The hash is computed lazily and cached in the inherited hashCode field, with 37 as the
    // multiplier for each field in declaration order; a result of exactly 0 is never cached.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + bzCode.hashCode()
      result = result * 37 + bzMessage.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    // Both string fields pass through sanitize before being joined into the text, while the
    // numeric fields are printed as they are.
    result += """message=${sanitize(message)}"""
    result += """timestamp=$timestamp"""
    result += """bzCode=$bzCode"""
    result += """bzMessage=${sanitize(bzMessage)}"""
    return result.joinToString(prefix = "BaseResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    code: Int = this.code,
    message: String = this.message,
    timestamp: Long = this.timestamp,
    bzCode: Int = this.bzCode,
    bzMessage: String = this.bzMessage,
    unknownFields: ByteString = this.unknownFields
  ): BaseResp = BaseResp(code, message, timestamp, bzCode, bzMessage, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseResp> = object : ProtoAdapter<BaseResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      BaseResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.BaseResp", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: BaseResp): Int {
        var size = value.unknownFields.size
        // Example: code = 1 costs 2 bytes (one tag byte and one varint byte), while code = 0 adds
        // nothing, matching the skip in encode.
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
        // A zero timestamp is omitted. A negative one is written as a full varint of 10 bytes plus
        // its tag.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        if (value.bzCode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.bzCode)
        if (value.bzMessage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.bzMessage)
        return size
      }

      // The tests here must match encodedSize exactly; if a field were written under a different
      // condition, the reported size would disagree with the actual bytes.
      override fun encode(writer: ProtoWriter, value: BaseResp) {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        if (value.bzCode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.bzCode)
        if (value.bzMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bzMessage)
        // Unrecognised fields captured during decode are appended last, so they round-trip
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BaseResp {
        var code: Int = 0
        var message: String = ""
        var timestamp: Long = 0L
        var bzCode: Int = 0
        var bzMessage: String = ""
        // If a tag appears more than once, its last value wins. Tags missing from the input leave
        // the defaults set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            2 -> message = ProtoAdapter.STRING.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            4 -> bzCode = ProtoAdapter.INT32.decode(reader)
            5 -> bzMessage = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BaseResp(
          code = code,
          message = message,
          timestamp = timestamp,
          bzCode = bzCode,
          bzMessage = bzMessage,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared. code, message, timestamp, bzCode and bzMessage are all
      // kept, since none of them is marked for redaction.
      override fun redact(value: BaseResp): BaseResp = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id used when a message goes through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
