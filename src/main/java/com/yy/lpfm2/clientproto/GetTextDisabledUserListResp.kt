/*
 * Defines an immutable response message that holds an optional BaseResp and a list of 64-bit ids,
 * together with its Wire adapter for proto3 encoding. The constructor stores a read-only copy of
 * the given list, so later changes to the caller's list do not reach the message. ADAPTER writes
 * baseResp as a nested message under tag 1 and the ids as one packed record under tag 2, then
 * appends any retained unknown bytes. decode rebuilds both fields, and redact hands the nested
 * part to BaseResp's own adapter.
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

class GetTextDisabledUserListResp(
    @field:WireField(
            tag = 1,
            adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
    val baseResp: BaseResp? = null,
    disabledUser: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTextDisabledUserListResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.PACKED
        )
    /**
     * The name passed to immutableCopyOf is used only in error messages. equals and hashCode
     * compare the stored copy by its contents.
     */
    val disabledUser: List<Long> = immutableCopyOf("disabledUser", disabledUser)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTextDisabledUserListResp) return false
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && disabledUser == other.disabledUser
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp adds 0 at this step of the running hash.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + disabledUser.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null and empty fields are left out of the text, so a default message prints as
        // GetTextDisabledUserListResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (disabledUser.isNotEmpty()) result += """disabledUser=$disabledUser"""
        return result.joinToString(prefix = "GetTextDisabledUserListResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        disabledUser: List<Long> = this.disabledUser,
        unknownFields: ByteString = this.unknownFields
    ): GetTextDisabledUserListResp = GetTextDisabledUserListResp(baseResp, disabledUser, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetTextDisabledUserListResp> = object :
                ProtoAdapter<GetTextDisabledUserListResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetTextDisabledUserListResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetTextDisabledUserListResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: GetTextDisabledUserListResp): Int {
                var size = value.unknownFields.size
                // A null baseResp is skipped, and a present one is sized as a length-delimited
                // nested message, so an empty-but-present BaseResp still costs a key byte and a
                // length byte.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // Packed encoding puts all ids in one length-delimited record. The list [1, 300]
                // costs 1 key byte, 1 length byte and 1+2 varint bytes, 5 in total. Any negative
                // id costs 10 varint bytes.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.disabledUser)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTextDisabledUserListResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                // Written in the same order and with the same adapter as encodedSize, so the size
                // computed up front matches the bytes written here.
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.disabledUser)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTextDisabledUserListResp {
                var baseResp: BaseResp? = null
                val disabledUser = mutableListOf<Long>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        // Each call appends one id, so ids accumulate in the order they are read,
                        // even when they arrive across several tag-2 records.
                        2 -> disabledUser.add(ProtoAdapter.INT64.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTextDisabledUserListResp(
                    baseResp = baseResp,
                    disabledUser = disabledUser,
                    unknownFields = unknownFields
                )
            }
            // Redaction clears unknown bytes here and, through its adapter's redact, in the nested
            // baseResp. The id list is left untouched.
            override fun redact(value: GetTextDisabledUserListResp): GetTextDisabledUserListResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
