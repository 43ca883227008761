/*
 * Defines an immutable proto3 request message with a string sid, an int interconnectBzType and a
 * string connectId, plus preserved unknown bytes. The companion ADAPTER writes tags 1 to 3 in
 * order, skipping any that hold identity values, and then appends the unknown bytes. decode reads
 * tags until the end marker, keeping the last value seen for each known tag and stashing the rest.
 * copy is the only way to derive a changed instance, and redact uses it to clear unknown bytes.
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
import kotlin.jvm.JvmField
import okio.ByteString

class LiveInterconnectHeartbeatReq(

    sid: String = "",

    interconnectBzType: Int = 0,

    connectId: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectHeartbeatReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = sid


    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * An Int at tag 2. Zero is its proto3 identity value, so zero is never written and is also
     * what decode yields when the tag is absent.
     */
    val interconnectBzType: Int = interconnectBzType


    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val connectId: String = connectId

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * No builder exists. This hidden override only throws AssertionError, so Kotlin code uses
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LiveInterconnectHeartbeatReq) return false
        // Equality also compares unknown bytes, so unrecognized data makes otherwise identical
        // messages unequal.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && interconnectBzType == other.interconnectBzType
                && connectId == other.connectId
    }

    override fun hashCode(): Int {
        // A stored 0 means the hash has not been computed yet. Each field step multiplies by 37
        // and adds that field's hash, with Int overflow wrapping.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + interconnectBzType.hashCode()
            result = result * 37 + connectId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are always listed, and the strings go through sanitize.
        result += "sid=${sanitize(sid)}"
        result += "interconnectBzType=$interconnectBzType"
        result += "connectId=${sanitize(connectId)}"
        return result.joinToString(prefix = "LiveInterconnectHeartbeatReq{", separator = ", ",
                postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        interconnectBzType: Int = this.interconnectBzType,
        connectId: String = this.connectId,
        unknownFields: ByteString = this.unknownFields
    ): LiveInterconnectHeartbeatReq = LiveInterconnectHeartbeatReq(sid, interconnectBzType,
            connectId, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<LiveInterconnectHeartbeatReq> = object :
                ProtoAdapter<LiveInterconnectHeartbeatReq>(
                FieldEncoding.LENGTH_DELIMITED,
                LiveInterconnectHeartbeatReq::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq",
                Syntax.PROTO_3,
                null
            ) {
            override fun encodedSize(value: LiveInterconnectHeartbeatReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // Each skip here must mirror the matching check in encode. Otherwise the size
                // would disagree with the bytes actually written.
                if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
                        value.interconnectBzType)
                if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.connectId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: LiveInterconnectHeartbeatReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                        value.interconnectBzType)
                if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.connectId)
                // Unknown bytes go after the known tags so that unrecognized data is re-emitted
                // unchanged.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): LiveInterconnectHeartbeatReq {
                var sid: String = ""
                var interconnectBzType: Int = 0
                var connectId: String = ""
                // This token must reach endMessageAndGetUnknownFields at the end of decode to
                // close the message and collect the skipped fields.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of the message. Tags other than 1 to 3 are
                    // read as unknown fields rather than lost.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        // Fields are overwritten, so a repeated tag keeps its last value, and
                        // missing tags keep the defaults above.
                        2 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
                        3 -> connectId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LiveInterconnectHeartbeatReq(
                    sid = sid,
                    interconnectBzType = interconnectBzType,
                    connectId = connectId,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            // Redaction keeps all three known fields and clears only the unknown bytes.
            override fun redact(value: LiveInterconnectHeartbeatReq): LiveInterconnectHeartbeatReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
