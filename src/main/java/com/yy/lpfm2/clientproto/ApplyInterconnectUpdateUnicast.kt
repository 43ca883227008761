/*
 * An immutable protobuf (proto3) message holding one repeated list of ApplyInfo in tag 1, plus the
 * bytes of any unrecognised tags. The companion ADAPTER encodes and decodes it and sizes its
 * bytes. It also builds redacted copies by running each list element through ApplyInfo.ADAPTER.
 * Equality and the cached hash include both the list and the unknown bytes.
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
import kotlin.DeprecationLevel
import okio.ByteString
import com.squareup.wire.internal.redactElements

class ApplyInterconnectUpdateUnicast(
    applyInfoList: List<ApplyInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyInterconnectUpdateUnicast, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.ApplyInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Keeps an immutable copy, so changing the caller's list after construction has no effect on
     * the message.
     */
    val applyInfoList: List<ApplyInfo> = immutableCopyOf("applyInfoList", applyInfoList)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin; copy is the way to derive a changed
     * message.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ApplyInterconnectUpdateUnicast) return false
        // Two messages with equal lists but different preserved unknown bytes compare as not
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (applyInfoList != other.applyInfoList) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 counts as not computed, so the hash is rebuilt from the unknown
        // bytes and the list until it comes out nonzero.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + applyInfoList.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints nothing, so such a message shows as
        // ApplyInterconnectUpdateUnicast{}.
        if (applyInfoList.isNotEmpty()) result += """applyInfoList=$applyInfoList"""
        return result.joinToString(prefix = "ApplyInterconnectUpdateUnicast{", separator = ", ", postfix = "}")
    }

    fun copy(
        applyInfoList: List<ApplyInfo> = this.applyInfoList,
        unknownFields: ByteString = this.unknownFields
    ): ApplyInterconnectUpdateUnicast = ApplyInterconnectUpdateUnicast(applyInfoList, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ApplyInterconnectUpdateUnicast> = object : ProtoAdapter<ApplyInterconnectUpdateUnicast>(
            FieldEncoding.LENGTH_DELIMITED, 
            ApplyInterconnectUpdateUnicast::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: ApplyInterconnectUpdateUnicast): Int {
                var size = value.unknownFields.size
                // An empty list adds 0 here, so an empty message with no unknown bytes has size 0
                // and encode writes nothing.
                size += ApplyInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.applyInfoList)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ApplyInterconnectUpdateUnicast) {
                ApplyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.applyInfoList)
                // Unknown bytes follow the list, so a decoded message encodes back with the tags
                // it didn't understand.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ApplyInterconnectUpdateUnicast {
                val applyInfoList = mutableListOf<ApplyInfo>()
                // Each tag 1 occurrence appends one element in input order; every other tag is
                // kept as raw unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> applyInfoList.add(ApplyInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ApplyInterconnectUpdateUnicast(applyInfoList, unknownFields)
            }
            // Redacts each element through ApplyInfo.ADAPTER and drops all unknown bytes.
            override fun redact(value: ApplyInterconnectUpdateUnicast): ApplyInterconnectUpdateUnicast = value.copy(
                applyInfoList = value.applyInfoList.redactElements(ApplyInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
