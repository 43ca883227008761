/*
 * Holds an immutable proto3 message with an int32 definition (tag 1) and a string
 * playerDefinitionKey (tag 2), together with the Wire adapter that sizes, encodes, decodes and
 * redacts it. Both fields follow proto3 identity omission: 0 and "" are skipped when sizing and
 * writing and are also the decode defaults, so an absent field reads back the same as a default
 * one. Unknown tags are kept as raw bytes and written after the known fields, so they survive a
 * decode-then-encode round trip. encodedSize and encode test the same conditions, which keeps the
 * computed length equal to the bytes written.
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
 * The defaults 0 and "" equal the identity values, so an instance built with no arguments encodes
 * to nothing but its unknown bytes.
 */
class StartDefinitionInfo(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                label = WireField.Label.OMIT_IDENTITY
        )
        val definition: Int = 0,
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY
        )
        val playerDefinitionKey: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<StartDefinitionInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this from Java throws AssertionError; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartDefinitionInfo) return false
        // Retained unknown bytes count toward equality, so two messages with equal fields but
        // different unknown bytes are not equal.
        return unknownFields == other.unknownFields
                && definition == other.definition
                && playerDefinitionKey == other.playerDefinitionKey
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The hash is cached once computed; 0 means not computed, so a real hash of 0 is
        // recomputed each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + definition.hashCode()
            result = result * 37 + playerDefinitionKey.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the list wrapper, both fields print even at their defaults.
        result += """definition=$definition"""
        // sanitize escapes characters in the key that would otherwise confuse the brace-and-comma
        // layout.
        result += """playerDefinitionKey=${sanitize(playerDefinitionKey)}"""
        return result.joinToString(prefix = "StartDefinitionInfo{", separator = ", ", postfix = "}")
    }

    /**
     * The unknown bytes carry over by default, so copying keeps any fields this class does not
     * model.
     */
    fun copy(
            definition: Int = this.definition,
            playerDefinitionKey: String = this.playerDefinitionKey,
            unknownFields: ByteString = this.unknownFields
    ): StartDefinitionInfo = StartDefinitionInfo(definition, playerDefinitionKey, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartDefinitionInfo> = object : ProtoAdapter<StartDefinitionInfo>(
                FieldEncoding.LENGTH_DELIMITED, 
                StartDefinitionInfo::class, 
                "type.googleapis.com/com.yy.lpfm2.clientproto.StartDefinitionInfo",
                Syntax.PROTO_3, 
                null
        ) {
            override fun encodedSize(value: StartDefinitionInfo): Int {
                var size = value.unknownFields.size
                // Example: definition 150 costs 1 tag byte plus a 2-byte varint, 3 bytes; a
                // negative value is sign-extended to a 10-byte varint, 11 bytes; 0 costs nothing.
                if (value.definition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.definition)
                // Example: key "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 bytes in
                // all.
                if (value.playerDefinitionKey != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.playerDefinitionKey)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: StartDefinitionInfo) {
                // These conditions must stay identical to those in encodedSize, or the length
                // prefix written by an enclosing message will be wrong.
                if (value.definition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.definition)
                if (value.playerDefinitionKey != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.playerDefinitionKey)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): StartDefinitionInfo {
                // Starting from the identity values means a tag missing from the input leaves the
                // field at 0 or "".
                var definition = 0
                var playerDefinitionKey = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If a tag appears more than once, the last value read wins.
                        1 -> definition = ProtoAdapter.INT32.decode(reader)
                        2 -> playerDefinitionKey = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StartDefinitionInfo(
                        definition = definition,
                        playerDefinitionKey = playerDefinitionKey,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Neither field is marked for redaction, so both keep their values and only the
            // unknown bytes are cleared.
            override fun redact(value: StartDefinitionInfo): StartDefinitionInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0
    }
}
