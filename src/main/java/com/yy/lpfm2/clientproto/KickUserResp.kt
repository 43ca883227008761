/*
 * Defines an immutable proto3 response message whose only known field is an optional nested
 * BaseResp at tag 1, plus kept unknown bytes. The companion ADAPTER measures and writes the nested
 * message only when it is present, and decodes it through BaseResp.ADAPTER. redact hands the
 * nested value to that same adapter before clearing unknown bytes.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class KickUserResp(

    baseResp: BaseResp? = null,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<KickUserResp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * Null means tag 1 was absent. encodedSize, encode and toString all skip the field in that
     * case.
     */
    val baseResp: BaseResp? = baseResp

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is KickUserResp) return false
        // The nested values are compared with BaseResp's own equals, and unknown bytes must also
        // match.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Calling hashCode on a null baseResp yields 0, so a missing field only multiplies the
            // running value by 37. The result is cached through super.hashCode unless it comes out
            // as 0.
            result = result * 37 + baseResp.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += "baseResp=$baseResp"
        return result.joinToString(prefix = "KickUserResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        unknownFields: ByteString = this.unknownFields
    ): KickUserResp = KickUserResp(baseResp, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<KickUserResp> = object : ProtoAdapter<KickUserResp>(
            FieldEncoding.LENGTH_DELIMITED,
            KickUserResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.KickUserResp",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: KickUserResp): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag counts the tag and length prefix of the nested message, which
                // keeps this total equal to what encode writes.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: KickUserResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                // Unknown bytes follow the known field so that unrecognized data round-trips.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): KickUserResp {
                var baseResp: BaseResp? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag 1 replaces the earlier nested value instead of merging
                        // with it.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return KickUserResp(
                    baseResp = baseResp,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // The nested message is redacted by its own adapter, and let leaves a null baseResp
            // null.
            override fun redact(value: KickUserResp): KickUserResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
