/*
 * An immutable proto3 message for the chorus-removal operation, with five unsigned 32-bit numbers:
 * room tid and sid, an operation code, a mic-order position and the invitee id. The companion
 * ADAPTER does all wire work: decode builds an instance from a ProtoReader, while encodedSize and
 * encode must skip the same zero fields so the size they report matches the bytes written. Unknown
 * tags read during decode are kept as raw bytes, written back after the known fields, and counted
 * in equality and hashing; redact removes them.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import okio.ByteString

/**
 * 已合唱用户移除操作
 */
public class PRemoveChorus(
    tid: Int = 0,
    sid: Int = 0,
    oper: Int = 0,
    mic_first: Int = 0,
    invitee: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PRemoveChorus, Nothing>(ADAPTER, unknownFields) {
    /**
     * 房间tid
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * The field is uint32 on the wire but stored in a signed Int, so wire values above 2147483647
     * read back as negative numbers; 0 is the proto3 default and is never written.
     */
    public val tid: Int = tid

    /**
     * 房间sid
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    public val sid: Int = sid

    /**
     * 操作定义
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    public val oper: Int = oper

    /**
     * 移除的聊友麦序
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "micFirst"
    )
    /**
     * Protobuf JSON uses the camelCase name micFirst, while the Kotlin property keeps the
     * underscore name.
     */
    public val mic_first: Int = mic_first

    /**
     * 移除的聊友id
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    public val invitee: Int = invitee

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin code can't see this builder hook, and calling it always throws; use copy to derive a
     * changed instance.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * unknownFields take part in the comparison, so two messages with the same five numbers but
     * different unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PRemoveChorus) return false
        if (unknownFields != other.unknownFields) return false
        if (tid != other.tid) return false
        if (sid != other.sid) return false
        if (oper != other.oper) return false
        if (mic_first != other.mic_first) return false
        if (invitee != other.invitee) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is stored in the base class after the first computation, and 0 means not yet
        // computed. A hash that really comes out as 0 is therefore computed again on every call,
        // though the result stays the same.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + oper.hashCode()
            result = result * 37 + mic_first.hashCode()
            result = result * 37 + invitee.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field is printed, including zeros, but unknownFields are not, so two unequal messages
     * can print the same text.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """tid=$tid"""
        result += """sid=$sid"""
        result += """oper=$oper"""
        result += """mic_first=$mic_first"""
        result += """invitee=$invitee"""
        return result.joinToString(
            prefix = "PRemoveChorus{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Any argument left out keeps this instance's value, including the unknown bytes.
     */
    public fun copy(
        tid: Int = this.tid,
        sid: Int = this.sid,
        oper: Int = this.oper,
        mic_first: Int = this.mic_first,
        invitee: Int = this.invitee,
        unknownFields: ByteString = this.unknownFields
    ): PRemoveChorus = PRemoveChorus(tid, sid, oper, mic_first, invitee, unknownFields)

    public companion object {
        // A static field on the JVM, so Java code can reach the adapter as PRemoveChorus.ADAPTER.
        @JvmField
        public val ADAPTER: ProtoAdapter<PRemoveChorus> = object : ProtoAdapter<PRemoveChorus>(
            FieldEncoding.LENGTH_DELIMITED, 
            PRemoveChorus::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PRemoveChorus", 
            Syntax.PROTO_3, 
            null
        ) {
            // Only nonzero fields are counted, to match encode. For example, tid = 300 with all
            // other fields 0 and no unknown bytes gives 1 key byte plus a 2-byte varint, so the
            // size is 3.
            public override fun encodedSize(value: PRemoveChorus): Int {
                var size = value.unknownFields.size
                if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tid)
                if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.sid)
                if (value.oper != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.oper)
                if (value.mic_first != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mic_first)
                if (value.invitee != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.invitee)
                return size
            }

            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, value: PRemoveChorus) {
                if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tid)
                if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sid)
                if (value.oper != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.oper)
                if (value.mic_first != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mic_first)
                if (value.invitee != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.invitee)
                // Unknown bytes are written last, after the known fields, exactly as they were
                // read.
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): PRemoveChorus {
                var tid: Int = 0
                var sid: Int = 0
                var oper: Int = 0
                var mic_first: Int = 0
                var invitee: Int = 0
                // forEachTag calls the block once for each field on the wire and returns the bytes
                // of tags the block passed to readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each read overwrites the last, so the
                        // last value wins.
                        1 -> tid = ProtoAdapter.UINT32.decode(reader)
                        2 -> sid = ProtoAdapter.UINT32.decode(reader)
                        3 -> oper = ProtoAdapter.UINT32.decode(reader)
                        4 -> mic_first = ProtoAdapter.UINT32.decode(reader)
                        5 -> invitee = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // A field that is absent from the input stays 0, which is the same as a zero that
                // was left out when encoding.
                return PRemoveChorus(
                    tid = tid,
                    sid = sid,
                    oper = oper,
                    mic_first = mic_first,
                    invitee = invitee,
                    unknownFields = unknownFields
                )
            }
      // Returns a copy with the unknown bytes removed and all five numbers unchanged.
      override fun redact(value: PRemoveChorus): PRemoveChorus = value.copy(
          unknownFields = ByteString.EMPTY
      )
        }

        private const val serialVersionUID: Long = 0L
    }
}
