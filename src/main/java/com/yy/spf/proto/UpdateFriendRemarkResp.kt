package com.yy.spf.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Answer to an UpdateFriendRemarkReq: only the baseResp.
 */
class UpdateFriendRemarkResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.spf.proto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateFriendRemarkResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateFriendRemarkResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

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
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "UpdateFriendRemarkResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): UpdateFriendRemarkResp = UpdateFriendRemarkResp(baseResp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UpdateFriendRemarkResp> = object : ProtoAdapter<UpdateFriendRemarkResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            UpdateFriendRemarkResp::class, 
            "type.googleapis.com/com.yy.spf.proto.UpdateFriendRemarkResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: UpdateFriendRemarkResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UpdateFriendRemarkResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UpdateFriendRemarkResp {
                var baseResp: BaseResp? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpdateFriendRemarkResp(
                    baseResp = baseResp,
                    unknownFields = unknownFields
                )
            }
            override fun redact(value: UpdateFriendRemarkResp): UpdateFriendRemarkResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
