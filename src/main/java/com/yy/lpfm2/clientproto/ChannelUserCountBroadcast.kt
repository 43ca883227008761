/*
 * Holds one proto3 message of a sid, a total count, a map of per-key counts and a timestamp, and
 * turns it into protobuf bytes and back through the shared ADAPTER. Instances never change: copy
 * builds a new object through the constructor. Encoding writes tags 1 to 4 in order and then the
 * preserved unknown bytes. Decoding accepts tags in any order, uses defaults for absent ones and
 * keeps unrecognized tags, so they survive a round trip.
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
import okio.ByteString

class ChannelUserCountBroadcast(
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
    val totalCount: Int = 0,
    userCount: Map<String, Int> = emptyMap(),

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelUserCountBroadcast, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    /**
     * The WireField annotation is on this property, not on the constructor parameter of the same
     * name, and the value stored here is what immutableCopyOf returns for that parameter.
     */
    val userCount: Map<String, Int> = immutableCopyOf("userCount", userCount)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered: the method is hidden from Kotlin and throws AssertionError if
     * reached from Java, so use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChannelUserCountBroadcast) return false
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different preserved unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (totalCount != other.totalCount) return false
        if (userCount != other.userCount) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in Message's hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call. Each step is result * 37 plus the
        // next field's hash, in the same order that equals uses.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + totalCount.hashCode()
            result = result * 37 + userCount.hashCode()
            result = result * 37 + timestamp.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """totalCount=$totalCount"""
        // An empty map is left out of the text, while the scalar fields are printed even at their
        // defaults.
        if (userCount.isNotEmpty()) result += """userCount=$userCount"""
        result += """timestamp=$timestamp"""
        return result.joinToString(
            prefix = "ChannelUserCountBroadcast{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        sid: String = this.sid,
        totalCount: Int = this.totalCount,
        userCount: Map<String, Int> = this.userCount,
        timestamp: Long = this.timestamp,
        unknownFields: ByteString = this.unknownFields
    ): ChannelUserCountBroadcast = ChannelUserCountBroadcast(sid, totalCount, userCount, timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChannelUserCountBroadcast> =
            object : ProtoAdapter<ChannelUserCountBroadcast>(
                FieldEncoding.LENGTH_DELIMITED,
                ChannelUserCountBroadcast::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelUserCountBroadcast",
                Syntax.PROTO_3,
                null
            ) {
                // Created on first use, it encodes the map as protobuf map entries under tag 3,
                // with a STRING key and an INT32 value.
                private val userCountAdapter: ProtoAdapter<Map<String, Int>> by lazy {
                    ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32)
                }

                // This must count exactly the bytes that encode writes, so it uses the same skip
                // rules: a field equal to "", 0 or 0L adds nothing. The map is always handed whole
                // to its adapter.
                override fun encodedSize(value: ChannelUserCountBroadcast): Int {
                    var result = value.unknownFields.size
                    if (value.sid != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                    if (value.totalCount != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(2, value.totalCount)
                    result += userCountAdapter.encodedSizeWithTag(3, value.userCount)
                    if (value.timestamp != 0L) result += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
                    return result
                }

                override fun encode(writer: ProtoWriter, value: ChannelUserCountBroadcast) {
                    if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                    if (value.totalCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.totalCount)
                    userCountAdapter.encodeWithTag(writer, 3, value.userCount)
                    if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): ChannelUserCountBroadcast {
                    var sid: String = ""
                    var totalCount: Int = 0
                    val userCount = mutableMapOf<String, Int>()
                    var timestamp: Long = 0L
                    val unknownFields = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            1 -> sid = ProtoAdapter.STRING.decode(reader)
                            2 -> totalCount = ProtoAdapter.INT32.decode(reader)
                            // Map entries can arrive as separate tag-3 fields, so each one is
                            // merged in rather than replacing the map. Entries {"a":1} and then
                            // {"a":2} leave "a"=2.
                            3 -> userCount.putAll(userCountAdapter.decode(reader))
                            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Absent fields keep the defaults set above, so a zero or empty value and a
                    // missing one decode the same way.
                    return ChannelUserCountBroadcast(
                        sid = sid,
                        totalCount = totalCount,
                        userCount = userCount,
                        timestamp = timestamp,
                        unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                    )
                }

                // Only the unknown bytes are dropped. Sid, both counts and the timestamp are kept
                // as they are.
                override fun redact(value: ChannelUserCountBroadcast): ChannelUserCountBroadcast = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        private const val serialVersionUID: Long = 0L
    }
}
