/*
 * Models a proto3 response as an immutable Wire message holding only an optional BaseResp and
 * unrecognised fields. The companion ADAPTER writes baseResp under tag 1 only when it is non-null,
 * then appends the unknown fields. decode reverses this, leaving baseResp null when tag 1 is
 * absent. equals and hashCode cover both baseResp and unknownFields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class ReportReceiveInviteLiveInterconnectResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReportReceiveInviteLiveInterconnectResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin and always throws; copy is the Kotlin route to modified instances.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportReceiveInviteLiveInterconnectResp) return false
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
    }

    /**
     * Cached in super.hashCode, with 0 meaning not yet computed; a null baseResp adds 0, so the
     * hash is then unknownFields.hashCode()*37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With baseResp null the output is only the prefix and the closing brace with nothing
        // between them.
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "ReportReceiveInviteLiveInterconnectResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): ReportReceiveInviteLiveInterconnectResp = ReportReceiveInviteLiveInterconnectResp(baseResp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportReceiveInviteLiveInterconnectResp> = object : ProtoAdapter<ReportReceiveInviteLiveInterconnectResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReportReceiveInviteLiveInterconnectResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must match encode's condition: a null baseResp adds nothing, so a message with no
            // baseResp and no unknown bytes encodes to 0 bytes.
            override fun encodedSize(value: ReportReceiveInviteLiveInterconnectResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReportReceiveInviteLiveInterconnectResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReportReceiveInviteLiveInterconnectResp {
                var baseResp: BaseResp? = null
                // Unrecognised tags pass through readUnknownField and are collected into the
                // returned bytes, and a repeated tag 1 replaces the earlier baseResp.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportReceiveInviteLiveInterconnectResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            // Redacts the nested BaseResp through its own adapter when present and discards
            // unknownFields.
            override fun redact(value: ReportReceiveInviteLiveInterconnectResp): ReportReceiveInviteLiveInterconnectResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
