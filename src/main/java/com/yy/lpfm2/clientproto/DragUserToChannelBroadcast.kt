/*
 * Holds an immutable proto3 message with two strings, a packed list of Long uid values, a flag, an
 * optional nested ChannelInfo and a timestamp. The companion ADAPTER converts it to and from wire
 * bytes. Defaults are omitted on output: empty strings, false, 0, null and an empty list are never
 * written. Unrecognized bytes from decoding are appended, so re-encoding keeps them. The nested
 * ChannelInfo is sized, encoded, decoded and redacted by delegating to ChannelInfo.ADAPTER. decode
 * collects values into locals and a mutable list, then builds one instance, and changes after that
 * go through copy.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * uid is taken as a plain constructor parameter with no annotation. Its annotated, stored property
 * is declared in the class body.
 */
class DragUserToChannelBroadcast(
        @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
        )
        val fromSid: String = "",
        @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
        )
        val toSid: String = "",
        uid: List<Long> = emptyList(),
        @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
        )
        val dragAllUser: Boolean = false,
        @field:WireField(
        tag = 5,
        adapter = "com.yy.lpfm2.clientproto.ChannelInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
        )
        val toChannelInfo: ChannelInfo? = null,
        @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
        )
        val timestamp: Long = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<DragUserToChannelBroadcast, Nothing>(ADAPTER, unknownFields) {
    /**
     * Declaring uid here routes the constructor argument, including the mutable list decode
     * builds, through immutableCopyOf before it is stored. PACKED means all values share one
     * length-delimited record under tag 3.
     */
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.PACKED
    )
    val uid: List<Long> = immutableCopyOf("uid", uid)

    /**
     * Hidden from Kotlin and throws AssertionError; use copy to derive changed messages.
     */
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
            AssertionError()

    /**
     * uid is compared element by element in order. toChannelInfo uses ChannelInfo's equals, and
     * null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DragUserToChannelBroadcast) return false
        if (unknownFields != other.unknownFields) return false
        if (fromSid != other.fromSid) return false
        if (toSid != other.toSid) return false
        if (uid != other.uid) return false
        if (dragAllUser != other.dragAllUser) return false
        if (toChannelInfo != other.toChannelInfo) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    /**
     * Uses the same 0-means-uncomputed cache as other messages. A null toChannelInfo contributes 0
     * to the hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fromSid.hashCode()
            result = result * 37 + toSid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + dragAllUser.hashCode()
            result = result * 37 + (toChannelInfo?.hashCode() ?: 0)
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Unlike the other fields, uid is printed only when non-empty and toChannelInfo only when
     * present.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """fromSid=${sanitize(fromSid)}"""
        result += """toSid=${sanitize(toSid)}"""
        if (uid.isNotEmpty()) result += """uid=$uid"""
        result += """dragAllUser=$dragAllUser"""
        if (toChannelInfo != null) result += """toChannelInfo=$toChannelInfo"""
        result += """timestamp=$timestamp"""
        return result.joinToString(prefix = "DragUserToChannelBroadcast{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, so copy(toSid = "x") leaves uid,
     * toChannelInfo and unknownFields as they were.
     */
    fun copy(
            fromSid: String = this.fromSid,
            toSid: String = this.toSid,
            uid: List<Long> = this.uid,
            dragAllUser: Boolean = this.dragAllUser,
            toChannelInfo: ChannelInfo? = this.toChannelInfo,
            timestamp: Long = this.timestamp,
            unknownFields: ByteString = this.unknownFields
    ): DragUserToChannelBroadcast = DragUserToChannelBroadcast(fromSid, toSid, uid, dragAllUser, toChannelInfo,
            timestamp, unknownFields)

    companion object {
        // @JvmField makes ADAPTER a static field for Java. The type URL names this message when it
        // is packed into a protobuf Any.
        @JvmField
        val ADAPTER: ProtoAdapter<DragUserToChannelBroadcast> = object : ProtoAdapter<DragUserToChannelBroadcast>(
                FieldEncoding.LENGTH_DELIMITED,
                DragUserToChannelBroadcast::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.DragUserToChannelBroadcast",
                Syntax.PROTO_3,
                null
        ) {
            // This must skip the same fields as encode, so a length prefix built from it matches
            // the bytes written. Example: uid [1, 300] costs 1 tag byte + 1 length byte + 1 + 2
            // value bytes = 5. toSid "ab" adds 4.
            override fun encodedSize(value: DragUserToChannelBroadcast): Int {
                var size = value.unknownFields.size
                if (value.fromSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fromSid)
                if (value.toSid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.toSid)
                // No guard is needed here, because the packed adapter contributes no bytes for an
                // empty list.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(3, value.uid)
                // false is the default and is omitted, so only true adds the 2 bytes of tag plus
                // value.
                if (value.dragAllUser == true) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.dragAllUser)
                // A nested message has presence even in proto3, so null means absent. Its size
                // includes its own length prefix.
                if (value.toChannelInfo != null) size += ChannelInfo.ADAPTER.encodedSizeWithTag(5, value.toChannelInfo)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DragUserToChannelBroadcast) {
                if (value.fromSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fromSid)
                if (value.toSid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toSid)
                // Writes nothing for an empty list. Otherwise it writes one tag, the total length,
                // and then each value as a varint.
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 3, value.uid)
                if (value.dragAllUser == true) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.dragAllUser)
                if (value.toChannelInfo != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 5, value.toChannelInfo)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
                // Retained unknown bytes go last, after every known field.
                writer.writeBytes(value.unknownFields)
            }

            // Values are appended to uid for every occurrence of tag 3, so split records
            // concatenate in order. Scalar tags keep their last value, and a second tag 5 replaces
            // toChannelInfo with the later one.
            override fun decode(reader: ProtoReader): DragUserToChannelBroadcast {
                var fromSid: String = ""
                var toSid: String = ""
                val uid = mutableListOf<Long>()
                var dragAllUser: Boolean = false
                var toChannelInfo: ChannelInfo? = null
                var timestamp: Long = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fromSid = ProtoAdapter.STRING.decode(reader)
                        2 -> toSid = ProtoAdapter.STRING.decode(reader)
                        3 -> uid.add(ProtoAdapter.INT64.decode(reader))
                        4 -> dragAllUser = ProtoAdapter.BOOL.decode(reader)
                        5 -> toChannelInfo = ChannelInfo.ADAPTER.decode(reader)
                        6 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DragUserToChannelBroadcast(
                        fromSid = fromSid,
                        toSid = toSid,
                        uid = uid,
                        dragAllUser = dragAllUser,
                        toChannelInfo = toChannelInfo,
                        timestamp = timestamp,
                        unknownFields = unknownFields
                )
            }

            // The nested ChannelInfo goes through its own redact, and unknownFields is cleared.
            // All other fields are kept as they are.
            override fun redact(value: DragUserToChannelBroadcast): DragUserToChannelBroadcast = value.copy(
                    toChannelInfo = value.toChannelInfo?.let(ChannelInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
