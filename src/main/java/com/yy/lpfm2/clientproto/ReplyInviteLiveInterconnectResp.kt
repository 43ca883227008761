/*
 * Models a proto3 reply as an immutable Wire message: an optional BaseResp, two strings, a
 * repeated list of LiveInterconnectInfo, and any unrecognised wire fields. The companion ADAPTER
 * handles all byte conversion. decode walks the tags into locals and then builds the object.
 * encode and encodedSize write the same fields under the same conditions, and redact returns a
 * copy with nested messages redacted and unknown fields dropped. equals and hashCode cover every
 * field including unknownFields, so two values decoded from bytes that differ only in unrecognised
 * tags are unequal.
 */
package com.yy.lpfm2.clientproto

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
import com.squareup.wire.internal.redactElements

class ReplyInviteLiveInterconnectResp(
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
    val extend: String = "",

    liveInterconnectInfos: List<LiveInterconnectInfo> = emptyList(),

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val liveAuthToken: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReplyInviteLiveInterconnectResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 3 is declared in the body rather than in the constructor, so the incoming list goes
     * through immutableCopyOf before it is stored and the property holds an unmodifiable list.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.yy.lpfm2.clientproto.LiveInterconnectInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    val liveInterconnectInfos: List<LiveInterconnectInfo> =
        immutableCopyOf("liveInterconnectInfos", liveInterconnectInfos)

    /**
     * Hidden from Kotlin and always throws AssertionError; Kotlin callers derive changed values
     * through copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReplyInviteLiveInterconnectResp) return false
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && extend == other.extend
                && liveInterconnectInfos == other.liveInterconnectInfos
                && liveAuthToken == other.liveAuthToken
    }

    override fun hashCode(): Int {
        // super.hashCode caches the hash, with 0 meaning not yet computed; a message whose
        // computed hash happens to be 0 is simply recomputed on each call, which stays correct
        // because every field is immutable.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, and a
            // null baseResp adds 0; for example a running value of 2 and a field hash of 5 give
            // 2*37+5 = 79.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + extend.hashCode()
            result = result * 37 + liveInterconnectInfos.hashCode()
            result = result * 37 + liveAuthToken.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        // Both strings are always printed, even when empty, after passing through sanitize, while
        // baseResp and the list appear only when non-null or non-empty; unknownFields are never
        // printed.
        result += """extend=${sanitize(extend)}"""
        if (liveInterconnectInfos.isNotEmpty()) result += """liveInterconnectInfos=$liveInterconnectInfos"""
        result += """liveAuthToken=${sanitize(liveAuthToken)}"""
        return result.joinToString(prefix = "ReplyInviteLiveInterconnectResp{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance through the constructor, so the list is wrapped again and any field
     * left at its default, including unknownFields, carries over unchanged.
     */
    fun copy(
        baseResp: BaseResp? = this.baseResp,
        extend: String = this.extend,
        liveInterconnectInfos: List<LiveInterconnectInfo> = this.liveInterconnectInfos,
        liveAuthToken: String = this.liveAuthToken,
        unknownFields: ByteString = this.unknownFields
    ): ReplyInviteLiveInterconnectResp = ReplyInviteLiveInterconnectResp(baseResp, extend, liveInterconnectInfos,
        liveAuthToken, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReplyInviteLiveInterconnectResp> = object : ProtoAdapter<ReplyInviteLiveInterconnectResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReplyInviteLiveInterconnectResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must mirror encode's conditions exactly. Null baseResp and empty strings add
            // nothing, because OMIT_IDENTITY fields are not written at their default. The repeated
            // field adds one tagged entry per element, and zero for an empty list.
            override fun encodedSize(value: ReplyInviteLiveInterconnectResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend)
                size += LiveInterconnectInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.liveInterconnectInfos)
                if (value.liveAuthToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.liveAuthToken)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReplyInviteLiveInterconnectResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend)
                // Each list element is written as its own tag-3 entry in list order, and unknown
                // fields are appended after all known ones.
                LiveInterconnectInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.liveInterconnectInfos)
                if (value.liveAuthToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.liveAuthToken)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReplyInviteLiveInterconnectResp {
                var baseResp: BaseResp? = null
                // Locals start at the proto3 defaults, so a field absent from the input decodes to
                // null, an empty string or an empty list.
                val liveInterconnectInfos = mutableListOf<LiveInterconnectInfo>()
                var extend = ""
                var liveAuthToken = ""
                // forEachTag runs the block once per field read and returns the bytes of every
                // field handed to readUnknownField, kept so they can be re-encoded later.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A singular tag seen more than once is overwritten by the later value,
                        // whereas tag 3 appends, which preserves element order.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> extend = ProtoAdapter.STRING.decode(reader)
                        3 -> liveInterconnectInfos.add(LiveInterconnectInfo.ADAPTER.decode(reader))
                        4 -> liveAuthToken = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReplyInviteLiveInterconnectResp(
                    baseResp = baseResp,
                    extend = extend,
                    liveInterconnectInfos = liveInterconnectInfos,
                    liveAuthToken = liveAuthToken,
                    unknownFields = unknownFields
                )
            }
            // Keeps both strings as they are, redacts the nested BaseResp and each list element
            // through their own adapters, and empties unknownFields.
            override fun redact(value: ReplyInviteLiveInterconnectResp): ReplyInviteLiveInterconnectResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                liveInterconnectInfos = value.liveInterconnectInfos.redactElements(LiveInterconnectInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
