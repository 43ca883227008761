/*
 * Defines a proto3 message with an optional BaseResp, an optional ChannelInfo and a string extend,
 * together with the Wire ProtoAdapter that sizes, writes, reads and redacts it. Encoding skips
 * null sub-messages and an empty extend, so default values add no bytes. Decoding starts from
 * those same defaults and assigns each field as its tag arrives. Unrecognised tags are kept as
 * unknownFields, which encode writes back at the end. equals and hashCode cover the three fields
 * plus unknownFields, and hashCode caches its result in the inherited hashCode field.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class EnterChannelResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val channelInfo: ChannelInfo? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnterChannelResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Instances are built only through the constructor. This always throws AssertionError, and the
     * HIDDEN level keeps it out of sight for Kotlin callers.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnterChannelResp) return false
        // Unknown fields count toward equality, so two messages whose known fields match but whose
        // unknown bytes differ compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (channelInfo != other.channelInfo) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // The stored value 0 means "not yet computed", so the hash is worked out on the first call
        // and reused afterwards.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field, with a null
            // sub-message adding 0. For example, an unknown-field hash of 0 and a null baseResp
            // give 0*37+0 = 0 before channelInfo is folded in.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + (channelInfo?.hashCode() ?: 0)
            result = result * 37 + extend.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null sub-messages are left out of the text, while extend always appears and is passed
        // through sanitize.
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (channelInfo != null) result += """channelInfo=$channelInfo"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "EnterChannelResp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnterChannelResp> = object : ProtoAdapter<EnterChannelResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnterChannelResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.EnterChannelResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: EnterChannelResp): Int {
                // Starts from the raw unknown byte count, because encode appends those bytes
                // unchanged.
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.channelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(2, value.channelInfo)
                // The empty-string check must match the one in encode, or the reported size will
                // disagree with the bytes actually written.
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnterChannelResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.channelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 2, value.channelInfo)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                // Unknown fields are written after the known tags, so fields this adapter does not
                // recognise survive a decode-then-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnterChannelResp {
                var baseResp: BaseResp? = null
                var channelInfo: ChannelInfo? = null
                var extend: String = ""
                // forEachTag runs the block once per field read and returns the bytes that
                // readUnknownField collected for tags other than 1 to 3.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> channelInfo = ChannelInfo.ADAPTER.decode(reader)
                        3 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnterChannelResp(baseResp, channelInfo, extend, unknownFields)
            }
            // Recurses into both sub-messages through their own adapters and drops the unknown
            // fields, while extend is copied across unchanged.
            override fun redact(value: EnterChannelResp): EnterChannelResp = EnterChannelResp(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                channelInfo = value.channelInfo?.let(ChannelInfo.ADAPTER::redact),
                extend = value.extend,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
