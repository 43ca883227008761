/*
 * Models a request carrying a single string sid and maps it to and from protobuf bytes through the
 * companion ADAPTER. The empty string is the default: it is never written, and a decode that sees
 * no tag 1 yields it, so both sides agree on an absent field.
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
import okio.ByteString

class GetDirectChildrenReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetDirectChildrenReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so Kotlin callers change fields through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetDirectChildrenReq) return false
        // Unrecognised bytes count toward equality as well as sid.
        return unknownFields == other.unknownFields
                && sid == other.sid
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class, with zero meaning not yet computed; the value is
        // the unknownFields hash * 37 + the sid hash.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the optional fields of the response types, sid is always printed, even when
        // empty, after passing through sanitize.
        result += """sid=${sanitize(sid)}"""
        return result.joinToString(prefix = "GetDirectChildrenReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        unknownFields: ByteString = this.unknownFields
    ): GetDirectChildrenReq = GetDirectChildrenReq(sid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetDirectChildrenReq> = object : ProtoAdapter<GetDirectChildrenReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetDirectChildrenReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetDirectChildrenReq",
            Syntax.PROTO_3,
            null
        ) {
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): GetDirectChildrenReq {
                var sid: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears twice, the later string replaces the earlier one.
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetDirectChildrenReq(
                    sid = sid,
                    unknownFields = unknownFields
                )
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: GetDirectChildrenReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: GetDirectChildrenReq): Int {
                var size = value.unknownFields.size
                // Must match encode byte for byte. For example, sid "ab" costs one key byte, one
                // length byte and two content bytes, 4 in total, while sid "" adds nothing, so a
                // fresh request sizes to 0.
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                return size
            }

            // sid is kept as is; only the unknown bytes are dropped.
            override fun redact(value: GetDirectChildrenReq): GetDirectChildrenReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
