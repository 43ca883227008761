/*
 * Carries an optional BaseResp and a list of online int64 uids, with a Wire ADAPTER that encodes
 * and decodes them as a proto3 message. On encode, baseResp goes under tag 1 only when it is
 * non-null, the uid list goes under tag 2 in packed form, and any unrecognized bytes are appended.
 * Decode collects both fields and keeps unknown tags so they survive re-encoding. The equals,
 * hashCode and toString methods cover both fields plus the unknown bytes. Copy is the way to
 * derive a changed instance, because newBuilder throws.
 */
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
 * A null baseResp means the field was absent on the wire, and OMIT_IDENTITY leaves it out of the
 * encoding rather than writing an empty message.
 */
class BatchCheckUserIsOnlineResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    onlineUids: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchCheckUserIsOnlineResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 2 is packed, so the list is written as one length-delimited record: three uids each
     * below 128 cost one key byte, one length byte and three value bytes.
     */
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 2,
        label = WireField.Label.PACKED
    )
    val onlineUids: List<Long> = immutableCopyOf("onlineUids", onlineUids)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchCheckUserIsOnlineResp) return false
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && onlineUids == other.onlineUids
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp contributes 0. Each step multiplies the running value by 37 before
            // adding the next field's hash, so the order of fields affects the result.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + onlineUids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Absent or empty fields are skipped, so a response with neither field prints as
        // BatchCheckUserIsOnlineResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (onlineUids.isNotEmpty()) result += """onlineUids=$onlineUids"""
        return result.joinToString(
            prefix = "BatchCheckUserIsOnlineResp{", separator = ", ", postfix = "}"
        )
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        onlineUids: List<Long> = this.onlineUids,
        unknownFields: ByteString = this.unknownFields
    ): BatchCheckUserIsOnlineResp = BatchCheckUserIsOnlineResp(baseResp, onlineUids, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchCheckUserIsOnlineResp> =
            object : ProtoAdapter<BatchCheckUserIsOnlineResp>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchCheckUserIsOnlineResp::class,
                "type.googleapis.com/com.yy.spf.proto.BatchCheckUserIsOnlineResp",
                Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: BatchCheckUserIsOnlineResp): Int {
                    var size = value.unknownFields.size
                    // This null check must match the one in encode, otherwise the size reported
                    // would differ from the bytes actually written.
                    if (value.baseResp != null)
                        size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                    size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.onlineUids)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    value: BatchCheckUserIsOnlineResp
                ) {
                    if (value.baseResp != null)
                        BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.onlineUids)
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): BatchCheckUserIsOnlineResp {
                    var baseResp: BaseResp? = null
                    val onlineUids = mutableListOf<Long>()
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // A second tag-1 entry replaces the earlier BaseResp here instead of
                            // being merged into it.
                            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                            // Values are appended, so repeated tag-2 entries accumulate in the
                            // order they arrive.
                            2 -> onlineUids += ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return BatchCheckUserIsOnlineResp(
                        baseResp = baseResp,
                        onlineUids = onlineUids,
                        unknownFields = unknownFields
                    )
                }

                // Unlike the request, redaction also reaches into the nested BaseResp through its
                // own adapter, while onlineUids are left unchanged.
                override fun redact(value: BatchCheckUserIsOnlineResp):
                        BatchCheckUserIsOnlineResp = value.copy(
                    baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }
    }
}
