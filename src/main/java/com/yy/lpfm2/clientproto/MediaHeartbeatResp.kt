/*
 * Models a proto3 heartbeat response holding an optional nested BaseResp and an integer interval,
 * serialized through the Wire library. Like the request, the companion ADAPTER omits defaults when
 * writing (a null baseResp or an interval of 0) and rebuilds them when reading. Any unrecognized
 * tags are carried through in unknownFields. The nested message is sized, written, read and
 * redacted by delegating to BaseResp.ADAPTER, so this class never handles its bytes directly.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class MediaHeartbeatResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val interval: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MediaHeartbeatResp, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    ) override fun newBuilder(): Nothing = throw
            AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MediaHeartbeatResp) return false
        // Equality compares unknownFields and delegates the baseResp comparison to BaseResp's own
        // equals. A null baseResp equals only another null.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && interval == other.interval
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null baseResp adds 0 to the running hash. The result is cached in the base Message
            // field and is recomputed only while it is still 0.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + interval.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // baseResp is left out of the text entirely when null, whereas interval is always shown,
        // even as interval=0.
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """interval=$interval"""
        return result.joinToString(prefix = "MediaHeartbeatResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        interval: Int = this.interval,
        unknownFields: ByteString = this.unknownFields
    ): MediaHeartbeatResp = MediaHeartbeatResp(baseResp, interval, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MediaHeartbeatResp> = object : ProtoAdapter<MediaHeartbeatResp>(
            FieldEncoding.LENGTH_DELIMITED,
            MediaHeartbeatResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.MediaHeartbeatResp",
            PROTO_3,
            null
        ) {
            override fun encodedSize(value: MediaHeartbeatResp): Int {
                var size = value.unknownFields.size
                // For the nested message, encodedSizeWithTag includes its tag and length prefix.
                // Example: an interval of 30 adds 1 tag byte + 1 varint byte = 2, while a negative
                // interval is written as a 10-byte varint and adds 11.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
                    value.baseResp)
                if (value.interval != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
                    value.interval)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MediaHeartbeatResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1,
                    value.baseResp)
                // An interval of 0 is never written, so a receiver cannot tell an explicit 0 from
                // an absent field; decode yields 0 either way.
                if (value.interval != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interval)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): MediaHeartbeatResp {
                var baseResp: BaseResp? = null
                var interval: Int = 0
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A repeated tag 1 replaces the earlier baseResp instead of merging with
                        // it, because the local is simply reassigned.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> interval = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MediaHeartbeatResp(
                    baseResp = baseResp,
                    interval = interval,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Redaction recurses into baseResp through its adapter and drops this message's
            // unknownFields, while interval is kept as is.
            override fun redact(value: MediaHeartbeatResp): MediaHeartbeatResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
