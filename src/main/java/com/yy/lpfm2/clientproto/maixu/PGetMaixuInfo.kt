/*
 * Defines an immutable proto3 message with one string field and three unsigned 32-bit fields,
 * together with the Wire ProtoAdapter that sizes, writes and reads it. Any field equal to its
 * default (empty string or zero) is left out of the encoding, so after decoding, an absent field
 * cannot be told apart from one set to its default. Bytes under unrecognised tags are collected
 * into unknownFields by decode and written back by encode, so they survive a round trip.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.util.ArrayList

class PGetMaixuInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY
    )
    val context: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY
    )
    val tid: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY
    )
    val sid: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PGetMaixuInfo, Nothing>(ADAPTER, unknownFields) {

    /**
     * Hidden from Kotlin and always throwing, because the message declares Nothing as its builder
     * type; build instances with the constructor or copy instead.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    /**
     * unknownFields is part of equality, so two messages with the same four fields but different
     * unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PGetMaixuInfo) return false
        return unknownFields == other.unknownFields
                && context == other.context
                && tid == other.tid
                && sid == other.sid
                && uid == other.uid
    }

    /**
     * The hash is cached in the base class slot, where 0 means not yet computed, so a hash that
     * really comes out as 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + context.hashCode()
            result = result * 37 + tid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * All four fields are printed even when they hold defaults; only the string goes through
     * sanitize.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        result += """context=${sanitize(context)}"""
        result += """tid=$tid"""
        result += """sid=$sid"""
        result += """uid=$uid"""
        return result.joinToString(prefix = "PGetMaixuInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep the current values, unknownFields included, so a copy re-encodes the
     * same unknown bytes.
     */
    fun copy(
        context: String = this.context,
        tid: Int = this.tid,
        sid: Int = this.sid,
        uid: Int = this.uid,
        unknownFields: ByteString = this.unknownFields
    ): PGetMaixuInfo = PGetMaixuInfo(context, tid, sid, uid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PGetMaixuInfo> = object : ProtoAdapter<PGetMaixuInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            PGetMaixuInfo::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PGetMaixuInfo",
            Syntax.PROTO_3,
            null
        ) {
            // This must agree byte for byte with encode. Example: context "ab" and tid 5 with no
            // unknown bytes give 1 tag + 1 length + 2 data bytes for field 1, plus 1 tag + 1
            // varint byte for field 2, which is 6 in all.
            override fun encodedSize(value: PGetMaixuInfo): Int {
                var size = value.unknownFields.size
                if (value.context != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.context)
                if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tid)
                if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.sid)
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.uid)
                return size
            }

            // Known fields are written in tag order, and the unknown bytes are appended last.
            override fun encode(writer: ProtoWriter, value: PGetMaixuInfo) {
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.context)
                if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tid)
                if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.sid)
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            // Reads until nextTag returns -1, and a repeated tag keeps its last value. UINT32
            // lands in a signed Int, so 4294967295 on the wire becomes -1.
            override fun decode(reader: ProtoReader): PGetMaixuInfo {
                var context: String = ""
                var tid: Int = 0
                var sid: Int = 0
                var uid: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> context = ProtoAdapter.STRING.decode(reader)
                        2 -> tid = ProtoAdapter.UINT32.decode(reader)
                        3 -> sid = ProtoAdapter.UINT32.decode(reader)
                        4 -> uid = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields closes the message opened by beginMessage and
                // returns the bytes that readUnknownField gathered.
                return PGetMaixuInfo(
                    context = context,
                    tid = tid,
                    sid = sid,
                    uid = uid,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Only unknownFields are dropped; none of the four fields is marked for redaction.
            override fun redact(value: PGetMaixuInfo): PGetMaixuInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
