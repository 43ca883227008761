/*
 * Holds a request carrying one string, topSid, and converts it to and from proto3 wire bytes
 * through the companion ADAPTER. Decode reads tag 1 into topSid and collects every other tag into
 * unknownFields. encode appends those unknownFields after topSid, so unrecognised data survives a
 * round trip. equals and hashCode both use topSid and unknownFields, so two requests with the same
 * topSid but different unknown bytes are not equal.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * An empty topSid is the proto3 default and is not written; decoding a message without tag 1 gives
 * back an empty topSid.
 */
class GetTopChannelUserCountReq(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
        val topSid: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTopChannelUserCountReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, because the builder type is Nothing; new values come from the constructor or
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTopChannelUserCountReq) return false
        if (unknownFields != other.unknownFields) return false
        if (topSid != other.topSid) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in Message's hashCode field, where 0 doubles as the
        // not-yet-computed marker.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + topSid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // topSid is always printed, passed through Wire's sanitize helper rather than inserted
        // raw.
        result += """topSid=${sanitize(topSid)}"""
        return result.joinToString(prefix = "GetTopChannelUserCountReq{", separator = ", ", postfix = "}")
    }

    fun copy(
            topSid: String = this.topSid,
            unknownFields: ByteString = this.unknownFields
    ): GetTopChannelUserCountReq = GetTopChannelUserCountReq(topSid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetTopChannelUserCountReq> = object : ProtoAdapter<GetTopChannelUserCountReq>(
                FieldEncoding.LENGTH_DELIMITED,
                GetTopChannelUserCountReq::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.GetTopChannelUserCountReq",
                Syntax.PROTO_3,
                null
        ) {
            override fun encodedSize(value: GetTopChannelUserCountReq): Int {
                var size = value.unknownFields.size
                // For topSid "abc", the tag-1 key and the length byte add 2 to the 3 content
                // bytes, 5 in all; an empty topSid adds nothing.
                if (value.topSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.topSid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTopChannelUserCountReq) {
                if (value.topSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topSid)
                // Unknown fields go last, as raw bytes that already hold their own tags.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTopChannelUserCountReq {
                var topSid: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 leaves only the last decoded string in topSid.
                        1 -> topSid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTopChannelUserCountReq(
                        topSid = topSid,
                        unknownFields = unknownFields
                )
            }
            // topSid is kept; only the retained unknown fields are removed.
            override fun redact(value: GetTopChannelUserCountReq): GetTopChannelUserCountReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
