/*
 * Defines an immutable request message that carries one string, sid, and the Wire adapter that
 * turns it into proto3 bytes and back. The companion ADAPTER does all sizing, encoding, decoding
 * and redaction, and the class hands it to Message so the base type can serialize through it.
 * equals and hashCode cover sid and any unrecognized bytes kept from decoding, so a message that
 * is read and written again keeps fields this code does not know.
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

class GetTextDisabledUserListReq(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
        )
    val sid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTextDisabledUserListReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Kotlin callers use copy instead: the builder is hidden and calling it throws.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTextDisabledUserListReq) return false
        return unknownFields == other.unknownFields
                && sid == other.sid
    }

    override fun hashCode(): Int {
        // super.hashCode caches the value, and 0 means it has not been computed yet, so a message
        // whose hash really is 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sid is always printed, even when empty, and passes through sanitize first.
        result += """sid=${sanitize(sid)}"""
        return result.joinToString(prefix = "GetTextDisabledUserListReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        unknownFields: ByteString = this.unknownFields
    ): GetTextDisabledUserListReq = GetTextDisabledUserListReq(sid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetTextDisabledUserListReq> = object :
                ProtoAdapter<GetTextDisabledUserListReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetTextDisabledUserListReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetTextDisabledUserListReq", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: GetTextDisabledUserListReq): Int {
                var size = value.unknownFields.size
                // An empty sid is the proto3 default and is left out entirely. For sid "abc" this
                // adds 1 key byte, 1 length byte and 3 data bytes, 5 in total, and the count must
                // match what encode writes.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTextDisabledUserListReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                // Unknown bytes are written after the known field, so a decoded message is encoded
                // again with its unrecognized fields intact.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTextDisabledUserListReq {
                var sid: String = ""
                // forEachTag runs the lambda once per field and returns the bytes of every tag
                // sent to readUnknownField. If tag 1 appears twice, the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTextDisabledUserListReq(sid = sid, unknownFields = unknownFields)
            }
            // Redaction only drops unknownFields, and sid is kept as it is.
            override fun redact(value: GetTextDisabledUserListReq): GetTextDisabledUserListReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
