/*
 * Holds a reply message that carries an optional BaseResp under field 1, and converts it to and
 * from the protobuf wire format through the Wire library. The companion ADAPTER does all the byte
 * work. Its encodedSize and encode must agree on which fields are written, its decode rebuilds an
 * instance while collecting tags it does not know, and its redact strips data for logging.
 * Instances are immutable, and copy builds a changed instance because the type has no builder.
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

/**
 * Field 1 is optional. Null means it was absent on the wire, and it is then neither written nor
 * shown by toString.
 */
class BanIpByUserResp(
    @WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BanIpByUserResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * The type offers no builder, so reaching this through the Java-visible path throws. Use copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BanIpByUserResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached hash lives in the Message base class, where 0 means not yet computed. A hash
        // that really comes out as 0 is therefore recomputed on every call.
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
        return result.joinToString(prefix = "BanIpByUserResp{", separator = ", ", postfix = "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields):
            BanIpByUserResp = BanIpByUserResp(baseResp, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<BanIpByUserResp> = object : ProtoAdapter<BanIpByUserResp>(
            FieldEncoding.LENGTH_DELIMITED,
            com.yy.lpfm2.clientproto.BanIpByUserResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.BanIpByUserResp",
            Syntax.PROTO_3,
            null
        ) {
            // This must count exactly the bytes encode writes, because Wire uses this size as the
            // length prefix when the message is nested inside another.
            override fun encodedSize(value: BanIpByUserResp): Int = value.unknownFields.size +
                    (if (value.baseResp != null) BaseResp.ADAPTER.encodedSizeWithTag(1,
                        value.baseResp) else 0)

            override fun encode(writer: ProtoWriter, value: BanIpByUserResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1,
                    value.baseResp)
                // Unknown fields kept from decoding are written after the known ones, so data from
                // a newer schema survives a round trip.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BanIpByUserResp {
                var baseResp: BaseResp? = null
                val unknownFields = reader.beginMessage()
                // nextTag returns -1 at the end of this message. Any other unhandled tag number is
                // read into the unknown-field buffer that beginMessage opened.
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                return BanIpByUserResp(
                    baseResp = baseResp,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // The nested BaseResp is redacted by its own adapter, and unknown fields are dropped
            // since their content can't be inspected.
            override fun redact(value: BanIpByUserResp): BanIpByUserResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
