/*
 * Models a reply that holds an optional nested BaseResp and a free-form extend string, and
 * converts it to and from protobuf binary form through the ADAPTER companion object. Fields left
 * at their proto3 defaults (a null baseResp or an empty extend) are skipped on write and come back
 * as those defaults on read. Tags the reader does not recognize are kept in unknownFields, so a
 * decode followed by an encode keeps them. Instances are immutable, and changed values are made
 * with copy.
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
import okio.ByteString

@Suppress(
  "DEPRECATION",
  "REDUNDANT_PROJECTION"
)
/**
 * Calling the constructor with no arguments gives the all-default message, which encodes to zero
 * bytes when unknownFields is empty.
 */
public class EndLiveResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY
  )
  public val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EndLiveResp, Nothing>(ADAPTER, unknownFields) {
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
    if (other !is EndLiveResp) return false
    // Because unknownFields is compared, two messages with equal known fields are still unequal
    // when their unrecognized tags differ.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the message's hashCode field, and 0 means not yet computed, so a real
    // hash of 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + extend.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out of the text, but extend is always listed, even when empty.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "EndLiveResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): EndLiveResp = EndLiveResp(baseResp, extend, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EndLiveResp> = object : ProtoAdapter<EndLiveResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      EndLiveResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.EndLiveResp", 
      PROTO_3, 
      null
    ) {
      // This must apply the same skip conditions as encode. For example, an empty extend adds 0
      // here and writes nothing there, and any mismatch would break the length prefix written when
      // this message is nested.
      public override fun encodedSize(value: EndLiveResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: EndLiveResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
        // Unrecognized tags are written after the known fields, byte for byte as they were read.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): EndLiveResp {
        var baseResp: BaseResp? = null
        var extend: String = ""
        // Reads every tag in the payload. If a tag appears twice, the later value replaces the
        // earlier one, and the bytes collected by readUnknownField become the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EndLiveResp(
          baseResp = baseResp,
          extend = extend,
          unknownFields = unknownFields
        )
      }
      // Redaction passes the nested baseResp through its own redact, leaves extend unchanged and
      // drops unknownFields.
      override fun redact(value: EndLiveResp): EndLiveResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
