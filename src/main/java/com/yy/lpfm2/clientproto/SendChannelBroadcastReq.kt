/*
 * Holds a proto3 request with an int target type, a list of sid strings, a content string and an
 * extend string at tags 1 to 4, and turns it into protobuf bytes and back through ADAPTER.
 * Decoding reads tags until the message ends, keeps unrecognised ones as unknownFields, and passes
 * everything to the constructor, which freezes the sid list. encodedSize and encode skip the same
 * defaults, targetType 0 and empty strings, so default fields take no bytes. Copies, equality and
 * the cached hash all cover the four fields plus the unknown bytes.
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

class SendChannelBroadcastReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val targetType: Int = 0,
    targetSid: List<String> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val content: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SendChannelBroadcastReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    /**
     * Stores a frozen copy of the given list; decode passes its growing list here, so the message
     * never shares a mutable list with anyone.
     */
    val targetSid: List<String> = immutableCopyOf("targetSid", targetSid)

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * This type has no builder, since its builder type is Nothing, so this call always throws; use
     * the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendChannelBroadcastReq) return false
        if (unknownFields != other.unknownFields) return false
        if (targetType != other.targetType) return false
        if (targetSid != other.targetSid) return false
        if (content != other.content) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash multiplies the running value by 37 before adding each field, in declaration
        // order, and caches the result in the inherited hashCode field, where 0 means not computed
        // yet.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + targetType.hashCode()
            result = result * 37 + targetSid.hashCode()
            result = result * 37 + content.hashCode()
            result = result * 37 + extend.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike targetSid, the scalar fields are printed even at their defaults, so a default
        // request still shows targetType=0 and the content and extend entries.
        result += """targetType=$targetType"""
        if (targetSid.isNotEmpty()) result += """targetSid=${sanitize(targetSid)}"""
        result += """content=${sanitize(content)}"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(
            prefix = "SendChannelBroadcastReq{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        targetType: Int = this.targetType,
        targetSid: List<String> = this.targetSid,
        content: String = this.content,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields
    ): SendChannelBroadcastReq = SendChannelBroadcastReq(targetType, targetSid, content, extend, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SendChannelBroadcastReq> = object : ProtoAdapter<SendChannelBroadcastReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            SendChannelBroadcastReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.SendChannelBroadcastReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: SendChannelBroadcastReq): Int {
                var size = value.unknownFields.size
                // Worked size: targetType 5 costs one key byte plus one varint byte, 2 in all; a
                // negative value is sign-extended to a 10-byte varint, 11 in all.
                if (value.targetType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.targetType)
                // Strings cannot be packed, so each sid adds its own tag-2 key, length prefix and
                // UTF-8 bytes; an empty list adds 0.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.targetSid)
                // Example: content "hi" adds 1 key byte, 1 length byte and 2 data bytes, 4 in all.
                if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SendChannelBroadcastReq) {
                // The skip conditions here must match encodedSize exactly, because the length
                // prefix written when this message is nested comes from encodedSize and must equal
                // the bytes produced.
                if (value.targetType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.targetType)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.targetSid)
                if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
                // Unknown fields are written after all known tags, so fields this class does not
                // know survive a round trip.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): SendChannelBroadcastReq {
                // Starting from the proto3 defaults means any tag missing from the input leaves
                // its field at the value encode would have skipped.
                var targetType = 0
                val targetSid = mutableListOf<String>()
                var content = ""
                var extend = ""
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Scalar tags overwrite on repeat, so the last occurrence on the wire
                        // wins.
                        1 -> targetType = ProtoAdapter.INT32.decode(reader)
                        // Every tag-2 string is kept, even an empty one, because list elements are
                        // not filtered the way scalar defaults are.
                        2 -> targetSid.add(ProtoAdapter.STRING.decode(reader))
                        3 -> content = ProtoAdapter.STRING.decode(reader)
                        4 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SendChannelBroadcastReq(
                    targetType = targetType,
                    targetSid = targetSid,
                    content = content,
                    extend = extend,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the unknown bytes are dropped; targetType, the sid list, content and extend are
            // copied unchanged.
            override fun redact(value: SendChannelBroadcastReq): SendChannelBroadcastReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
