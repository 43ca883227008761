/*
 * Holds a proto3 message of a sid, a single user count, an extend string and a timestamp, and
 * converts it to and from protobuf bytes through the shared ADAPTER. Objects never change after
 * construction, and copy is how a changed version is made. encodedSize and encode skip the same
 * default-valued fields, so the size they report matches the bytes written. decode rebuilds the
 * object from tags in any order and keeps tags it does not recognize as unknownFields.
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
import okio.ByteString

class ChannelUserCountChangeBroadcast(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val userCount: Int = 0,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelUserCountChangeBroadcast, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws AssertionError, and it is hidden from Kotlin callers, so copy is
     * the way to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChannelUserCountChangeBroadcast) return false
        // Preserved unknown bytes are compared first, so they alone can make two messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (userCount != other.userCount) return false
        if (extend != other.extend) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored value of 0 means the hash is not computed yet, so the fields are hashed again
        // each time the result comes out 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + userCount.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        // All four fields are printed even when they hold defaults, and both strings go through
        // sanitize before they are printed.
        result += """userCount=$userCount"""
        result += """extend=${sanitize(extend)}"""
        result += """timestamp=$timestamp"""
        return result.joinToString(
            prefix = "ChannelUserCountChangeBroadcast{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        sid: String = this.sid,
        userCount: Int = this.userCount,
        extend: String = this.extend,
        timestamp: Long = this.timestamp,
        unknownFields: ByteString = this.unknownFields
    ): ChannelUserCountChangeBroadcast = ChannelUserCountChangeBroadcast(sid, userCount, extend, timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChannelUserCountChangeBroadcast> =
            object : ProtoAdapter<ChannelUserCountChangeBroadcast>(
                FieldEncoding.LENGTH_DELIMITED,
                ChannelUserCountChangeBroadcast::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast",
                Syntax.PROTO_3,
                null
            ) {
                // A field that equals its default adds no bytes. For example, userCount 5 is
                // counted and written under tag 2, while userCount 0 is neither counted nor
                // written and decodes back as 0.
                override fun encodedSize(value: ChannelUserCountChangeBroadcast): Int {
                    var result = value.unknownFields.size
                    if (value.sid != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                    if (value.userCount != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(2, value.userCount)
                    if (value.extend != "") result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                    if (value.timestamp != 0L) result += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
                    return result
                }

                override fun encode(writer: ProtoWriter, value: ChannelUserCountChangeBroadcast) {
                    if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                    if (value.userCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.userCount)
                    if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                    if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
                    // Unknown fields collected during decode are written after all known tags, so
                    // their bytes are not lost when the message is re-encoded.
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): ChannelUserCountChangeBroadcast {
                    var sid: String = ""
                    var userCount: Int = 0
                    var extend: String = ""
                    var timestamp: Long = 0L
                    val unknownFields = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        // nextTag returns -1 when this message's fields are used up. That ends the
                        // loop, however many tags were read.
                        if (tag == -1) break
                        when (tag) {
                            1 -> sid = ProtoAdapter.STRING.decode(reader)
                            // If a tag appears more than once, each read overwrites the variable,
                            // so the last value in the input wins.
                            2 -> userCount = ProtoAdapter.INT32.decode(reader)
                            3 -> extend = ProtoAdapter.STRING.decode(reader)
                            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Tags that never appeared leave their default, so the result cannot tell an
                    // absent field from one sent as "", 0 or 0L.
                    return ChannelUserCountChangeBroadcast(
                        sid = sid,
                        userCount = userCount,
                        extend = extend,
                        timestamp = timestamp,
                        unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                    )
                }

                // Redaction here drops only the unknown bytes. All four declared fields stay
                // unchanged in the copy.
                override fun redact(value: ChannelUserCountChangeBroadcast): ChannelUserCountChangeBroadcast = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        private const val serialVersionUID: Long = 0L
    }
}
