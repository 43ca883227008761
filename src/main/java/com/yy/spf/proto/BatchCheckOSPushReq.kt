package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * Asks whether OS push is enabled for each of the uids (field 1, repeated int64).
 */
class BatchCheckOSPushReq(
    uids: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchCheckOSPushReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 1,
        label = WireField.Label.REPEATED
    )
    val uids: List<Long> = immutableCopyOf("uids", uids)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchCheckOSPushReq) return false
        return unknownFields == other.unknownFields && uids == other.uids
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (uids.isNotEmpty()) result += """uids=$uids"""
        return result.joinToString(prefix = "BatchCheckOSPushReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        uids: List<Long> = this.uids,
        unknownFields: ByteString = this.unknownFields
    ): BatchCheckOSPushReq = BatchCheckOSPushReq(uids, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchCheckOSPushReq> = object : ProtoAdapter<BatchCheckOSPushReq>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchCheckOSPushReq::class,
            "type.googleapis.com/com.yy.spf.proto.BatchCheckOSPushReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: BatchCheckOSPushReq): Int =
                value.unknownFields.size + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.uids)

            override fun encode(writer: ProtoWriter, value: BatchCheckOSPushReq) {
                ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.uids)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BatchCheckOSPushReq {
                val uids = mutableListOf<Long>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uids += ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchCheckOSPushReq(uids, unknownFields)
            }

            override fun redact(value: BatchCheckOSPushReq): BatchCheckOSPushReq =
                value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
