/*
 * Holds the reply to a request for supported definitions: a nested base response, a list of start
 * definition entries, two int32 settings and a default player definition key. Wire's proto3
 * encoding converts it to and from bytes. Instances are immutable; copy builds a changed one.
 * ADAPTER does all the I/O. decode walks the tags into locals and then calls the constructor.
 * encode writes the set fields in tag order and then replays the unknown bytes. encodedSize must
 * agree with encode byte for byte.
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
import okio.ByteString

/**
 * 获取支持的清晰度列表响应
 */
public class GetPublishDefinitionResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val baseResp: BaseResp? = null,
  startDefinitionInfo: List<StartDefinitionInfo> = emptyList(),
  /**
   *
   * 默认开播清晰度
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val defaultDefinition: Int = 0,
  /**
   *
   * 推流时使用的streamPlayType
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val streamPlayType: Int = 0,
  /**
   *
   * 默认清晰度
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val defaultPlayerDefinitionKey: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPublishDefinitionResp, Nothing>(ADAPTER, unknownFields) {
  /**
   *
   * 开播清晰度信息数组
   */
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.StartDefinitionInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The constructor argument is turned into an immutable list here, so later edits to the list the
   * caller passed cannot change this message. A null element makes immutableCopyOf throw with
   * startDefinitionInfo named in the error.
   */
  public val startDefinitionInfo: List<StartDefinitionInfo> =
      immutableCopyOf("startDefinitionInfo", startDefinitionInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder path is hidden from Kotlin and always throws; derive changed messages with copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPublishDefinitionResp) return false
    // Unknown fields count toward equality, so two replies that match on every known field but
    // carried different unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (startDefinitionInfo != other.startDefinitionInfo) return false
    if (defaultDefinition != other.defaultDefinition) return false
    if (streamPlayType != other.streamPlayType) return false
    if (defaultPlayerDefinitionKey != other.defaultPlayerDefinitionKey) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cache inherited from Message, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call. The fields are folded in with multiplier 37 in the
    // same set that equals compares.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + startDefinitionInfo.hashCode()
      result = result * 37 + defaultDefinition.hashCode()
      result = result * 37 + streamPlayType.hashCode()
      result = result * 37 + defaultPlayerDefinitionKey.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null baseResp and an empty list are left out, while the three scalars are always printed
    // even at their defaults. The key is passed through sanitize first.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (startDefinitionInfo.isNotEmpty()) result +=
        """startDefinitionInfo=$startDefinitionInfo"""
    result += """defaultDefinition=$defaultDefinition"""
    result += """streamPlayType=$streamPlayType"""
    result += """defaultPlayerDefinitionKey=${sanitize(defaultPlayerDefinitionKey)}"""
    return result.joinToString(prefix = "GetPublishDefinitionResp{", separator = ", ", postfix =
        "}")
  }

  /**
   * Each parameter defaults to the current value, so naming only the fields to change keeps the
   * rest. The list goes through immutableCopyOf again in the constructor.
   */
  public fun copy(
    baseResp: BaseResp? = this.baseResp,
    startDefinitionInfo: List<StartDefinitionInfo> = this.startDefinitionInfo,
    defaultDefinition: Int = this.defaultDefinition,
    streamPlayType: Int = this.streamPlayType,
    defaultPlayerDefinitionKey: String = this.defaultPlayerDefinitionKey,
    unknownFields: ByteString = this.unknownFields
  ): GetPublishDefinitionResp = GetPublishDefinitionResp(baseResp, startDefinitionInfo,
      defaultDefinition, streamPlayType, defaultPlayerDefinitionKey, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetPublishDefinitionResp> = object :
        ProtoAdapter<GetPublishDefinitionResp>(
      FieldEncoding.LENGTH_DELIMITED,
      GetPublishDefinitionResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetPublishDefinitionResp",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: GetPublishDefinitionResp): Int {
        var size = value.unknownFields.size
        // Null, zero and the empty key are proto3 defaults and are not written, so each check here
        // must mirror one in encode. For example, defaultDefinition = 2 adds 2 bytes: one key byte
        // for tag 3 and one varint byte. A key of "abc" adds 5 bytes: key, length and three
        // characters. A negative int32 costs a 10-byte varint plus its key.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // The repeated adapter sizes every element as its own tag-2 record, so an empty list adds
        // nothing.
        size += StartDefinitionInfo.ADAPTER.asRepeated().encodedSizeWithTag(2,
            value.startDefinitionInfo)
        if (value.defaultDefinition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.defaultDefinition)
        if (value.streamPlayType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.streamPlayType)
        if (value.defaultPlayerDefinitionKey != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.defaultPlayerDefinitionKey)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetPublishDefinitionResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        StartDefinitionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.startDefinitionInfo)
        if (value.defaultDefinition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.defaultDefinition)
        if (value.streamPlayType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.streamPlayType)
        if (value.defaultPlayerDefinitionKey != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.defaultPlayerDefinitionKey)
        // Unknown bytes captured by decode are appended after the known fields, which keeps tags
        // this class does not model when a decoded message is re-encoded.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetPublishDefinitionResp {
        var baseResp: BaseResp? = null
        val startDefinitionInfo = mutableListOf<StartDefinitionInfo>()
        var defaultDefinition = 0
        var streamPlayType = 0
        var defaultPlayerDefinitionKey = ""
        // forEachTag reads to the end of the message and returns the bytes of every tag sent to
        // readUnknownField. A repeated scalar tag keeps its last value, and a second tag 1
        // replaces baseResp rather than merging into it. Each tag-2 record appends one element in
        // wire order.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            2 -> startDefinitionInfo.add(StartDefinitionInfo.ADAPTER.decode(reader))
            3 -> defaultDefinition = ProtoAdapter.INT32.decode(reader)
            4 -> streamPlayType = ProtoAdapter.INT32.decode(reader)
            5 -> defaultPlayerDefinitionKey = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags absent from the input leave the defaults set above, which match the constructor
        // defaults, so an empty input yields a default reply.
        return GetPublishDefinitionResp(
          baseResp = baseResp,
          startDefinitionInfo = startDefinitionInfo,
          defaultDefinition = defaultDefinition,
          streamPlayType = streamPlayType,
          defaultPlayerDefinitionKey = defaultPlayerDefinitionKey,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into baseResp and every list element and drops the unknown bytes. The
      // scalar fields carry no redaction mark and are kept as they are.
      override fun redact(value: GetPublishDefinitionResp): GetPublishDefinitionResp = value.copy(
        baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
        startDefinitionInfo = value.startDefinitionInfo.redactElements(StartDefinitionInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version used when the message goes through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
