/*
 * Defines a proto3 message that carries an ordered list of (lineId, weight) pairs, along with the
 * adapters that size, encode, decode and redact it. Decoding runs through the outer ADAPTER, which
 * hands each tag-1 record to SelectStrategy.ADAPTER and keeps any unrecognized fields as raw
 * bytes. Encoding writes those bytes back out after the known fields, so data the schema does not
 * know about survives a round trip. Instances are immutable: newBuilder is hidden and throws, so
 * changes go through copy, which builds a new instance. Both classes cache hashCode in the base
 * Message field.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class CdnStreamStrategy(
    selectStrategy: List<SelectStrategy> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CdnStreamStrategy, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.CdnStreamStrategy${'$'}SelectStrategy#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Decoding passes a mutable list into the constructor, and this line runs it through
     * immutableCopyOf under the field name instead of keeping it as given.
     */
    val selectStrategy: List<SelectStrategy> = immutableCopyOf("selectStrategy", selectStrategy)
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This is hidden from Kotlin and always throws AssertionError, so callers must build changed
     * instances with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CdnStreamStrategy) return false
        // Unknown bytes are part of equality, so two messages with the same strategies but
        // different unrecognized fields are not equal.
        return unknownFields == other.unknownFields
                && selectStrategy == other.selectStrategy
    }

    override fun hashCode(): Int {
        // A cached value of 0 means "not yet computed", so a message whose hash actually comes out
        // to 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + selectStrategy.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list adds nothing, so an empty message prints as "CdnStreamStrategy{}".
        if (selectStrategy.isNotEmpty()) result += """selectStrategy=$selectStrategy"""
        return result.joinToString(prefix = "CdnStreamStrategy{", separator = ", ", postfix = "}")
    }

    fun copy(selectStrategy: List<SelectStrategy> = this.selectStrategy, unknownFields: ByteString =
            this.unknownFields): CdnStreamStrategy = CdnStreamStrategy(selectStrategy, unknownFields)

    /**
     * A single line entry made of two int32 fields; OMIT_IDENTITY means the proto3 default of 0 is
     * never written to the wire.
     */
    class SelectStrategy(
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
        )
        val lineId: Int = 0,
        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
        )
        val weight: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<SelectStrategy, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError()

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is SelectStrategy) return false
            // Field order and tag numbers play no part here; only the values and the unknown bytes
            // are compared.
            return unknownFields == other.unknownFields
                    && lineId == other.lineId
                    && weight == other.weight
        }

        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                // The hash is built as ((unknownHash*37)+lineId)*37+weight, for example
                // ((0*37)+3)*37+5 = 116 when there are no unknown fields.
                result = result * 37 + lineId.hashCode()
                result = result * 37 + weight.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // Both fields are always listed, even when they are 0, unlike the outer message's
            // toString.
            result += """lineId=$lineId"""
            result += """weight=$weight"""
            return result.joinToString(prefix = "SelectStrategy{", separator = ", ", postfix = "}")
        }

        fun copy(
            lineId: Int = this.lineId,
            weight: Int = this.weight,
            unknownFields: ByteString = this.unknownFields
        ): SelectStrategy = SelectStrategy(lineId, weight, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<SelectStrategy> = object : ProtoAdapter<SelectStrategy>(
                FieldEncoding.LENGTH_DELIMITED, 
                SelectStrategy::class, 
                "type.googleapis.com/com.yy.lpfm2.clientproto.CdnStreamStrategy.SelectStrategy", 
                Syntax.PROTO_3, 
                null
            ) {
                override fun encodedSize(value: SelectStrategy): Int {
                    var size = value.unknownFields.size
                    // Zero values are skipped here just as encode skips them, so the size always
                    // matches the bytes written; lineId=5, weight=0 gives one tag byte plus one
                    // varint byte, which is 2 bytes plus the unknown-field size.
                    if (value.lineId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.lineId)
                    if (value.weight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.weight)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: SelectStrategy) {
                    if (value.lineId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.lineId)
                    if (value.weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.weight)
                    // Unknown bytes go out after the known fields, so fields from a newer schema
                    // are passed through unchanged.
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): SelectStrategy {
                    var lineId: Int = 0
                    var weight: Int = 0
                    // forEachTag calls the lambda once per field and returns the bytes gathered by
                    // readUnknownField; if tag 1 or tag 2 appears more than once, the last value
                    // wins.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> lineId = ProtoAdapter.INT32.decode(reader)
                            2 -> weight = ProtoAdapter.INT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return SelectStrategy(
                        lineId = lineId,
                        weight = weight,
                        unknownFields = unknownFields
                    )
                }
                // Redaction only drops unknown fields; lineId and weight are kept.
                override fun redact(value: SelectStrategy): SelectStrategy = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CdnStreamStrategy> = object : ProtoAdapter<CdnStreamStrategy>(
            FieldEncoding.LENGTH_DELIMITED, 
            CdnStreamStrategy::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.CdnStreamStrategy", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: CdnStreamStrategy): Int {
                var size = value.unknownFields.size
                // The repeated adapter sizes each element as its own tag-1 length-delimited
                // record, so an empty list adds 0 bytes.
                size += SelectStrategy.ADAPTER.asRepeated().encodedSizeWithTag(1, value.selectStrategy)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CdnStreamStrategy) {
                // Elements are written in list order, each under tag 1, and the unknown bytes
                // follow.
                SelectStrategy.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.selectStrategy)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): CdnStreamStrategy {
                val selectStrategy = mutableListOf<SelectStrategy>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every tag-1 record appends one element, so the wire order is kept and
                        // repeated records are never merged.
                        1 -> selectStrategy.add(SelectStrategy.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CdnStreamStrategy(
                    selectStrategy = selectStrategy,
                    unknownFields = unknownFields
                )
            }
            // Each element is redacted through SelectStrategy.ADAPTER, which clears its unknown
            // fields, and then the outer unknown fields are cleared too.
            override fun redact(value: CdnStreamStrategy): CdnStreamStrategy = value.copy(
                selectStrategy = value.selectStrategy.redactElements(SelectStrategy.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
