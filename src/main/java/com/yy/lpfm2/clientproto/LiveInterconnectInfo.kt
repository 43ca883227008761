/*
 * Holds one interconnect entry as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. The message has a sid string, an optional UserInfo, an
 * int32 type and an extend string. Bytes pass through decode into the constructor, and back out
 * through encodedSize and encode, which must agree field for field. equals, hashCode, toString and
 * copy cover the same fields plus unknownFields, and redact is built on copy.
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
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Empty strings, like 0 and null, count as defaults and are not written, so an empty sid and a
 * missing sid decode to the same value.
 */
class LiveInterconnectInfo(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY) val sid: String = "",
        @field:WireField(tag = 2, adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY) val user: UserInfo? = null,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY) val interconnectBzType: Int = 0,
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY) val extend: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectInfo, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LiveInterconnectInfo) return false
        // Unknown bytes are compared first, so equal known fields are not enough for equality.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (user != other.user) return false
        if (interconnectBzType != other.interconnectBzType) return false
        return extend == other.extend
    }

    override fun hashCode(): Int {
        // The hash is cached in Message and computed once, with 0 meaning not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + interconnectBzType.hashCode()
            result = result * 37 + extend.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings go through Wire's sanitize before being joined, while user uses its own
        // toString and is left out when null.
        result += "sid=${sanitize(sid)}"
        if (user != null) result += "user=$user"
        result += "interconnectBzType=$interconnectBzType"
        result += "extend=${sanitize(extend)}"
        return result.joinToString(prefix = "LiveInterconnectInfo{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields defaults to the current bytes, so a copy keeps any unrecognized tags unless
     * they are replaced.
     */
    fun copy(
            sid: String = this.sid,
            user: UserInfo? = this.user,
            interconnectBzType: Int = this.interconnectBzType,
            extend: String = this.extend,
            unknownFields: ByteString = this.unknownFields
    ): LiveInterconnectInfo = LiveInterconnectInfo(sid, user, interconnectBzType, extend, unknownFields)

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<LiveInterconnectInfo> = object : ProtoAdapter<LiveInterconnectInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                LiveInterconnectInfo::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectInfo",
                Syntax.PROTO_3,
                null
        ) {
            override fun encodedSize(value: LiveInterconnectInfo): Int {
                var size = value.unknownFields.size
                // For example, sid "ab" adds 4 bytes: a key byte for tag 1, a length byte and two
                // UTF-8 bytes. An empty sid adds nothing, matching the takeIf check in encode; if
                // one of these conditions changes without the other, the declared length is wrong.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.user != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2, value.user)
                if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.interconnectBzType)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: LiveInterconnectInfo) {
                value.sid.takeIf { it != "" }?.let { ProtoAdapter.STRING.encodeWithTag(writer, 1, it) }
                value.user?.let { UserInfo.ADAPTER.encodeWithTag(writer, 2, it) }
                value.interconnectBzType.takeIf { it != 0 }?.let { ProtoAdapter.INT32.encodeWithTag(writer, 3, it) }
                value.extend.takeIf { it != "" }?.let { ProtoAdapter.STRING.encodeWithTag(writer, 4, it) }
                // Unrecognized tags are written last, after the known fields, so unknown data is
                // preserved when the message is re-encoded.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): LiveInterconnectInfo {
                var sid = ""
                var user: UserInfo? = null
                var interconnectBzType = 0
                var extend = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> user = UserInfo.ADAPTER.decode(reader)
                        3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
                        4 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LiveInterconnectInfo(
                        sid = sid,
                        user = user,
                        interconnectBzType = interconnectBzType,
                        extend = extend,
                        unknownFields = unknownFields
                )
            }

            // sid, interconnectBzType and extend are kept unchanged; only the nested UserInfo goes
            // through its own redact, and the unrecognized bytes are dropped.
            override fun redact(value: LiveInterconnectInfo): LiveInterconnectInfo = value.copy(
                    user = value.user?.let { UserInfo.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
