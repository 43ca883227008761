/*
 * Defines an immutable token request with an int business type, two strings tid and sid, and a
 * string-to-string map named extend, plus the Wire adapter that converts it to and from proto3
 * bytes. The constructor keeps a read-only copy of the map. ADAPTER omits scalars that equal their
 * proto3 defaults, writes extend as map entries under tag 4 through a map adapter built on first
 * use, and appends unknown bytes last. decode reverses this and merges every map entry it meets.
 * Equality and hashing cover the four fields plus the unknown bytes.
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

class GetTokenReq(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
        )
    val liveBzType: Int = 0,
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
        )
    val tid: String = "",
    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
        )
    val sid: String = "",
    extend: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTokenReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
    /**
     * Stored as a read-only copy, so later changes to the map passed in are not seen here.
     */
    val extend: Map<String, String> = immutableCopyOf("extend", extend)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetTokenReq) return false
        return unknownFields == other.unknownFields
                && liveBzType == other.liveBzType
                && tid == other.tid
                && sid == other.sid
                && extend == other.extend
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Each field is folded in as result * 37 + its hash, starting from the hash of
        // unknownFields. The total is cached in super.hashCode unless it comes out as 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + liveBzType.hashCode()
            result = result * 37 + tid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + extend.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike extend, the three scalars are printed even at their defaults, and the strings go
        // through sanitize before being joined.
        result += """liveBzType=$liveBzType"""
        result += """tid=${sanitize(tid)}"""
        result += """sid=${sanitize(sid)}"""
        if (extend.isNotEmpty()) result += """extend=$extend"""
        return result.joinToString(prefix = "GetTokenReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        liveBzType: Int = this.liveBzType,
        tid: String = this.tid,
        sid: String = this.sid,
        extend: Map<String, String> = this.extend,
        unknownFields: ByteString = this.unknownFields
    ): GetTokenReq = GetTokenReq(liveBzType, tid, sid, extend, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetTokenReq> = object : ProtoAdapter<GetTokenReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetTokenReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetTokenReq", 
            Syntax.PROTO_3, 
            null
        ) {
            // Built on first use and then shared by encodedSize, encode and decode.
            private val extendAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            override fun encodedSize(value: GetTokenReq): Int {
                var size = value.unknownFields.size
                // A liveBzType of 0 is the default and is not written. A value of 5 costs 1 key
                // byte and 1 varint byte, while any negative value costs 1 plus 10, because
                // negative int32 values are sign-extended to 64 bits on the wire.
                if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.liveBzType)
                if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tid)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid)
                // No emptiness check is needed here. The map adapter sizes one tag-4 entry record
                // per key, so an empty map adds nothing.
                size += extendAdapter.encodedSizeWithTag(4, value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetTokenReq) {
                if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.liveBzType)
                if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tid)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid)
                // The field order and conditions mirror encodedSize, so the size computed there
                // matches the bytes written here.
                extendAdapter.encodeWithTag(writer, 4, value.extend)
                // Unknown bytes kept from decoding come last, after all known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetTokenReq {
                var liveBzType: Int = 0
                var tid: String = ""
                var sid: String = ""
                // Starts empty, so a message with no tag-4 records decodes to an empty extend.
                val extend = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> liveBzType = ProtoAdapter.INT32.decode(reader)
                        2 -> tid = ProtoAdapter.STRING.decode(reader)
                        3 -> sid = ProtoAdapter.STRING.decode(reader)
                        // Each tag-4 record decodes to a single-entry map that is merged in, so
                        // when a key repeats, the later value replaces the earlier one.
                        4 -> extend.putAll(extendAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetTokenReq(
                    liveBzType = liveBzType,
                    tid = tid,
                    sid = sid,
                    extend = extend,
                    unknownFields = unknownFields
                )
            }
            // Only unknown bytes are dropped. liveBzType, tid, sid and extend pass through
            // unchanged.
            override fun redact(value: GetTokenReq): GetTokenReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
