/*
 * Defines the StopStreamResp proto3 message, which answers a stop-stream call with an optional
 * BaseResp, a sequence id, a uid and a sid, together with its Wire ProtoAdapter. The adapter
 * writes tags 1 to 4 only when they differ from their defaults (null, empty string or 0), then
 * appends the preserved unknown bytes. Decoding starts from those defaults and overwrites each
 * field as its tag appears. equals, hashCode and toString all treat the missing BaseResp case
 * explicitly.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The uid is wire type UINT64 held in a signed Long, so values above Long.MAX_VALUE show up as
 * negative numbers in Kotlin. A null baseResp means the nested message was absent.
 */
class StopStreamResp(
    @WireField(adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    val baseResp: BaseResp? = null,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    val seqId: String = "",
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    val uid: Long = 0L,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    val sid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StopStreamResp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not supported for this Kotlin message, so any call throws; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StopStreamResp) return false
        // Unknown bytes take part in equality, so otherwise identical responses from peers that
        // sent extra fields compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (sid != other.sid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base Message, with 0 meaning "not computed". A null baseResp
        // contributes 0 to the mix, keeping the result stable for absent messages.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + seqId.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + sid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A missing baseResp is left out of the text. The uid and both strings always appear, with
        // the strings passed through sanitize.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """seqId=${sanitize(seqId)}"""
        result += """uid=$uid"""
        result += """sid=${sanitize(sid)}"""
        return result.joinToString(prefix = "StopStreamResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        seqId: String = this.seqId,
        uid: Long = this.uid,
        sid: String = this.sid,
        unknownFields: ByteString = this.unknownFields
    ): StopStreamResp = StopStreamResp(baseResp, seqId, uid, sid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StopStreamResp> = object : ProtoAdapter<StopStreamResp>(
            FieldEncoding.LENGTH_DELIMITED,
            StopStreamResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.StopStreamResp",
            Syntax.PROTO_3,
            null
        ) {
            // Default values add no bytes, matching encode. For example, uid 1 with tag 3 costs 1
            // key byte plus a 1-byte varint, which is 2, while uid 0 costs nothing.
            override fun encodedSize(value: StopStreamResp): Int {
                var size = value.unknownFields.size
                // The nested message's own adapter supplies its size, which includes its tag and
                // length prefix.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.seqId)
                if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: StopStreamResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seqId)
                if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid)
                // Unknown fields are written after all known tags, which preserves them across
                // decode and encode.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): StopStreamResp {
                var baseResp: BaseResp? = null
                var seqId: String = ""
                var uid: Long = 0L
                var sid: String = ""
                val token = reader.beginMessage()
                while (true) {
                    // Each known tag replaces the current value, so when a tag repeats, the last
                    // occurrence wins. The loop ends when nextTag returns -1.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A second tag-1 message replaces the first one outright; the two are not
                        // merged.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> seqId = ProtoAdapter.STRING.decode(reader)
                        3 -> uid = ProtoAdapter.UINT64.decode(reader)
                        4 -> sid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StopStreamResp(
                    baseResp = baseResp,
                    seqId = seqId,
                    uid = uid,
                    sid = sid,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Only the nested BaseResp is passed through its adapter's redact. seqId, uid and sid
            // are kept, and the unknown bytes are cleared.
            override fun redact(value: StopStreamResp): StopStreamResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
