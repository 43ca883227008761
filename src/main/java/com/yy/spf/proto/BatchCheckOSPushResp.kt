package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Answer to a BatchCheckOSPushReq: the baseResp (field 1) and one OSPushStatus per uid (field 2).
 */
class BatchCheckOSPushResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    batchIsEnabled: List<OSPushStatus> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchCheckOSPushResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yy.spf.proto.OSPushStatus#ADAPTER",
        label = WireField.Label.REPEATED
    )
    val batchIsEnabled: List<OSPushStatus> = immutableCopyOf("batchIsEnabled", batchIsEnabled)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchCheckOSPushResp) return false
        return unknownFields == other.unknownFields && baseResp == other.baseResp &&
            batchIsEnabled == other.batchIsEnabled
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + batchIsEnabled.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (batchIsEnabled.isNotEmpty()) result += """batchIsEnabled=$batchIsEnabled"""
        return result.joinToString(prefix = "BatchCheckOSPushResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        batchIsEnabled: List<OSPushStatus> = this.batchIsEnabled,
        unknownFields: ByteString = this.unknownFields
    ): BatchCheckOSPushResp = BatchCheckOSPushResp(baseResp, batchIsEnabled, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchCheckOSPushResp> = object : ProtoAdapter<BatchCheckOSPushResp>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchCheckOSPushResp::class,
            "type.googleapis.com/com.yy.spf.proto.BatchCheckOSPushResp",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: BatchCheckOSPushResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                size += OSPushStatus.ADAPTER.asRepeated().encodedSizeWithTag(2, value.batchIsEnabled)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchCheckOSPushResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                OSPushStatus.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.batchIsEnabled)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BatchCheckOSPushResp {
                var baseResp: BaseResp? = null
                val batchIsEnabled = mutableListOf<OSPushStatus>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> batchIsEnabled += OSPushStatus.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchCheckOSPushResp(baseResp, batchIsEnabled, unknownFields)
            }

            override fun redact(value: BatchCheckOSPushResp): BatchCheckOSPushResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                batchIsEnabled = value.batchIsEnabled.redactElements(OSPushStatus.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
