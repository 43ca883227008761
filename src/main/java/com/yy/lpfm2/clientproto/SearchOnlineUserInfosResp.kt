/*
 * Holds a proto3 reply with an optional BaseResp at tag 1 and a list of OnlineUserInfo entries at
 * tag 2, and turns it into protobuf bytes and back through the shared ADAPTER. Decoding reads the
 * fields from a ProtoReader and passes them to the constructor, which freezes the list. Sizing and
 * encoding read the same fields back in tag order, then append any unrecognised bytes kept in
 * unknownFields. Instances are immutable, and changes go through copy. Equality and the cached
 * hash cover all three fields, and redaction drops unknown bytes and redacts the nested messages.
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
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

class SearchOnlineUserInfosResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    onlineUserInfos: List<OnlineUserInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchOnlineUserInfosResp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.OnlineUserInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * The caller's list is copied into an immutable list, so later changes to the passed list do
     * not reach this message, and decode can hand over its own mutable buffer.
     */
    val onlineUserInfos: List<OnlineUserInfo> = immutableCopyOf("onlineUserInfos", onlineUserInfos)

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * This type has no builder, since its builder type is Nothing, so this call always throws; use
     * the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SearchOnlineUserInfosResp) return false
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (onlineUserInfos != other.onlineUserInfos) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that truly works out to 0 is recomputed on each call, which gives the same answer
        // because the fields never change.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (baseResp?.hashCode() ?:0)
            result = result * 37 + onlineUserInfos.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Fields at their defaults are left out, so an empty message prints as
        // SearchOnlineUserInfosResp{}.
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (onlineUserInfos.isNotEmpty()) result += """onlineUserInfos=$onlineUserInfos"""
        return result.joinToString(
            prefix = "SearchOnlineUserInfosResp{",
            separator = ", ", postfix = "}"
        )
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        onlineUserInfos: List<OnlineUserInfo> = this.onlineUserInfos,
        unknownFields: ByteString = this.unknownFields
    ): SearchOnlineUserInfosResp = SearchOnlineUserInfosResp(baseResp, onlineUserInfos, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SearchOnlineUserInfosResp> = object : ProtoAdapter<SearchOnlineUserInfosResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            SearchOnlineUserInfosResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.SearchOnlineUserInfosResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: SearchOnlineUserInfosResp): Int {
                var size = value.unknownFields.size
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                // An empty list adds nothing; otherwise each element adds its own tag-2 key,
                // length prefix and body, because message elements are written one by one.
                size += OnlineUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.onlineUserInfos)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SearchOnlineUserInfosResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                OnlineUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.onlineUserInfos)
                // Unknown fields are written last, after the known tags, so bytes this class could
                // not parse survive a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): SearchOnlineUserInfosResp {
                var baseResp: BaseResp? = null
                val onlineUserInfos = mutableListOf<OnlineUserInfo>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears more than once, the last decoded BaseResp replaces the
                        // earlier one.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        // Each tag-2 occurrence adds one element, keeping wire order.
                        2 -> onlineUserInfos.add(OnlineUserInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SearchOnlineUserInfosResp(
                    baseResp = baseResp,
                    onlineUserInfos = onlineUserInfos,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Keeps the message's shape but runs each nested message through its own adapter's
            // redact, and drops the unknown bytes because their contents cannot be inspected.
            override fun redact(value: SearchOnlineUserInfosResp): SearchOnlineUserInfosResp = value.copy(
                baseResp = value.baseResp?.let{ BaseResp.ADAPTER.redact(it) },
                onlineUserInfos = value.onlineUserInfos.redactElements(OnlineUserInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
