/*
 * Defines an immutable proto3 message that holds an optional nested ChannelQueueMar, a string, two
 * unsigned 32-bit numbers and a repeated unsigned 32-bit list, together with its Wire
 * ProtoAdapter. A null nested message and scalars equal to their defaults are left out of the
 * encoding. The list is written packed under tag 5. Unknown tags are gathered during decode and
 * written back after the known fields.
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
import okio.ByteString
import java.util.ArrayList

class PGetMaixuInfoRes(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.maixu.ChannelQueueMar#ADAPTER", label = WireField.Label.OMIT_IDENTITY
    )
    val queueinfo: ChannelQueueMar? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY
    )
    val context: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY
    )
    val tid: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY
    )
    val sid: Int = 0,
    choruslist: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PGetMaixuInfoRes, Nothing>(ADAPTER, unknownFields) {

    /**
     * The list is declared in the class body rather than as a constructor val so that
     * immutableCopyOf can store an immutable copy; later changes to the caller's list do not reach
     * the message.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.PACKED
    )
    val choruslist: List<Int> = immutableCopyOf("choruslist", choruslist)

    /**
     * Hidden from Kotlin and always throwing, since Nothing is the builder type.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    /**
     * The nested message is compared with its own equals, and the list is compared element by
     * element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PGetMaixuInfoRes) return false
        return unknownFields == other.unknownFields
                && queueinfo == other.queueinfo
                && context == other.context
                && tid == other.tid
                && sid == other.sid
                && choruslist == other.choruslist
    }

    /**
     * The hash is cached with 0 meaning unset, so a true hash of 0 is recomputed on each call; a
     * null queueinfo contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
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
     * queueinfo is left out when null and choruslist when empty, while the string and both numbers
     * always appear.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        if (queueinfo != null) result += """queueinfo=$queueinfo"""
        result += """context=${sanitize(context)}"""
        result += """tid=$tid"""
        result += """sid=$sid"""
        if (choruslist.isNotEmpty()) result += """choruslist=$choruslist"""
        return result.joinToString(prefix = "PGetMaixuInfoRes{", separator = ", ", postfix = "}")
    }

    fun copy(
        queueinfo: ChannelQueueMar? = this.queueinfo,
        context: String = this.context,
        tid: Int = this.tid,
        sid: Int = this.sid,
        choruslist: List<Int> = this.choruslist,
        unknownFields: ByteString = this.unknownFields
    ): PGetMaixuInfoRes = PGetMaixuInfoRes(queueinfo, context, tid, sid, choruslist, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PGetMaixuInfoRes> = object : ProtoAdapter<PGetMaixuInfoRes>(
            FieldEncoding.LENGTH_DELIMITED,
            PGetMaixuInfoRes::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoRes",
            Syntax.PROTO_3,
            null
        ) {
            // This must match encode. Example: only choruslist [1, 300] set and no unknown bytes
            // gives 1 tag byte, 1 length byte, then 1 + 2 varint bytes, which is 5 in all.
            override fun encodedSize(value: PGetMaixuInfoRes): Int {
                var size = value.unknownFields.size
                if (value.queueinfo != null) size += ChannelQueueMar.ADAPTER.encodedSizeWithTag(1, value.queueinfo)
                if (value.context != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.context)
                if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tid)
                if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.sid)
                size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(5, value.choruslist)
                return size
            }

            // Fields go out in tag order 1 to 5, then the unknown bytes; the nested message is
            // written through its own adapter.
            override fun encode(writer: ProtoWriter, value: PGetMaixuInfoRes) {
                if (value.queueinfo != null) ChannelQueueMar.ADAPTER.encodeWithTag(writer, 1, value.queueinfo)
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.context)
                if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tid)
                if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.sid)
                ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 5, value.choruslist)
                writer.writeBytes(value.unknownFields)
            }

            // A later tag 1 replaces an earlier nested message instead of merging with it, and a
            // later scalar tag overwrites the earlier value.
            override fun decode(reader: ProtoReader): PGetMaixuInfoRes {
                var queueinfo: ChannelQueueMar? = null
                var context: String = ""
                var tid: Int = 0
                var sid: Int = 0
                val choruslist = mutableListOf<Int>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> queueinfo = ChannelQueueMar.ADAPTER.decode(reader)
                        2 -> context = ProtoAdapter.STRING.decode(reader)
                        3 -> tid = ProtoAdapter.UINT32.decode(reader)
                        4 -> sid = ProtoAdapter.UINT32.decode(reader)
                        // Elements accumulate across every tag 5 occurrence in wire order. A value
                        // above 2147483647 is stored as a negative number, for example 4294967295
                        // becomes -1.
                        5 -> choruslist.add(ProtoAdapter.UINT32.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list built during decoding is passed to the constructor, which takes
                // its immutable copy.
                return PGetMaixuInfoRes(
                    queueinfo = queueinfo,
                    context = context,
                    tid = tid,
                    sid = sid,
                    choruslist = choruslist,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // The nested message goes through ChannelQueueMar's own redact, and a null queueinfo
            // stays null.
            override fun redact(value: PGetMaixuInfoRes): PGetMaixuInfoRes = value.copy(
                queueinfo = value.queueinfo?.let(ChannelQueueMar.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
