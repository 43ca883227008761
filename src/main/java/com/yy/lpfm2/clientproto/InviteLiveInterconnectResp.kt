/*
 * Immutable proto3 message for the invite-interconnect response: an optional BaseResp, a wait in
 * seconds, and three strings, plus any unrecognized wire bytes kept in unknownFields. The
 * companion ADAPTER reads tags into locals in decode() and builds an instance, while encode()
 * writes only the fields that differ from their defaults and then the unknown bytes. encodedSize()
 * must skip the same fields encode() skips. equals, hashCode and copy cover all five fields and
 * unknownFields.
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

/**
 * 邀请连麦响应
 */
public class InviteLiveInterconnectResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val waitSeconds: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val extend: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val connectId: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val inviterSid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InviteLiveInterconnectResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; callers change fields through copy() instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InviteLiveInterconnectResp) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (waitSeconds != other.waitSeconds) return false
    if (extend != other.extend) return false
    if (connectId != other.connectId) return false
    if (inviterSid != other.inviterSid) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a hash that really
    // works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field; a null baseResp contributes 0.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + waitSeconds.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + connectId.hashCode()
      result = result * 37 + inviterSid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp is left out entirely, while the string fields always appear, passed through
    // sanitize.
    if (baseResp != null) result += """baseResp=$baseResp"""
    result += """waitSeconds=$waitSeconds"""
    result += """extend=${sanitize(extend)}"""
    result += """connectId=${sanitize(connectId)}"""
    result += """inviterSid=${sanitize(inviterSid)}"""
    return result.joinToString(prefix = "InviteLiveInterconnectResp{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, so copy(waitSeconds = 5) keeps the other fields
   * and the unknown bytes unchanged.
   */
  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    waitSeconds: Int = this.waitSeconds,
    extend: String = this.extend,
    connectId: String = this.connectId,
    inviterSid: String = this.inviterSid,
    unknownFields: ByteString = this.unknownFields
  ): InviteLiveInterconnectResp = InviteLiveInterconnectResp(baseResp, waitSeconds, extend, connectId,
      inviterSid, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a plain static field, which is the form the WireField adapter
    // strings point to.
    @JvmField
    public val ADAPTER: ProtoAdapter<InviteLiveInterconnectResp> = object :
        ProtoAdapter<InviteLiveInterconnectResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      InviteLiveInterconnectResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.InviteLiveInterconnectResp", 
      Syntax.PROTO_3, 
      null
    ) {
      // This mirrors encode() exactly. With waitSeconds = 0 and every string empty, the size is
      // just the unknown bytes plus the tagged baseResp if it is present.
      public override fun encodedSize(`value`: InviteLiveInterconnectResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size +=
            BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        if (value.waitSeconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.waitSeconds)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
        if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.connectId)
        if (value.inviterSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.inviterSid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: InviteLiveInterconnectResp) {
        // Zero and empty-string values are not written, and decode() restores the same defaults
        // when a tag is absent, so such values round-trip unchanged.
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        if (value.waitSeconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.waitSeconds)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
        if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.connectId)
        if (value.inviterSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.inviterSid)
        // Unrecognized fields go after the known ones, so data from a newer schema survives a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): InviteLiveInterconnectResp {
        var baseResp: BaseResp? = null
        var waitSeconds: Int = 0
        var extend: String = ""
        var connectId: String = ""
        var inviterSid: String = ""
        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
        // close this message's scope.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 at the end of this message, which stops the loop.
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the later value replaces the earlier one, including
            // for baseResp.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> waitSeconds = ProtoAdapter.INT32.decode(reader)
            3 -> extend = ProtoAdapter.STRING.decode(reader)
            4 -> connectId = ProtoAdapter.STRING.decode(reader)
            5 -> inviterSid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return InviteLiveInterconnectResp(
          baseResp = baseResp,
          waitSeconds = waitSeconds,
          extend = extend,
          connectId = connectId,
          inviterSid = inviterSid,
          unknownFields = unknownFields
        )
      }
      // Only baseResp is redacted, through its own adapter. The string and integer fields are kept
      // as they are, and the unknown bytes are dropped.
      override fun redact(value: InviteLiveInterconnectResp): InviteLiveInterconnectResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
