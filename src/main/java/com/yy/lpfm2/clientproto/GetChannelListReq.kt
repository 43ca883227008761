/*
 * Models a request carrying a list of sid strings and converts it to and from protobuf wire
 * format. ADAPTER writes each entry as its own tag-1 record and decode appends them back in order.
 * Unknown fields are carried through a round trip, and redact removes only those.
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

class GetChannelListReq(
    sid: List<String> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelListReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    /**
     * This is a repeated field. List order is wire order, and duplicates or empty strings are kept
     * as separate entries.
     */
    val sid: List<String> = immutableCopyOf("sid", sid)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    fun copy(sid: List<String> = this.sid, unknownFields: ByteString = this.unknownFields):
            GetChannelListReq = GetChannelListReq(sid, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetChannelListReq) return false
        return unknownFields == other.unknownFields
                && sid == other.sid
    }

    /**
     * The same lazy cache rule applies as in other messages: 0 means not computed. List hashCode
     * depends on element order, so reordered lists hash differently.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted, giving "GetChannelListReq{}".
        if (sid.isNotEmpty()) result += """sid=${sanitize(sid)}"""
        return result.joinToString(prefix = "GetChannelListReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetChannelListReq> = object : ProtoAdapter<GetChannelListReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChannelListReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelListReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetChannelListReq): Int {
                var size = value.unknownFields.size
                // Repeated strings are not packed, so each element costs a one-byte key (value
                // 10), a length varint and its UTF-8 bytes. For example, ["ab","c"] sizes to
                // (1+1+2)+(1+1+1)=7, and an empty list adds 0.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.sid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetChannelListReq) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.sid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetChannelListReq {
                val sid = mutableListOf<String>()
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Every tag-1 record appends one element, so records spread anywhere in
                        // the message are gathered in the order they arrive.
                        1 -> sid.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetChannelListReq(
                    sid = sid,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Strings have nothing to redact, so sid is kept as is and only unknown fields are
            // cleared.
            override fun redact(value: GetChannelListReq): GetChannelListReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
