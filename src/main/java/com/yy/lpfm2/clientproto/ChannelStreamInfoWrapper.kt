/*
 * Immutable proto3 message that groups a source stream entry, a CDN stream entry, a list of stream
 * definitions, a packed list of line ids and a group stream entry, and keeps any unrecognised
 * fields as raw bytes. Instances are built directly or through copy, and all wire traffic goes
 * through the companion ADAPTER. encodedSize and encode write fields in tag order 1 to 5 and then
 * the retained unknown bytes, while decode reads tags until the message ends and rebuilds the
 * object. equals and hashCode include unknownFields, toString shows only present fields, and
 * redact returns a copy with nested messages redacted and unknown bytes dropped.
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
import kotlin.DeprecationLevel
import okio.ByteString

@Suppress("DEPRECATION", "SENSELESS_COMPARISON", "ImplicitThis", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
        "LiftReturnOrAssignment")

/**
 * The three single message fields default to null, which means absent, and with OMIT_IDENTITY a
 * null value is not written at all. The two list parameters are not stored as given but copied
 * into the properties below, so later changes to the caller's lists do not reach the message.
 */
public class ChannelStreamInfoWrapper(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.SourceStreamInfoWrapper#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sourceStreamInfoWrapper: SourceStreamInfoWrapper? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.CdnStreamInfoWrapper#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val cdnStreamInfoWrapper: CdnStreamInfoWrapper? = null,
  streamDefinitionInfo: List<StreamDefinitionInfo> = listOf(),
  lineId: List<Int> = listOf(),
  @field:WireField(
    tag = 5,
    declaredName = "GroupStreamInfoWrapper",
    adapter = "com.yy.lpfm2.clientproto.GroupStreamInfoWrapper#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val com_yy_lpfm2_clientproto_GroupStreamInfoWrapper: GroupStreamInfoWrapper? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelStreamInfoWrapper, Nothing>(ADAPTER, unknownFields) {
  /**
   * 清晰度列表
   */
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.clientproto.StreamDefinitionInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Holds an immutable copy of the constructor list, so the message can be shared without callers
   * mutating it. decode hands in a fresh mutable list that is copied here as well.
   */
  public val streamDefinitionInfo: List<StreamDefinitionInfo> =
      immutableCopyOf("streamDefinitionInfo", streamDefinitionInfo)

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  /**
   * Line ids are written as one packed, length-delimited block under tag 4. For example, [1, 2]
   * takes one tag byte, one length byte and one byte per value, 4 bytes in total.
   */
  public val lineId: List<Int> = immutableCopyOf("lineId", lineId)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin code has no builder for this message, and calling this always throws, so use copy to
   * derive changed instances.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  /**
   * Unknown fields are compared first, so two messages with equal known fields but different
   * retained unknown bytes are not equal. Lists compare element by element in order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelStreamInfoWrapper) return false
    if (unknownFields != other.unknownFields) return false
    if (sourceStreamInfoWrapper != other.sourceStreamInfoWrapper) return false
    if (cdnStreamInfoWrapper != other.cdnStreamInfoWrapper) return false
    if (streamDefinitionInfo != other.streamDefinitionInfo) return false
    if (lineId != other.lineId) return false
    if (com_yy_lpfm2_clientproto_GroupStreamInfoWrapper !=
        other.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper) return false
    return true
  }

  public override fun hashCode(): Int {
    // The value is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose computed hash happens to be 0 is recomputed on every call. Each field folds in
    // as result * 37 + its hash, and null contributes 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (sourceStreamInfoWrapper?.hashCode() ?: 0)
      result = result * 37 + (cdnStreamInfoWrapper?.hashCode() ?: 0)
      result = result * 37 + streamDefinitionInfo.hashCode()
      result = result * 37 + lineId.hashCode()
      result = result * 37 + (com_yy_lpfm2_clientproto_GroupStreamInfoWrapper?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Null and empty fields are left out, so a message holding only lineId [1, 2] prints as
    // ChannelStreamInfoWrapper{lineId=[1, 2]}.
    val result = mutableListOf<String>()
    if (sourceStreamInfoWrapper != null) result += """sourceStreamInfoWrapper=$sourceStreamInfoWrapper"""
    if (cdnStreamInfoWrapper != null) result += """cdnStreamInfoWrapper=$cdnStreamInfoWrapper"""
    if (streamDefinitionInfo.isNotEmpty()) result += """streamDefinitionInfo=$streamDefinitionInfo"""
    if (lineId.isNotEmpty()) result += """lineId=$lineId"""
    if (com_yy_lpfm2_clientproto_GroupStreamInfoWrapper != null) result += """com_yy_lpfm2_clientproto_GroupStreamInfoWrapper=$com_yy_lpfm2_clientproto_GroupStreamInfoWrapper"""
    return result.joinToString(prefix = "ChannelStreamInfoWrapper{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value, and the new instance copies the lists again
   * through the constructor.
   */
  public fun copy(
    sourceStreamInfoWrapper: SourceStreamInfoWrapper? = this.sourceStreamInfoWrapper,
    cdnStreamInfoWrapper: CdnStreamInfoWrapper? = this.cdnStreamInfoWrapper,
    streamDefinitionInfo: List<StreamDefinitionInfo> = this.streamDefinitionInfo,
    lineId: List<Int> = this.lineId,
    com_yy_lpfm2_clientproto_GroupStreamInfoWrapper: GroupStreamInfoWrapper? =
        this.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper,
    unknownFields: ByteString = this.unknownFields
  ): ChannelStreamInfoWrapper = ChannelStreamInfoWrapper(sourceStreamInfoWrapper,
      cdnStreamInfoWrapper, streamDefinitionInfo, lineId,
      com_yy_lpfm2_clientproto_GroupStreamInfoWrapper, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChannelStreamInfoWrapper> = object :
        ProtoAdapter<ChannelStreamInfoWrapper>(
      FieldEncoding.LENGTH_DELIMITED,
      ChannelStreamInfoWrapper::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelStreamInfoWrapper",
      Syntax.PROTO_3,
      null
    ) {
      // Must give exactly the byte count that encode writes, since the writer relies on it for the
      // length prefixes of enclosing messages. Empty lists add nothing and null single fields are
      // skipped.
      public override fun encodedSize(value: ChannelStreamInfoWrapper): Int {
        var size = value.unknownFields.size
        if (value.sourceStreamInfoWrapper != null) size +=
            SourceStreamInfoWrapper.ADAPTER.encodedSizeWithTag(1, value.sourceStreamInfoWrapper)
        if (value.cdnStreamInfoWrapper != null) size +=
            CdnStreamInfoWrapper.ADAPTER.encodedSizeWithTag(2, value.cdnStreamInfoWrapper)
        size += StreamDefinitionInfo.ADAPTER.asRepeated().encodedSizeWithTag(3,
            value.streamDefinitionInfo)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, value.lineId)
        if (value.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper != null) size +=
            GroupStreamInfoWrapper.ADAPTER.encodedSizeWithTag(5,
            value.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ChannelStreamInfoWrapper) {
        if (value.sourceStreamInfoWrapper != null) SourceStreamInfoWrapper.ADAPTER.encodeWithTag(
            writer, 1, value.sourceStreamInfoWrapper)
        if (value.cdnStreamInfoWrapper != null) CdnStreamInfoWrapper.ADAPTER.encodeWithTag(writer,
            2, value.cdnStreamInfoWrapper)
        StreamDefinitionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3,
            value.streamDefinitionInfo)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.lineId)
        if (value.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper != null)
            GroupStreamInfoWrapper.ADAPTER.encodeWithTag(writer, 5,
            value.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper)
        // Unknown fields are written after all known tags, so a re-encoded message keeps fields
        // this class does not recognise, though not in their original position.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ChannelStreamInfoWrapper {
        var sourceStreamInfoWrapper: SourceStreamInfoWrapper? = null
        var cdnStreamInfoWrapper: CdnStreamInfoWrapper? = null
        val streamDefinitionInfo = mutableListOf<StreamDefinitionInfo>()
        val lineId = mutableListOf<Int>()
        var com_yy_lpfm2_clientproto_GroupStreamInfoWrapper: GroupStreamInfoWrapper? = null
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
        // loop, which returns the bytes that readUnknownField collected.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // A tag of -1 marks the end of this message and stops the loop.
          when (tag) {
            -1 -> break
            // If tag 1, 2 or 5 appears more than once, the later value replaces the earlier one
            // rather than being merged with it.
            1 -> sourceStreamInfoWrapper = SourceStreamInfoWrapper.ADAPTER.decode(reader)
            2 -> cdnStreamInfoWrapper = CdnStreamInfoWrapper.ADAPTER.decode(reader)
            3 -> streamDefinitionInfo.add(StreamDefinitionInfo.ADAPTER.decode(reader))
            // Each read adds one value in arrival order, so repeated tag 4 entries accumulate into
            // one list.
            4 -> lineId.add(ProtoAdapter.INT32.decode(reader))
            5 -> com_yy_lpfm2_clientproto_GroupStreamInfoWrapper =
                GroupStreamInfoWrapper.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return ChannelStreamInfoWrapper(
          sourceStreamInfoWrapper = sourceStreamInfoWrapper,
          cdnStreamInfoWrapper = cdnStreamInfoWrapper,
          streamDefinitionInfo = streamDefinitionInfo,
          lineId = lineId,
          com_yy_lpfm2_clientproto_GroupStreamInfoWrapper =
              com_yy_lpfm2_clientproto_GroupStreamInfoWrapper,
          unknownFields = unknownFields
        )
      }

      // Nested messages and each stream definition are redacted by their own adapters, line ids
      // are kept unchanged, and unknown bytes are dropped because their contents cannot be
      // inspected.
      public override fun redact(value: ChannelStreamInfoWrapper): ChannelStreamInfoWrapper =
          value.copy(
        sourceStreamInfoWrapper = value.sourceStreamInfoWrapper?.let(SourceStreamInfoWrapper.ADAPTER::redact),
        cdnStreamInfoWrapper = value.cdnStreamInfoWrapper?.let(CdnStreamInfoWrapper.ADAPTER::redact),
        streamDefinitionInfo = value.streamDefinitionInfo.redactElements(StreamDefinitionInfo.ADAPTER),
        com_yy_lpfm2_clientproto_GroupStreamInfoWrapper =
            value.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper?.let(GroupStreamInfoWrapper.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the class, kept at 0.
    private const val serialVersionUID: Long = 0L
  }
}
