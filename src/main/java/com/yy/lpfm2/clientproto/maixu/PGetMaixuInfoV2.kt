/*
 * Holds an immutable proto3 request with a context string and three unsigned 32-bit numbers (tid,
 * sid, uid), plus the Wire adapter that turns it into bytes and back. Callers build an instance
 * with the constructor or copy, then pass it to ADAPTER. The adapter's encodedSize and encode must
 * skip and write the same fields, so that the length it reports matches the bytes it emits. Tags
 * the decoder does not know are kept as raw bytes in unknownFields, so they survive a
 * decode-encode round trip.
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

import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Each field uses OMIT_IDENTITY, so its default (an empty string or 0) is never written, and a
 * missing tag decodes back to that default. The UINT32 values are held in a signed Int, so a
 * number above 2147483647 reads back as negative.
 */
class PGetMaixuInfoV2(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val context: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val tid: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PGetMaixuInfoV2, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This message has no builder: the builder type is Nothing, the method is hidden from Kotlin,
     * and calling it throws, so changes go through copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Unknown fields are compared as well, so two messages with the same known fields but
     * different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PGetMaixuInfoV2) return false
        if (unknownFields != other.unknownFields) return false
        if (context != other.context) return false
        if (tid != other.tid) return false
        if (sid != other.sid) return false
        if (uid != other.uid) return false
        return true
    }

    /**
     * The hash is cached in the base class, where 0 means not yet computed, so a message whose
     * hash really is 0 is recomputed on every call.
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

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """context=${sanitize(context)}"""
        result += """tid=$tid"""
        result += """sid=$sid"""
        result += """uid=$uid"""
        return result.joinToString(prefix = "PGetMaixuInfoV2{", separator = ", ", postfix = "}")
    }

    fun copy(
        context: String = this.context,
        tid: Int = this.tid,
        sid: Int = this.sid,
        uid: Int = this.uid,
        unknownFields: ByteString = this.unknownFields
    ): PGetMaixuInfoV2 = PGetMaixuInfoV2(context, tid, sid, uid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PGetMaixuInfoV2> = object : ProtoAdapter<PGetMaixuInfoV2>(
            FieldEncoding.LENGTH_DELIMITED, 
            PGetMaixuInfoV2::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2", 
            Syntax.PROTO_3, 
            null
        ) {
            // This has to match what encode writes. For context "ab" and tid 5 with no unknown
            // fields: tag 1 costs 1 key byte, 1 length byte and 2 data bytes, and tag 2 costs 1
            // key byte and 1 varint byte, for 6 in total.
            override fun encodedSize(value: PGetMaixuInfoV2): Int {
                var size = value.unknownFields.size
                if (value.context != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.context)
                if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tid)
                if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.sid)
                if (value.uid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.uid)
                return size
            }

            // Known fields are written in tag order with defaults skipped, and the preserved
            // unknown bytes go last.
            override fun encode(writer: ProtoWriter, value: PGetMaixuInfoV2) {
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.context)
                if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tid)
                if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.sid)
                if (value.uid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PGetMaixuInfoV2 {
                var context = ""
                var tid = 0
                var sid = 0
                var uid = 0
                // forEachTag runs the block once per tag read and returns the bytes of every tag
                // handed to readUnknownField. If a known tag appears twice, the later value
                // overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> context = ProtoAdapter.STRING.decode(reader)
                        2 -> tid = ProtoAdapter.UINT32.decode(reader)
                        3 -> sid = ProtoAdapter.UINT32.decode(reader)
                        4 -> uid = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PGetMaixuInfoV2(
                    context = context,
                    tid = tid,
                    sid = sid,
                    uid = uid,
                    unknownFields = unknownFields
                )
            }
            // Redaction only drops unknownFields and leaves every known field as it was.
            override fun redact(value: PGetMaixuInfoV2): PGetMaixuInfoV2 = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
