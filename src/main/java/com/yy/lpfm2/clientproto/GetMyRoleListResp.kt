/*
 * Holds a proto3 response that pairs an optional BaseResp with a list of int32 role ids, and
 * converts it to and from bytes through the ADAPTER in its companion object. The constructor
 * freezes the list. equals and hashCode cover both fields plus the unknown fields. copy yields
 * changed instances, since newBuilder cannot be used. Decoding gathers the known fields, keeps
 * unrecognised ones on the instance, and encode writes them back after the known fields.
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

class GetMyRoleListResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    roleId: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyRoleListResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED
    )
    /**
     * Stores an immutable copy of the caller's list, so later changes to that list do not reach
     * this message.
     */
    val roleId: List<Int> = immutableCopyOf("roleId", roleId)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * The builder type is Nothing and calling this throws, so Kotlin code makes changed instances
     * with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetMyRoleListResp) return false
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (roleId != other.roleId) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed. A
        // message whose hash really is 0 therefore recomputes on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + roleId.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (roleId.isNotEmpty()) result += """roleId=$roleId"""
        return result.joinToString(prefix = "GetMyRoleListResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        roleId: List<Int> = this.roleId,
        unknownFields: ByteString = this.unknownFields
    ): GetMyRoleListResp = GetMyRoleListResp(baseResp, roleId, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetMyRoleListResp> = object : ProtoAdapter<GetMyRoleListResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetMyRoleListResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetMyRoleListResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: GetMyRoleListResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // Packed form writes one tag, one length, then the varints. For roleId [1, 300]
                // that is 1 tag byte + 1 length byte + 1 + 2 payload bytes = 5. An empty list adds
                // nothing, and a negative int32 costs 10 payload bytes.
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.roleId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetMyRoleListResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.roleId)
                // Unknown fields go last, after the known ones, so a decoded message re-encodes
                // what it did not understand.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetMyRoleListResp {
                var baseResp: BaseResp? = null
                val roleId = mutableListOf<Int>()
                // The token from beginMessage must be handed back to endMessageAndGetUnknownFields
                // after the loop. That pairing bounds this message and collects the skipped
                // fields.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A second tag 1 replaces the first rather than merging with it.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        // Adds one value per call, so values accumulate in wire order across
                        // repeated tag 2 occurrences.
                        2 -> roleId += ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetMyRoleListResp(baseResp, roleId, reader.endMessageAndGetUnknownFields(token))
            }
            // Redaction recurses into baseResp and drops unknown fields, while roleId is kept as
            // is.
            override fun redact(value: GetMyRoleListResp): GetMyRoleListResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
