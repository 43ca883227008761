/*
 * Models a response holding a base response, a sequence id, a numeric uid, a sid string and two
 * nested configuration messages, and converts it to and from protobuf wire format. The companion
 * ADAPTER does all the wire work. encodedSize and encode write only fields that differ from their
 * proto3 default, decode rebuilds an instance tag by tag, and redact scrubs the nested messages.
 * Instances are immutable, and copy produces a changed one. Unknown fields read by decode are kept
 * and written back by encode, so they survive a round trip.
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

/**
 * Every field is labelled OMIT_IDENTITY, so null, an empty string and 0 are never written. A
 * decoded message cannot tell a field that was absent from one that was sent at its default.
 */
class GetCdnStreamConfigResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val seqId: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.yy.lpfm2.clientproto.CdnStreamStrategy#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val cdnStreamStrategy: CdnStreamStrategy? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.yy.lpfm2.clientproto.DecodeSupportConfig#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val decodeSupportConfig: DecodeSupportConfig? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCdnStreamConfigResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Kotlin callers use copy instead of a builder, so this is hidden and throws if reached.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Each parameter defaults to the current value, so copy(uid = 5L) keeps every other field,
     * including unknownFields.
     */
    fun copy(
        baseResp: BaseResp? = this.baseResp,
        seqId: String = this.seqId,
        uid: Long = this.uid,
        sid: String = this.sid,
        cdnStreamStrategy: CdnStreamStrategy? = this.cdnStreamStrategy,
        decodeSupportConfig: DecodeSupportConfig? = this.decodeSupportConfig,
        unknownFields: ByteString = this.unknownFields
    ): GetCdnStreamConfigResp = GetCdnStreamConfigResp(baseResp, seqId, uid, sid, cdnStreamStrategy,
            decodeSupportConfig, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCdnStreamConfigResp) return false
        // Unknown bytes take part in equality, so two messages with identical known fields but
        // different unknown fields are not equal.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && seqId == other.seqId
                && uid == other.uid
                && sid == other.sid
                && cdnStreamStrategy == other.cdnStreamStrategy
                && decodeSupportConfig == other.decodeSupportConfig
    }

    override fun hashCode(): Int {
        // hashCode here is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose real hash works out to 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with multiplier 37, and a null nested message contributes 0.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + seqId.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + (cdnStreamStrategy?.hashCode() ?: 0)
            result = result * 37 + (decodeSupportConfig?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null nested messages are left out, but strings and uid are always printed. Strings pass
     * through sanitize, and uid prints as a signed Long.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        result += """seqId=${sanitize(seqId)}"""
        result += """uid=$uid"""
        result += """sid=${sanitize(sid)}"""
        if (cdnStreamStrategy != null) result += """cdnStreamStrategy=$cdnStreamStrategy"""
        if (decodeSupportConfig != null) result += """decodeSupportConfig=$decodeSupportConfig"""
        return result.joinToString(prefix = "GetCdnStreamConfigResp{", separator = ", ", postfix =
        "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetCdnStreamConfigResp> = object :
                ProtoAdapter<GetCdnStreamConfigResp>(FieldEncoding.LENGTH_DELIMITED,
                GetCdnStreamConfigResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.GetCdnStreamConfigResp", Syntax.PROTO_3,
                null) {
            // This must match encode byte for byte and use the same default checks, or a writer
            // sized from this value would be wrong.
            override fun encodedSize(value: GetCdnStreamConfigResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,
                        value.baseResp)
                if (value.seqId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.seqId)
                // UINT64 values above Long.MAX_VALUE appear as negative Longs; for example, 2^64−1
                // is held as −1. Because −1 is non-zero, it is still written.
                if (value.uid != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid)
                if (value.cdnStreamStrategy != null) size +=
                        CdnStreamStrategy.ADAPTER.encodedSizeWithTag(5, value.cdnStreamStrategy)
                if (value.decodeSupportConfig != null) size +=
                        DecodeSupportConfig.ADAPTER.encodedSizeWithTag(6,
                                value.decodeSupportConfig)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetCdnStreamConfigResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1,
                        value.baseResp)
                if (value.seqId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seqId)
                if (value.uid != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid)
                if (value.cdnStreamStrategy != null) CdnStreamStrategy.ADAPTER.encodeWithTag(writer,
                        5, value.cdnStreamStrategy)
                if (value.decodeSupportConfig != null) DecodeSupportConfig.ADAPTER.encodeWithTag(writer,
                        6, value.decodeSupportConfig)
                // Unknown fields are always appended after the known ones, whatever their position
                // was when decoded.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetCdnStreamConfigResp {
                var baseResp: BaseResp? = null
                var seqId: String = ""
                var uid: Long = 0L
                var sid: String = ""
                var cdnStreamStrategy: CdnStreamStrategy? = null
                var decodeSupportConfig: DecodeSupportConfig? = null
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields
                // below to collect the bytes of skipped tags.
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of the message. If a singular tag repeats, the
                    // last value wins: two tag-2 records "a" then "b" give seqId "b". Unrecognised
                    // tags go to readUnknownField.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> seqId = ProtoAdapter.STRING.decode(reader)
                        3 -> uid = ProtoAdapter.UINT64.decode(reader)
                        4 -> sid = ProtoAdapter.STRING.decode(reader)
                        5 -> cdnStreamStrategy = CdnStreamStrategy.ADAPTER.decode(reader)
                        6 -> decodeSupportConfig = DecodeSupportConfig.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetCdnStreamConfigResp(
                    baseResp = baseResp,
                    seqId = seqId,
                    uid = uid,
                    sid = sid,
                    cdnStreamStrategy = cdnStreamStrategy,
                    decodeSupportConfig = decodeSupportConfig,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Each nested message is redacted by its own adapter and null ones stay null. The
            // scalar fields are copied unchanged, and unknown fields are dropped.
            override fun redact(value: GetCdnStreamConfigResp): GetCdnStreamConfigResp = value.copy(
                    baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                    cdnStreamStrategy = value.cdnStreamStrategy?.let(CdnStreamStrategy.ADAPTER::redact),
                    decodeSupportConfig = value.decodeSupportConfig?.let(DecodeSupportConfig.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
