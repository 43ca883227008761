/*
 * Models a reply that wraps an optional BaseResp as field 1, and reads and writes it in proto3
 * wire format using Wire. Byte handling sits in the companion ADAPTER. Its encodedSize must match
 * what encode emits, its decode rebuilds an instance and keeps tags it does not know, and its
 * redact cleans the value for logs. The class has no builder, so copy returns a new instance with
 * the chosen fields replaced.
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

class BanUserResp(
    @WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BanUserResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This is hidden from Kotlin and throws AssertionError if reached, since the message type has
     * no builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BanUserResp) return false
        // Unknown fields take part in equality, so two replies with the same baseResp but
        // different leftover bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp contributes 0 to the 37-based sum.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        return result.joinToString(prefix = "BanUserResp{", separator = ", ", postfix = "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
            BanUserResp = BanUserResp(baseResp, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<BanUserResp> = object : ProtoAdapter<BanUserResp>(
            FieldEncoding.LENGTH_DELIMITED,
            com.yy.lpfm2.clientproto.BanUserResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.BanUserResp",
            Syntax.PROTO_3,
            null
        ) {
            // A null baseResp adds no bytes. Otherwise the nested message's tag, length prefix and
            // body are all counted.
            override fun encodedSize(value: BanUserResp): Int = value.unknownFields.size +
                    (if (value.baseResp != null) BaseResp.ADAPTER.encodedSizeWithTag(1,
                        value.baseResp) else 0)

            override fun encode(writer: ProtoWriter, value: BanUserResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1,
                    value.baseResp)
                // Bytes of unrecognized fields are appended last, so they are preserved when this
                // reply is passed on.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BanUserResp {
                var baseResp: BaseResp? = null
                val unknownFields = reader.beginMessage()
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    // The nested message is decoded from its length-delimited record. If tag 1
                    // appears twice, the later one replaces the earlier.
                    1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                return BanUserResp(
                    baseResp = baseResp,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // This redacts inside baseResp as well and empties the unknown fields.
            override fun redact(value: BanUserResp): BanUserResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
