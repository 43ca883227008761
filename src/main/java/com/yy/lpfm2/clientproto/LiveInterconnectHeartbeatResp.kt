/*
 * Holds one heartbeat response as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. The message has an optional BaseResp, two int32 codes and
 * an optional LiveInterconnectingInfo. The WireField annotations, equals, hashCode, toString, copy
 * and all four ADAPTER methods list the same fields plus unknownFields, so adding a field means
 * updating each of them. encode writes exactly what encodedSize counts, decode rebuilds an
 * instance through the constructor, and redact is built on copy.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * OMIT_IDENTITY means a field equal to its default (0 or null) is not written, so after decoding
 * an explicit 0 cannot be told apart from an absent field.
 */
class LiveInterconnectHeartbeatResp(
        @field:WireField(tag = 1, adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY) val baseResp: BaseResp? = null,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY) val connectStatus: Int = 0,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY) val interconnectBzType: Int = 0,
        @field:WireField(tag = 4, adapter = "com.yy.lpfm2.clientproto.LiveInterconnectingInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY) val connectingInfo: LiveInterconnectingInfo? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectHeartbeatResp, Nothing>(ADAPTER, unknownFields) {

    /**
     * The builder type is Nothing, so copy is the only way to derive a changed instance; calling
     * this from Java throws AssertionError.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LiveInterconnectHeartbeatResp) return false
        // Unknown bytes take part in equality, so two messages with matching known fields but
        // different unrecognized tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (connectStatus != other.connectStatus) return false
        if (interconnectBzType != other.interconnectBzType) return false
        return connectingInfo == other.connectingInfo
    }

    override fun hashCode(): Int {
        // super.hashCode is a cache kept in Message, where 0 means not yet computed; a hash that
        // really comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + connectStatus.hashCode()
            result = result * 37 + interconnectBzType.hashCode()
            result = result * 37 + (connectingInfo?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += "baseResp=$baseResp"
        // Ints are always listed and null messages are skipped, so
        // LiveInterconnectHeartbeatResp(connectStatus = 1) prints
        // LiveInterconnectHeartbeatResp{connectStatus=1, interconnectBzType=0}.
        result += "connectStatus=$connectStatus"
        result += "interconnectBzType=$interconnectBzType"
        if (connectingInfo != null) result += "connectingInfo=$connectingInfo"
        return result.joinToString(prefix = "LiveInterconnectHeartbeatResp{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to its current value, including unknownFields, so unrecognized tags
     * carry over unless they are replaced; redact relies on this.
     */
    fun copy(
            baseResp: BaseResp? = this.baseResp,
            connectStatus: Int = this.connectStatus,
            interconnectBzType: Int = this.interconnectBzType,
            connectingInfo: LiveInterconnectingInfo? = this.connectingInfo,
            unknownFields: ByteString = this.unknownFields
    ): LiveInterconnectHeartbeatResp = LiveInterconnectHeartbeatResp(baseResp, connectStatus, interconnectBzType,
            connectingInfo, unknownFields)

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<LiveInterconnectHeartbeatResp> = object : ProtoAdapter<LiveInterconnectHeartbeatResp>(
                FieldEncoding.LENGTH_DELIMITED,
                LiveInterconnectHeartbeatResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp",
                Syntax.PROTO_3,
                null
        ) {
            override fun encodedSize(value: LiveInterconnectHeartbeatResp): Int {
                // This must count exactly what encode writes, using the same skip conditions,
                // because the length prefix of a nested message comes from it. For example,
                // connectStatus = 1 adds 2 bytes (a key byte for tag 2 and one varint byte), while
                // a negative int32 takes 10 varint bytes plus the key, 11 in all.
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.connectStatus != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.connectStatus)
                if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.interconnectBzType)
                if (value.connectingInfo != null) size += LiveInterconnectingInfo.ADAPTER.encodedSizeWithTag(4, value.connectingInfo)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: LiveInterconnectHeartbeatResp) {
                value.baseResp?.let { BaseResp.ADAPTER.encodeWithTag(writer, 1, it) }
                value.connectStatus.takeIf { it != 0 }?.let { ProtoAdapter.INT32.encodeWithTag(writer, 2, it) }
                value.interconnectBzType.takeIf { it != 0 }?.let { ProtoAdapter.INT32.encodeWithTag(writer, 3, it) }
                value.connectingInfo?.let { LiveInterconnectingInfo.ADAPTER.encodeWithTag(writer, 4, it) }
                // Unrecognized tags kept from decoding are appended after the known fields, so
                // they survive a decode-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): LiveInterconnectHeartbeatResp {
                var baseResp: BaseResp? = null
                var connectStatus = 0
                var interconnectBzType = 0
                var connectingInfo: LiveInterconnectingInfo? = null
                // forEachTag reads until the message ends and returns the bytes gathered by
                // readUnknownField; a repeated tag is simply assigned again, so its last
                // occurrence wins without merging.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> connectStatus = ProtoAdapter.INT32.decode(reader)
                        3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
                        4 -> connectingInfo = LiveInterconnectingInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LiveInterconnectHeartbeatResp(
                        baseResp = baseResp,
                        connectStatus = connectStatus,
                        interconnectBzType = interconnectBzType,
                        connectingInfo = connectingInfo,
                        unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so only the nested messages go through their own
            // redact, the unknown bytes are dropped and both ints stay unchanged.
            override fun redact(value: LiveInterconnectHeartbeatResp): LiveInterconnectHeartbeatResp = value.copy(
                    baseResp = value.baseResp?.let { BaseResp.ADAPTER.redact(it) },
                    connectingInfo = value.connectingInfo?.let { LiveInterconnectingInfo.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
