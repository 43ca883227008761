/*
 * Holds a proto3 response with an optional BaseResp and a map from int64 keys to ChannelUser
 * values, encoded and decoded by the companion ADAPTER. The map field uses a map adapter built
 * lazily inside ADAPTER and shared by encodedSize, encode and decode, so all three agree on
 * layout. Decoding collects entries into a mutable map that the constructor then freezes.
 * Unrecognised fields are kept and written back after the known ones, and redact walks into both
 * BaseResp and every ChannelUser value.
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
import com.squareup.wire.internal.redactElements

class GetOnlineUserByUidResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    channelUser: Map<Long, ChannelUser> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOnlineUserByUidResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
        adapter = "com.yy.lpfm2.clientproto.ChannelUser#ADAPTER"
    )
    /**
     * Stores an immutable copy of the given map, so later changes to the caller's map do not show
     * through.
     */
    val channelUser: Map<Long, ChannelUser> = immutableCopyOf("channelUser", channelUser)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetOnlineUserByUidResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        // Map equality compares entries regardless of order, and ChannelUser values are compared
        // with their own equals.
        if (channelUser != other.channelUser) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            // Uses the same 37-multiplier fold as the other messages, with caching in the
            // inherited hashCode slot where 0 means not yet computed.
            result = result * 37 + channelUser.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        // An empty map is left out of the text, as is a null baseResp.
        if (channelUser.isNotEmpty()) result += """channelUser=$channelUser"""
        return result.joinToString(prefix = "GetOnlineUserByUidResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        channelUser: Map<Long, ChannelUser> = this.channelUser,
        unknownFields: ByteString = this.unknownFields
    ): GetOnlineUserByUidResp = GetOnlineUserByUidResp(baseResp, channelUser, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetOnlineUserByUidResp> = object : ProtoAdapter<GetOnlineUserByUidResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetOnlineUserByUidResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetOnlineUserByUidResp", 
            Syntax.PROTO_3, 
            null
        ) {
            // Built on first use rather than when ADAPTER is created. It writes each map entry as
            // its own tag 2 record holding an int64 key and a ChannelUser value.
            private val channelUserAdapter: ProtoAdapter<Map<Long, ChannelUser>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ChannelUser.ADAPTER)
            }

            override fun encodedSize(value: GetOnlineUserByUidResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // Sums one tagged entry record per key, and an empty map adds 0 bytes.
                size += channelUserAdapter.encodedSizeWithTag(2, value.channelUser)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetOnlineUserByUidResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                channelUserAdapter.encodeWithTag(writer, 2, value.channelUser)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetOnlineUserByUidResp {
                var baseResp: BaseResp? = null
                val channelUser = mutableMapOf<Long, ChannelUser>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        // Each decode yields the entries of one record, merged in with putAll. If
                        // a key appears twice, the later entry wins: key 7 seen with A and then B
                        // ends as 7 mapped to B.
                        2 -> channelUser.putAll(channelUserAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor's immutableCopyOf freezes the mutable map.
                return GetOnlineUserByUidResp(baseResp, channelUser, reader.endMessageAndGetUnknownFields(token))
            }
            // redactElements runs ChannelUser.ADAPTER.redact on each value and keeps the keys.
            // baseResp is redacted if present, and unknown fields are dropped.
            override fun redact(value: GetOnlineUserByUidResp): GetOnlineUserByUidResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                channelUser = value.channelUser.redactElements(ChannelUser.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
