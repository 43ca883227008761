/*
 * Defines an immutable proto3 message that carries an optional nested BaseResp under tag 1 and an
 * extend string under tag 2, together with its Wire adapter. Tag 1 is sized, written, read and
 * redacted by delegating to BaseResp.ADAPTER, so this adapter depends on that one. A null baseResp
 * and an empty extend are left out of the encoded bytes, and decode restores null and the empty
 * string when they are missing. Unrecognised tags travel in unknownFields and are appended after
 * the known fields on encode.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.squareup.wire.`internal`.sanitize
import java.io.IOException
import okio.ByteString

class ExitChannelResp(
    /**
     * 响应基础信息
     */
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val baseResp: BaseResp? = null,
    /**
     * 扩展信息，可选
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExitChannelResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not supported; always throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExitChannelResp) return false
        // Unknown bytes take part in equality, so messages that differ only in unrecognised tags
        // compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value lives in the base class, where 0 marks it as not computed, so a genuine
        // 0 hash gets recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp adds 0 at this step of the multiply-by-37 chain.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + extend.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // baseResp is listed only when present, while extend is always included, even when it is
        // empty.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "ExitChannelResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields,
    ): ExitChannelResp = ExitChannelResp(baseResp, extend, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ExitChannelResp> = object : ProtoAdapter<ExitChannelResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ExitChannelResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ExitChannelResp", 
            PROTO_3, 
            null
        ) {
            override fun encodedSize(value: ExitChannelResp): Int {
                var size = value.unknownFields.size
                // The nested size from encodedSizeWithTag already covers the tag key and the
                // length prefix of the embedded message. Keep these null and empty checks matching
                // encode, or the size will not agree with the bytes written.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: ExitChannelResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ExitChannelResp {
                var baseResp: BaseResp? = null
                var extend: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Repeated occurrences of tag 1 are not merged, so the last decoded
                        // BaseResp replaces any earlier one.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ExitChannelResp(
                    baseResp = baseResp,
                    extend = extend,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into the nested message through BaseResp.ADAPTER, leaves null as
            // null and drops the unknown bytes. extend is kept as is.
            override fun redact(value: ExitChannelResp): ExitChannelResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
