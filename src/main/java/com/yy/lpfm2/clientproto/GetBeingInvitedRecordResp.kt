/*
 * Models a response holding an optional BaseResp under tag 1 and a repeated list of InviteInfo
 * under tag 2, plus any unknown fields. ADAPTER's decode fills local variables tag by tag and then
 * builds one instance. encodedSize and encode walk the fields in the same order and with the same
 * skip rules, so the size one reports matches the bytes the other writes.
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
import com.squareup.wire.internal.redactElements

class GetBeingInvitedRecordResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    inviteInfo: List<InviteInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetBeingInvitedRecordResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.InviteInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * The stored list is the result of immutableCopyOf on the constructor argument, not the
     * argument itself. equals, hashCode, encode and redact all read this property.
     */
    val inviteInfo: List<InviteInfo> = immutableCopyOf("inviteInfo", inviteInfo)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing  = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetBeingInvitedRecordResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (inviteInfo != other.inviteInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // value that truly hashes to 0 is recomputed on each call. The formula starts from
        // unknownFields, then multiplies by 37 and adds baseResp's hash (0 when null), then
        // multiplies by 37 again and adds the list's hash.
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + (baseResp?.hashCode() ?: 0)
        result = result * 37 + inviteInfo.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only present parts are shown: a null baseResp or an empty list is left out, so a default
        // instance prints as GetBeingInvitedRecordResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (inviteInfo.isNotEmpty()) result += """inviteInfo=$inviteInfo"""
        return result.joinToString(prefix = "GetBeingInvitedRecordResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        inviteInfo: List<InviteInfo> = this.inviteInfo,
        unknownFields: ByteString = this.unknownFields
    ): GetBeingInvitedRecordResp = GetBeingInvitedRecordResp(baseResp, inviteInfo, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetBeingInvitedRecordResp> = object : ProtoAdapter<GetBeingInvitedRecordResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetBeingInvitedRecordResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetBeingInvitedRecordResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // Each list element is sized with its own tag 2, so an empty list adds nothing.
                size += InviteInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.inviteInfo)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetBeingInvitedRecordResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                InviteInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.inviteInfo)
                // Unknown bytes go last, after the known fields, mirroring the sum in encodedSize.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetBeingInvitedRecordResp {
                var baseResp: BaseResp? = null
                val inviteInfo = mutableListOf<InviteInfo>()
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 appears more than once, the later BaseResp replaces the earlier
                        // one.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        // Every tag 2 occurrence appends one element, so the list order follows
                        // the order on the wire.
                        2 -> inviteInfo.add(InviteInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetBeingInvitedRecordResp(
                    baseResp = baseResp,
                    inviteInfo = inviteInfo,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Redaction reaches into nested messages: baseResp and each list element go through
            // their own adapters' redact, and the unknown fields are cleared.
            override fun redact(value: GetBeingInvitedRecordResp): GetBeingInvitedRecordResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                inviteInfo = value.inviteInfo.redactElements(InviteInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
