/*
 * Holds an immutable proto3 message whose only known field is a repeated list of SourceStreamInfo
 * entries, together with a Wire ProtoAdapter that sizes, writes, reads and redacts it. Decoding
 * gathers every tag-1 entry into a mutable list and keeps all other tags as raw unknown-field
 * bytes, then builds the message, whose constructor takes an immutable copy of that list. equals
 * and hashCode cover both the list and the unknown bytes, and the hash is cached in the inherited
 * hashCode field. newBuilder is hidden and throws, so new values come from the constructor or
 * copy.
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
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString
import com.squareup.wire.internal.redactElements

class SourceStreamInfoWrapper(
        sourceStreamInfo: List<SourceStreamInfo> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<SourceStreamInfoWrapper, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
            tag = 1,
            adapter = "com.yy.lpfm2.clientproto.SourceStreamInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    /**
     * immutableCopyOf detaches the message from the caller's list, so later changes to it, such as
     * the mutable list built in decode, cannot alter this message.
     */
    val sourceStreamInfo: List<SourceStreamInfo> = immutableCopyOf("sourceStreamInfo", sourceStreamInfo)

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this from Java throws AssertionError; use copy to derive changed messages.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SourceStreamInfoWrapper) return false
        return unknownFields == other.unknownFields
                && sourceStreamInfo == other.sourceStreamInfo
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero means "not computed yet", so a message whose hash really comes out as 0 is
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sourceStreamInfo.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty wrapper prints as "SourceStreamInfoWrapper{}".
        if (sourceStreamInfo.isNotEmpty()) result += """sourceStreamInfo=$sourceStreamInfo"""
        return result.joinToString(prefix = "SourceStreamInfoWrapper{", separator = ", ", postfix = "}")
    }

    fun copy(sourceStreamInfo: List<SourceStreamInfo> = this.sourceStreamInfo, unknownFields: ByteString = this.unknownFields): SourceStreamInfoWrapper = SourceStreamInfoWrapper(sourceStreamInfo, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SourceStreamInfoWrapper> = object : ProtoAdapter<SourceStreamInfoWrapper>(
                FieldEncoding.LENGTH_DELIMITED, 
                SourceStreamInfoWrapper::class, 
                "type.googleapis.com/com.yy.lpfm2.clientproto.SourceStreamInfoWrapper",
                Syntax.PROTO_3, 
                null
        ) {
            override fun encodedSize(value: SourceStreamInfoWrapper): Int {
                // The size starts from the retained unknown bytes because encode writes them back
                // after the known field.
                var size = value.unknownFields.size
                // asRepeated gives each element its own tag and length prefix; an empty list adds
                // 0.
                size += SourceStreamInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sourceStreamInfo)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: SourceStreamInfoWrapper) {
                SourceStreamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sourceStreamInfo)
                // Unknown bytes go last, matching the order that encodedSize assumes.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): SourceStreamInfoWrapper {
                val sourceStreamInfo = mutableListOf<SourceStreamInfo>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 at the end of this message's bytes.
                    if (tag == -1) break
                    when (tag) {
                        // Each tag-1 occurrence appends one entry, so entries accumulate in wire
                        // order instead of replacing each other.
                        1 -> sourceStreamInfo.add(SourceStreamInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields needs the token from beginMessage and must run
                // only after the loop has consumed every tag.
                return SourceStreamInfoWrapper(
                        sourceStreamInfo = sourceStreamInfo,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Each element is redacted by its own adapter, and the unknown bytes are dropped
            // because their content cannot be inspected.
            override fun redact(value: SourceStreamInfoWrapper): SourceStreamInfoWrapper = value.copy(
                sourceStreamInfo = value.sourceStreamInfo.redactElements(SourceStreamInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0
    }
}
