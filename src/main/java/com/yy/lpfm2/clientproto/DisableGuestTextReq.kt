/*
 * Holds two proto3 string fields, sid and reason, as an immutable Wire message, and moves them
 * between objects and wire bytes through ADAPTER. The empty string is the default and is never
 * written: encodedSize and encode skip it, and decode falls back to it when a tag is missing. Tags
 * other than 1 and 2 are read into unknownFields and written again after the known fields, and
 * equals, hashCode and copy all include them.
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
 * Both fields default to the empty string, and nothing here rejects an empty sid or reason.
 */
class DisableGuestTextReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DisableGuestTextReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws AssertionError; copy is the way to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DisableGuestTextReq) return false
        // Unknown bytes count toward equality, so retained extra data makes otherwise matching
        // messages differ.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode and computed only while that holds 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings go through Wire's sanitize, and empty values are still printed, as sid= and
        // reason=.
        result += """sid=${sanitize(sid)}"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "DisableGuestTextReq{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carries over unless replaced, so a copy still writes out bytes this class did
     * not recognise.
     */
    fun copy(
        sid: String = this.sid,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): DisableGuestTextReq = DisableGuestTextReq(sid, reason, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DisableGuestTextReq> = object : ProtoAdapter<DisableGuestTextReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            DisableGuestTextReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.DisableGuestTextReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: DisableGuestTextReq): Int {
                var size = value.unknownFields.size
                // For sid "ab" this adds 1 key byte, 1 length byte and 2 UTF-8 bytes, 4 in all; a
                // non-ASCII character counts for more than one byte.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: DisableGuestTextReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
                // Unknown bytes go last, after tags 1 and 2.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DisableGuestTextReq {
                var sid: String = ""
                var reason: String = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up, which ends the
                    // loop.
                    if (tag == -1) break
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return DisableGuestTextReq(
                    sid = sid,
                    reason = reason,
                    unknownFields = unknownFields
                )
            }
            // Both strings are kept unchanged, and only the unknown bytes are cleared.
            override fun redact(value: DisableGuestTextReq): DisableGuestTextReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
