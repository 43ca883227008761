/*
 * Holds a url, an optional StreamFormat and three int fields as an immutable proto3 message whose
 * wire form is handled by the ADAPTER in the companion object. encodedSize and encode skip each
 * field still at its default and then append unknownFields. decode starts from those same
 * defaults, so an omitted field and a default one read back alike. equals, hashCode, toString and
 * copy cover the same five fields plus unknownFields, so a new field must be added to each of them
 * and to all four adapter methods.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Every field defaults to its proto3 identity (empty string, null or zero), and OMIT_IDENTITY
 * means a field equal to that default is never written; unknownFields keeps tags this class does
 * not know so they survive a decode followed by an encode.
 */
class CdnStreamInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val url: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.StreamFormat#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamFormat: StreamFormat? = null,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamDefinition: Int = 0,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val lineId: Int = 0,

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val actualStreamDefinition: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.Message<CdnStreamInfo, Nothing>(ADAPTER, unknownFields) {

    /**
     * Kotlin callers make changed instances with copy; this builder entry is hidden and only
     * throws.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Unknown field bytes take part in equality, so two values with the same five fields but
     * different unrecognised data compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CdnStreamInfo) return false
        return unknownFields == other.unknownFields
                && url == other.url
                && streamFormat == other.streamFormat
                && streamDefinition == other.streamDefinition
                && lineId == other.lineId
                && actualStreamDefinition == other.actualStreamDefinition
    }

    /**
     * The result is cached in the base class field, with 0 meaning not yet computed; a hash that
     * really works out to 0 is recomputed on each call, which gives the same value as long as the
     * fields do not change.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + (streamFormat?.hashCode() ?: 0)
            result = result * 37 + streamDefinition.hashCode()
            result = result * 37 + lineId.hashCode()
            result = result * 37 + actualStreamDefinition.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * url is always listed, even when empty, and is passed through sanitize; streamFormat is
     * listed only when non-null, and unknownFields never appear.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """url=${com.squareup.wire.internal.sanitize(url)}"""
        if (streamFormat != null) result += """streamFormat=$streamFormat"""
        result += """streamDefinition=$streamDefinition"""
        result += """lineId=$lineId"""
        result += """actualStreamDefinition=$actualStreamDefinition"""
        return result.joinToString(prefix = "CdnStreamInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, so copy(lineId = 2) changes only lineId
     * and carries the unknown fields over.
     */
    fun copy(
        url: String = this.url,
        streamFormat: StreamFormat? = this.streamFormat,
        streamDefinition: Int = this.streamDefinition,
        lineId: Int = this.lineId,
        actualStreamDefinition: Int = this.actualStreamDefinition,
        unknownFields: ByteString = this.unknownFields
    ): CdnStreamInfo = CdnStreamInfo(url, streamFormat, streamDefinition, lineId, actualStreamDefinition,
            unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<CdnStreamInfo> = object: com.squareup.wire.ProtoAdapter<CdnStreamInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            CdnStreamInfo::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.CdnStreamInfo",
            Syntax.PROTO_3,
            null
        ) {
            // This method must skip exactly the fields that encode skips, because a containing
            // message writes this sum as the length prefix. For example, with only
            // streamDefinition = 5 set and no unknown fields, tag 3 takes one byte and the varint
            // 5 one more, giving 2. A negative int32 costs ten bytes for its value.
            override fun encodedSize(value: CdnStreamInfo): Int {
                var size = value.unknownFields.size
                if (value.url != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.url)
                if (value.streamFormat != null) size += StreamFormat.ADAPTER.encodedSizeWithTag(2,
                        value.streamFormat)
                if (value.streamDefinition != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(3,
                        value.streamDefinition)
                if (value.lineId != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(4,
                        value.lineId)
                if (value.actualStreamDefinition != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(5, value.actualStreamDefinition)
                return size
            }

            // Known fields go out in tag order, then the saved unknown bytes are appended
            // unchanged; a value with every field at its default and empty unknownFields writes
            // nothing.
            override fun encode(writer: ProtoWriter, value: CdnStreamInfo) {
                if (value.url != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.url)
                if (value.streamFormat != null) StreamFormat.ADAPTER.encodeWithTag(writer, 2,
                        value.streamFormat)
                if (value.streamDefinition != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.streamDefinition)
                if (value.lineId != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.lineId)
                if (value.actualStreamDefinition != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 5, value.actualStreamDefinition)
                writer.writeBytes(value.unknownFields)
            }

            // Locals start at the constructor's defaults, so absent tags keep them. If a tag
            // repeats, the later occurrence overwrites the earlier one. Unrecognised tags are
            // gathered by forEachTag into the returned unknownFields.
            override fun decode(reader: ProtoReader): CdnStreamInfo {
                var url: String = ""
                var streamFormat: StreamFormat? = null
                var streamDefinition: Int = 0
                var lineId: Int = 0
                var actualStreamDefinition: Int = 0
                val unknownFields = reader.forEachTag { token ->
                    when (token) {
                        1 -> url = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        2 -> streamFormat = StreamFormat.ADAPTER.decode(reader)
                        3 -> streamDefinition = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        4 -> lineId = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        5 -> actualStreamDefinition = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(token)
                    }
                }
                return CdnStreamInfo(
                    url = url,
                    streamFormat = streamFormat,
                    streamDefinition = streamDefinition,
                    lineId = lineId,
                    actualStreamDefinition = actualStreamDefinition,
                    unknownFields = unknownFields
                )
            }

            // Only streamFormat is passed through its own adapter's redact, and the unknown bytes
            // are dropped; url and the three ints are kept as they are.
            override fun redact(value: CdnStreamInfo): CdnStreamInfo = value.copy(
                streamFormat = value.streamFormat?.let(StreamFormat.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

    }
}
