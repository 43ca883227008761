/*
 * Holds one proto3 interconnect update message for the Wire runtime: a session string, a user id,
 * two integer codes, an end-type enum and a notice string. Instances are immutable; changed values
 * are made with copy, and the companion ADAPTER does all sizing, encoding, decoding and redaction.
 * A field equal to its default is left off the wire and comes back as that same default on decode,
 * so an absent field and a default field look the same. Tags the adapter does not know and enum
 * numbers it cannot map are kept in unknownFields and written again after the known fields.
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
import com.yy.lpfm2.common.LiveInterconnectEndType
import okio.ByteString

/**
 * Each default is the proto3 identity value that the adapter skips on the wire; for endType that
 * value is LIET_MANUAL, so a manual end type is never written.
 */
class LiveInterconnectUpdateInfo(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val sid: String = "",

    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
    val uid: Long = 0L,

    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY)
    val interconnectBzType: Int = 0,

    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY)
    val connectStatus: Int = 0,

    @field:WireField(tag = 5, adapter = "com.yy.lpfm2.common.LiveInterconnectEndType#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val endType: LiveInterconnectEndType = LiveInterconnectEndType.LIET_MANUAL,

    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val punishNotice: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<LiveInterconnectUpdateInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered to Kotlin callers, and any call throws; use copy to derive a
     * changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * unknownFields is compared as well, so two messages with equal known fields but different
     * kept unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LiveInterconnectUpdateInfo) return false
        return unknownFields == other.unknownFields
                && sid == other.sid
                && uid == other.uid
                && interconnectBzType == other.interconnectBzType
                && connectStatus == other.connectStatus
                && endType == other.endType
                && punishNotice == other.punishNotice
    }

    /**
     * The result is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
     * hash really is 0 recomputes it on each call and gets the same value.
     */
    override fun hashCode(): Int {
        var r = super.hashCode
        if (r == 0) {
            r = unknownFields.hashCode()
            r = r * 37 + sid.hashCode()
            r = r * 37 + uid.hashCode()
            r = r * 37 + interconnectBzType.hashCode()
            r = r * 37 + connectStatus.hashCode()
            r = r * 37 + endType.hashCode()
            r = r * 37 + punishNotice.hashCode()
            super.hashCode = r
        }
        return r
    }

    /**
     * Both strings go through sanitize before printing, and unknownFields is not shown.
     */
    override fun toString() = mutableListOf<String>().apply {
        add("sid=${sanitize(sid)}")
        add("uid=$uid")
        add("interconnectBzType=$interconnectBzType")
        add("connectStatus=$connectStatus")
        add("endType=$endType")
        add("punishNotice=${sanitize(punishNotice)}")
    }.joinToString(prefix = "LiveInterconnectUpdateInfo{", separator = ", ", postfix = "}")

    /**
     * unknownFields carries over unless given, so a copied message re-encodes any unknown bytes
     * the original had.
     */
    fun copy(
        sid: String = this.sid,
        uid: Long = this.uid,
        interconnectBzType: Int = this.interconnectBzType,
        connectStatus: Int = this.connectStatus,
        endType: LiveInterconnectEndType = this.endType,
        punishNotice: String = this.punishNotice,
        unknownFields: ByteString = this.unknownFields
    ): LiveInterconnectUpdateInfo = LiveInterconnectUpdateInfo(
        sid, uid, interconnectBzType, connectStatus, endType, punishNotice, unknownFields
    )

    companion object {
        // Length-delimited because a message is nested with a length prefix; the type URL and
        // PROTO_3 syntax identify it to the Wire runtime.
        @JvmField
        val ADAPTER: ProtoAdapter<LiveInterconnectUpdateInfo> = object : ProtoAdapter<LiveInterconnectUpdateInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            LiveInterconnectUpdateInfo::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.LiveInterconnectUpdateInfo", Syntax.PROTO_3,
            null
        ) {
            // The skip tests must match encode exactly, or a length prefix built from this size
            // would disagree with the bytes written; for example, sid "ab" alone gives 1 key byte
            // plus 1 length byte plus 2 content bytes, which is 4, plus the unknown bytes.
            override fun encodedSize(value: LiveInterconnectUpdateInfo): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
                if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.interconnectBzType)
                if (value.connectStatus != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.connectStatus)
                if (value.endType != LiveInterconnectEndType.LIET_MANUAL) size += LiveInterconnectEndType.ADAPTER.encodedSizeWithTag(5, value.endType)
                if (value.punishNotice != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.punishNotice)
                return size
            }

            // Known fields go out in tag order, and the kept unknown bytes are appended last.
            override fun encode(writer: ProtoWriter, value: LiveInterconnectUpdateInfo) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
                if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.interconnectBzType)
                if (value.connectStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.connectStatus)
                if (value.endType != LiveInterconnectEndType.LIET_MANUAL) LiveInterconnectEndType.ADAPTER.encodeWithTag(writer, 5, value.endType)
                if (value.punishNotice != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.punishNotice)
                writer.writeBytes(value.unknownFields)
            }

            // Each local starts at its default, so a tag missing from the input leaves the
            // default, and a tag seen twice keeps the last value read.
            override fun decode(reader: ProtoReader): LiveInterconnectUpdateInfo {
                var sid: String = ""
                var uid: Long = 0L
                var interconnectBzType: Int = 0
                var connectStatus: Int = 0
                var endType: LiveInterconnectEndType = LiveInterconnectEndType.LIET_MANUAL
                var punishNotice: String = ""
                // The token returned here must be passed to endMessageAndGetUnknownFields so the
                // unknown bytes collected in between come back.
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.INT64.decode(reader)
                        3 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
                        4 -> connectStatus = ProtoAdapter.INT32.decode(reader)
                        // An enum number with no matching constant does not fail the decode; the
                        // raw number is stored as a varint unknown field, and endType keeps its
                        // earlier value.
                        5 -> try {
                            endType = LiveInterconnectEndType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> punishNotice = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LiveInterconnectUpdateInfo(
                    sid = sid,
                    uid = uid,
                    interconnectBzType = interconnectBzType,
                    connectStatus = connectStatus,
                    endType = endType,
                    punishNotice = punishNotice,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Only unknownFields is cleared; sid, uid and punishNotice are returned unchanged,
            // since no field here is marked for redaction.
            override fun redact(value: LiveInterconnectUpdateInfo): LiveInterconnectUpdateInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
