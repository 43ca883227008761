/*
 * Groups a list of CdnStreamInfo entries with an optional CdnStreamStrategy in one proto3 message,
 * whose ADAPTER uses CdnStreamInfo.ADAPTER for each list element. The list is fixed at
 * construction: the constructor parameter is copied into an immutable property, so copy and decode
 * can pass in ordinary lists. Encoding and decoding keep the list's order, and equality, hashing
 * and redaction all reach the elements through the list.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * cdnStreamInfo is a plain constructor parameter, not a property, so that the stored value can be
 * the copy made in the class body.
 */
class CdnStreamInfoWrapper(
    cdnStreamInfo: List<CdnStreamInfo> = emptyList(),

    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.CdnStreamStrategy#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val cdnStreamStrategy: CdnStreamStrategy? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.Message<CdnStreamInfoWrapper, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.CdnStreamInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Because the stored list is an immutable copy, later changes to the list passed in, such as
     * the mutable list that decode fills, do not reach this message.
     */
    val cdnStreamInfo: List<CdnStreamInfo> = immutableCopyOf("cdnStreamInfo", cdnStreamInfo)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * List equality goes element by element in order, so the same entries in another order make
     * two wrappers unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CdnStreamInfoWrapper) return false
        return unknownFields == other.unknownFields
                && cdnStreamInfo == other.cdnStreamInfo
                && cdnStreamStrategy == other.cdnStreamStrategy
    }

    /**
     * The hash is cached the same way as in CdnStreamInfo, with 0 standing for not yet computed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + cdnStreamInfo.hashCode()
            result = result * 37 + (cdnStreamStrategy?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * An empty list and a null strategy are left out, so a wrapper holding only defaults prints as
     * CdnStreamInfoWrapper{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (cdnStreamInfo.isNotEmpty()) result += """cdnStreamInfo=$cdnStreamInfo"""
        if (cdnStreamStrategy != null) result += """cdnStreamStrategy=$cdnStreamStrategy"""
        return result.joinToString(prefix = "CdnStreamInfoWrapper{", separator = ", ", postfix = "}")
    }

    fun copy(
        cdnStreamInfo: List<CdnStreamInfo> = this.cdnStreamInfo,
        cdnStreamStrategy: CdnStreamStrategy? = this.cdnStreamStrategy,
        unknownFields: ByteString = this.unknownFields
    ): CdnStreamInfoWrapper = CdnStreamInfoWrapper(cdnStreamInfo, cdnStreamStrategy, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<CdnStreamInfoWrapper> = object: com.squareup.wire.ProtoAdapter<CdnStreamInfoWrapper>(
            FieldEncoding.LENGTH_DELIMITED,
            CdnStreamInfoWrapper::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.CdnStreamInfoWrapper",
            Syntax.PROTO_3,
            null
        ) {
            // asRepeated counts one tag-1 record per element, each with its own key and length
            // prefix, so an empty list adds 0. There is no emptiness check here because the
            // repeated adapter writes nothing for an empty list.
            override fun encodedSize(value: CdnStreamInfoWrapper): Int {
                var size = value.unknownFields.size
                size += CdnStreamInfo.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.cdnStreamInfo)
                if (value.cdnStreamStrategy != null) size += CdnStreamStrategy.ADAPTER.encodedSizeWithTag(2,
                        value.cdnStreamStrategy)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CdnStreamInfoWrapper) {
                // Each entry is written as a separate tag-1 record in list order, before the
                // strategy and the unknown bytes.
                CdnStreamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cdnStreamInfo)
                if (value.cdnStreamStrategy != null) CdnStreamStrategy.ADAPTER.encodeWithTag(writer, 2,
                        value.cdnStreamStrategy)
                writer.writeBytes(value.unknownFields)
            }

            // Every tag-1 record is appended, so order and duplicates survive a round trip; a
            // repeated tag 2 keeps only the last strategy.
            override fun decode(reader: ProtoReader): CdnStreamInfoWrapper {
                val cdnStreamInfo = mutableListOf<CdnStreamInfo>()
                var cdnStreamStrategy: CdnStreamStrategy? = null
                val unknownFields = reader.forEachTag { token ->
                    when (token) {
                        1 -> cdnStreamInfo.add(CdnStreamInfo.ADAPTER.decode(reader))
                        2 -> cdnStreamStrategy = CdnStreamStrategy.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(token)
                    }
                }
                return CdnStreamInfoWrapper(
                    cdnStreamInfo = cdnStreamInfo,
                    cdnStreamStrategy = cdnStreamStrategy,
                    unknownFields = unknownFields
                )
            }

            // Each list entry goes through CdnStreamInfo.ADAPTER.redact, which also drops that
            // entry's unknown bytes, and the strategy goes through its own adapter; the wrapper's
            // own unknown bytes are cleared.
            override fun redact(value: CdnStreamInfoWrapper): CdnStreamInfoWrapper = value.copy(
                cdnStreamInfo = value.cdnStreamInfo.redactElements(CdnStreamInfo.ADAPTER),
                cdnStreamStrategy = value.cdnStreamStrategy?.let(CdnStreamStrategy.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

    }
}
