/*
 * Holds a request with sid, password, token, a forceExitLastChannel flag and an extend string, and
 * turns it into protobuf bytes and back through ADAPTER in the companion. Each field is written
 * only when it differs from its default ("" or false), and the decoder fills in those defaults for
 * any tag that is absent. Tags the decoder does not know are kept as raw bytes and written back
 * after the known fields. Equality and hashing cover all five fields plus the unknown bytes, while
 * copy is the way to derive a changed request.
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
import okio.ByteString

public class EnterChannelReq(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val sid: String = "",
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val password: String = "",
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val token: String = "",
    @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
    ) val forceExitLastChannel: Boolean = false,
    @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    ) val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnterChannelReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * This method is hidden from Kotlin callers and always throws, because this class has no
   * builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnterChannelReq) return false
    // Unknown fields count too, so a request decoded with extra tags never equals one built
    // without them.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (password != other.password) return false
    if (token != other.token) return false
    if (forceExitLastChannel != other.forceExitLastChannel) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in super.hashCode. A true result of 0 cannot be cached
    // and is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + password.hashCode()
      result = result * 37 + token.hashCode()
      result = result * 37 + forceExitLastChannel.hashCode()
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Every field is printed, with the string fields passed through sanitize first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """password=${sanitize(password)}"""
    result += """token=${sanitize(token)}"""
    result += """forceExitLastChannel=$forceExitLastChannel"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "EnterChannelReq{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including the unknown bytes.
   */
  fun copy(
    sid: String = this.sid,
    password: String = this.password,
    token: String = this.token,
    forceExitLastChannel: Boolean = this.forceExitLastChannel,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): EnterChannelReq = EnterChannelReq(sid, password, token, forceExitLastChannel, extend,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EnterChannelReq> = object : ProtoAdapter<EnterChannelReq>(
        FieldEncoding.LENGTH_DELIMITED, 
        EnterChannelReq::class, 
        "type.googleapis.com/com.yy.lpfm2.clientproto.EnterChannelReq", 
        Syntax.PROTO_3, 
        null
    ) {
      // Must skip the same default values as encode does, because the sum serves as this message's
      // length. For example, sid "ab" plus forceExitLastChannel true gives 4 + 2 = 6 bytes.
      override fun encodedSize(value: EnterChannelReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.password)
        if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token)
        // A false flag is never sent. Receivers read the missing tag back as false.
        if (value.forceExitLastChannel != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(4, value.forceExitLastChannel)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
        return size
      }

      // Known fields go out in tag order from 1 to 5, and each is left out when it holds its
      // default.
      override fun encode(writer: ProtoWriter, value: EnterChannelReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token)
        if (value.forceExitLastChannel != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.forceExitLastChannel)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
        // Writing the kept unknown bytes last lets a request pass through with fields that this
        // class does not define.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): EnterChannelReq {
        var sid: String = ""
        var password: String = ""
        var token: String = ""
        var forceExitLastChannel: Boolean = false
        var extend: String = ""
        val readToken = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // The loop ends only when nextTag signals the end of this message with -1.
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the later value replaces the earlier one.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            3 -> token = ProtoAdapter.STRING.decode(reader)
            4 -> forceExitLastChannel = ProtoAdapter.BOOL.decode(reader)
            5 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Returns the raw bytes of every tag that went to readUnknownField, for storage in the new
        // instance.
        val unknownFields = reader.endMessageAndGetUnknownFields(readToken)
        return EnterChannelReq(
          sid = sid,
          password = password,
          token = token,
          forceExitLastChannel = forceExitLastChannel,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared. sid, password, token, the flag and extend stay as they
      // are in the redacted copy.
      override fun redact(value: EnterChannelReq): EnterChannelReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version of this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
