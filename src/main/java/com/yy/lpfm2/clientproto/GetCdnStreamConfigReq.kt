/*
 * Models a request carrying three proto3 string fields, seqId, sid and tid, under tags 1 to 3,
 * plus unknown fields. The empty string is each field's default. encodedSize and encode skip a
 * field whose value is empty, and decode starts each local at empty, so an omitted field and an
 * empty one read back the same. ADAPTER's size and encode steps test the same conditions in the
 * same order, which keeps the reported size equal to the bytes written.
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

class GetCdnStreamConfigReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val seqId: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val tid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCdnStreamConfigReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * There is no builder. A call that gets past the hidden deprecation throws AssertionError.
     */
    override fun newBuilder(): Nothing  = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCdnStreamConfigReq) return false
        // Unknown fields are compared first, then the three strings, and all must match for
        // equality.
        if (unknownFields != other.unknownFields) return false
        if (seqId != other.seqId) return false
        if (sid != other.sid) return false
        if (tid != other.tid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // A nonzero cached value in the inherited hashCode field is reused. Otherwise the hash is
        // built from unknownFields and then the three strings, multiplying by 37 before adding
        // each one, and the result is stored.
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + seqId.hashCode()
        result = result * 37 + sid.hashCode()
        result = result * 37 + tid.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every field is listed even when empty, unlike messages that skip defaults, and each
        // value goes through sanitize first.
        result += """seqId=${sanitize(seqId)}"""
        result += """sid=${sanitize(sid)}"""
        result += """tid=${sanitize(tid)}"""
        return result.joinToString(prefix = "GetCdnStreamConfigReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        seqId: String = this.seqId,
        sid: String = this.sid,
        tid: String = this.tid,
        unknownFields: ByteString = this.unknownFields
    ): GetCdnStreamConfigReq = GetCdnStreamConfigReq(seqId, sid, tid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetCdnStreamConfigReq> = object : ProtoAdapter<GetCdnStreamConfigReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetCdnStreamConfigReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetCdnStreamConfigReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetCdnStreamConfigReq): Int {
                var size = value.unknownFields.size
                // A field counts only when it is non-empty. For seqId "ab" with sid and tid empty,
                // this gives 1 byte of tag, 1 byte of length and 2 bytes of text, so 4 bytes plus
                // the unknown-field bytes.
                if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.seqId)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
                if (value.tid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetCdnStreamConfigReq) {
                // This is the same empty-string test as in encodedSize, which keeps the byte count
                // and the written output in step.
                if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seqId)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
                if (value.tid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tid)
                // Unknown bytes are appended after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetCdnStreamConfigReq {
                var seqId: String = ""
                var sid: String = ""
                var tid: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    // Any tag outside 1 to 3 is kept as an unknown field.
                    when (tag) {
                        1 -> seqId = ProtoAdapter.STRING.decode(reader)
                        2 -> sid = ProtoAdapter.STRING.decode(reader)
                        3 -> tid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetCdnStreamConfigReq(
                    seqId = seqId,
                    sid = sid,
                    tid = tid,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Only the unknown fields are cleared; seqId, sid and tid are returned unchanged.
            override fun redact(value: GetCdnStreamConfigReq): GetCdnStreamConfigReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
