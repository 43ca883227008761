/*
 * Defines an immutable proto3 message holding a repeated string field sid under tag 1, plus its
 * Wire adapter. The constructor stores an immutable copy of whatever list it receives, so a caller
 * that keeps the original list, such as decode with its mutable accumulator, cannot change the
 * message afterward. Each element is written as its own tag-1 entry, while an empty list writes
 * nothing and decodes back to an empty list. Unknown tags are kept as raw bytes and written again
 * after the list.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import java.io.IOException
import okio.ByteString

class FavoriteChannelReq(
    sid: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FavoriteChannelReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * The constructor parameter is a separate list, and this property holds the copy, which
     * equals, hashCode, toString, encode and copy all read.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
    )
    val sid: List<String> = immutableCopyOf("sid", sid)

    /**
     * Builders are not supported; always throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FavoriteChannelReq) return false
        // Unknown bytes count toward equality, so identical sid lists with different unrecognised
        // tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class with 0 meaning not yet computed, so an actual 0
        // result is recomputed on every call.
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
        // An empty list is left out entirely, so a default instance prints as
        // FavoriteChannelReq{}.
        if (sid.isNotEmpty()) result += """sid=${sanitize(sid)}"""
        return result.joinToString(prefix = "FavoriteChannelReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: List<String> = this.sid,
        unknownFields: ByteString = this.unknownFields,
    ): FavoriteChannelReq = FavoriteChannelReq(sid, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<FavoriteChannelReq> = object : ProtoAdapter<FavoriteChannelReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            FavoriteChannelReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.FavoriteChannelReq", 
            PROTO_3, 
            null
        ) {
            override fun encodedSize(value: FavoriteChannelReq): Int {
                var size = value.unknownFields.size
                // Strings cannot be packed, so the repeated adapter sizes each element with its
                // own key. For example, ["a", "bc"] gives 3 + 4 = 7 bytes.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.sid)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: FavoriteChannelReq) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.sid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FavoriteChannelReq {
                var sid: MutableList<String> = mutableListOf()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 entry appends one element, which keeps the order they had on
                        // the wire.
                        1 -> sid.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FavoriteChannelReq(
                    sid = sid,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed, and the sid list is carried over unchanged.
            override fun redact(value: FavoriteChannelReq): FavoriteChannelReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
