/*
 * Holds an immutable proto3 response with a BaseResp, a ChannelQueueMar, a context string, two
 * unsigned 32-bit numbers and a packed list of unsigned numbers, plus the Wire adapter that
 * encodes and decodes it. ADAPTER hands the nested messages to their own adapters for sizing,
 * writing, reading and redaction, so the bytes of this message contain theirs as length-delimited
 * fields. encodedSize and encode must stay in step field for field. Unrecognised tags are kept in
 * unknownFields and written back out after the known fields.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.clientproto.BaseResp

import kotlin.jvm.JvmField

import okio.ByteString

/**
 * A null baseResp or queueinfo means the field is absent: it is not written, and it stays null
 * when its tag is missing on decode. The scalar fields omit their defaults in the same way. The
 * UINT32 values are held in a signed Int, so values above 2147483647 appear negative.
 */
class PGetMaixuInfoV2Res(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.maixu.ChannelQueueMar#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val queueinfo: ChannelQueueMar? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val context: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val tid: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: Int = 0,
    choruslist: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PGetMaixuInfoV2Res, Nothing>(ADAPTER, unknownFields) {
    /**
     * choruslist is declared in the body rather than the constructor so that the parameter can be
     * passed through immutableCopyOf before it is stored. The field annotation sits here because
     * this is where the property lives.
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.PACKED
    )
    val choruslist: List<Int> = immutableCopyOf("choruslist", choruslist)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * The builder type is Nothing and this hidden method throws, so changes go through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * List equality makes the order of choruslist matter: [1, 2] and [2, 1] are not equal. Unknown
     * fields take part in the comparison too.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PGetMaixuInfoV2Res) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (queueinfo != other.queueinfo) return false
        if (context != other.context) return false
        if (tid != other.tid) return false
        if (sid != other.sid) return false
        if (choruslist != other.choruslist) return false
        return true
    }

    /**
     * The hash is cached in the base class with 0 meaning unset, and a null nested message
     * contributes 0 before the next multiply by 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + (queueinfo?.hashCode() ?: 0)
            result = result * 37 + context.hashCode()
            result = result * 37 + tid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + choruslist.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Null nested messages and an empty choruslist are left out of the text, while context, tid
     * and sid always appear, even at their defaults.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (queueinfo != null) result += """queueinfo=$queueinfo"""
        result += """context=${sanitize(context)}"""
        result += """tid=$tid"""
        result += """sid=$sid"""
        if (choruslist.isNotEmpty()) result += """choruslist=$choruslist"""
        return result.joinToString(prefix = "PGetMaixuInfoV2Res{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        queueinfo: ChannelQueueMar? = this.queueinfo,
        context: String = this.context,
        tid: Int = this.tid,
        sid: Int = this.sid,
        choruslist: List<Int> = this.choruslist,
        unknownFields: ByteString = this.unknownFields
    ): PGetMaixuInfoV2Res = PGetMaixuInfoV2Res(baseResp, queueinfo, context, tid, sid, choruslist,
        unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PGetMaixuInfoV2Res> = object : ProtoAdapter<PGetMaixuInfoV2Res>(
            FieldEncoding.LENGTH_DELIMITED, 
            PGetMaixuInfoV2Res::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2Res", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: PGetMaixuInfoV2Res): Int {
                var size = value.unknownFields.size
                // The nested sizes come from their own adapters, which add the tag key and a
                // length prefix around the inner bytes.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
                        value.baseResp)
                if (value.queueinfo != null) size +=
                        ChannelQueueMar.ADAPTER.encodedSizeWithTag(2, value.queueinfo)
                if (value.context != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.context)
                if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.tid)
                if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.sid)
                // There is no emptiness check: an empty list adds nothing. For [1, 300] the packed
                // field costs 1 key byte, 1 length byte, then 1 byte for 1 and 2 bytes for 300,
                // for 5 in total.
                size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(6, value.choruslist)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PGetMaixuInfoV2Res) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1,
                        value.baseResp)
                if (value.queueinfo != null) ChannelQueueMar.ADAPTER.encodeWithTag(writer, 2,
                        value.queueinfo)
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.context)
                if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tid)
                if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.sid)
                // All elements go out as one length-delimited run under tag 6, just before the
                // preserved unknown bytes.
                ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 6, value.choruslist)
                writer.writeBytes(value.unknownFields)
            }

            // Each field starts at its default, and choruslist starts as an empty mutable list
            // that the constructor then stores through immutableCopyOf.
            override fun decode(reader: ProtoReader): PGetMaixuInfoV2Res {
                var baseResp: BaseResp? = null
                var queueinfo: ChannelQueueMar? = null
                var context = ""
                var tid = 0
                var sid = 0
                val choruslist = mutableListOf<Int>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 or 2 replaces the earlier nested message with the later
                        // one; the two are not merged.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> queueinfo = ChannelQueueMar.ADAPTER.decode(reader)
                        3 -> context = ProtoAdapter.STRING.decode(reader)
                        4 -> tid = ProtoAdapter.UINT32.decode(reader)
                        5 -> sid = ProtoAdapter.UINT32.decode(reader)
                        // Each decode reads one element and appends it, so the list keeps the
                        // order in which the values arrived.
                        6 -> choruslist.add(ProtoAdapter.UINT32.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PGetMaixuInfoV2Res(
                    baseResp = baseResp,
                    queueinfo = queueinfo,
                    context = context,
                    tid = tid,
                    sid = sid,
                    choruslist = choruslist,
                    unknownFields = unknownFields
                )
            }
            // Redaction passes each present nested message through its own adapter's redact and
            // drops unknownFields. context, tid, sid and choruslist are kept unchanged.
            override fun redact(value: PGetMaixuInfoV2Res): PGetMaixuInfoV2Res = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                queueinfo = value.queueinfo?.let(ChannelQueueMar.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
