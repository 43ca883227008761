/*
 * Holds the reply to a batch lookup: an optional BaseResp under tag 1 and a Long-to-Long map under
 * tag 2, together with any fields the reader did not recognise. The companion ADAPTER turns
 * instances into proto3 bytes and back. encodedSize and encode must walk the same fields in the
 * same order so that the computed size matches the bytes written. decode builds a new instance
 * from the values it collects. equals, hashCode, toString and copy all work on the same three
 * values.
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
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

/**
 * baseResp stays null when tag 1 is absent, and mapping defaults to an empty map, so a message
 * read from empty input has neither set.
 */
class BatchGetImidByUidResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  mapping: Map<Long, Long> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetImidByUidResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    keyAdapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  /**
   * Kept read-only after construction, so equality and the cached hash cannot drift after the
   * object is built.
   */
  val mapping: Map<Long, Long> = immutableCopyOf("mapping", mapping)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Building from Kotlin goes through the constructor or copy; this builder hook is hidden and
   * throws if reached.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetImidByUidResp) return false
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (mapping != other.mapping) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value 0 means "not yet computed", so a message whose hash really comes out as 0
    // recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + mapping.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (!mapping.isEmpty()) result += """mapping=$mapping"""
    return result.joinToString(prefix = "BatchGetImidByUidResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    mapping: Map<Long, Long> = this.mapping,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetImidByUidResp = BatchGetImidByUidResp(baseResp, mapping, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetImidByUidResp> = object : ProtoAdapter<BatchGetImidByUidResp>(
      FieldEncoding.LENGTH_DELIMITED,
      BatchGetImidByUidResp::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetImidByUidResp",
      Syntax.PROTO_3,
      null
    ) {
      // The map adapter is created on first use rather than when the companion loads.
      private val lazyMappingAdapter: Lazy<ProtoAdapter<Map<Long, Long>>> = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.INT64)
      }

      private val mappingAdapter: ProtoAdapter<Map<Long, Long>>
        get() = lazyMappingAdapter.value

      override fun encodedSize(value: BatchGetImidByUidResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // Each map entry is sized as its own tag-2 record, so an empty map adds 0. One entry {5 ->
        // 7} costs 1 tag byte, 1 length byte and 4 inner bytes (key tag and varint, value tag and
        // varint), which is 6 bytes.
        size += mappingAdapter.encodedSizeWithTag(2, value.mapping)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetImidByUidResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        mappingAdapter.encodeWithTag(writer, 2, value.mapping)
        // Unrecognised fields are written after the known ones, which keeps them across a
        // decode/encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetImidByUidResp {
        var baseResp: BaseResp? = null
        val mapping = mutableMapOf<Long, Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier BaseResp; the two are not merged.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag-2 record holds one entry and is added to the map, so a key seen again
            // overwrites the earlier value.
            2 -> mapping.putAll(mappingAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetImidByUidResp(
          baseResp = baseResp,
          mapping = mapping,
          unknownFields = unknownFields
        )
      }
      // Keeps mapping as it is, redacts the nested BaseResp through its own adapter, and drops
      // unknown fields.
      override fun redact(value: BatchGetImidByUidResp): BatchGetImidByUidResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
