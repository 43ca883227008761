/*
 * Models a proto3 message with no declared fields, so its only state is unknownFields. The ADAPTER
 * sizes and writes just those bytes. When decoding, it routes every tag to readUnknownField, so
 * whatever a sender puts in the message survives a decode and re-encode round trip unchanged.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class NoReply(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NoReply, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    ) override fun newBuilder(): Nothing = throw
            AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoReply) return false
        return unknownFields == other.unknownFields
    }

    /**
     * Unlike the other messages, this hash is not cached. Two instances are equal exactly when
     * their unknown bytes are equal.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is never filled, so the output is always NoReply{} whatever unknown fields the
        // instance holds.
        return result.joinToString(prefix = "NoReply{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): NoReply = NoReply(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NoReply> = object : ProtoAdapter<NoReply>(
            FieldEncoding.LENGTH_DELIMITED,
            NoReply::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.NoReply",
            PROTO_3,
            null
        ) {
            override fun encodedSize(value: NoReply): Int {
                // A freshly constructed instance with empty unknownFields encodes to 0 bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: NoReply) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): NoReply {
                val unknownFields = reader.beginMessage()
                // The loop ends only when nextTag returns -1. Every other tag is stored verbatim
                // as an unknown field.
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NoReply(
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Redaction leaves nothing but an empty message.
            override fun redact(value: NoReply): NoReply = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
