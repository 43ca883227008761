/*
 * Defines a proto3 request message carrying a string sid and an integer roleId, along with the
 * Wire ProtoAdapter that converts it to and from bytes. All encoding goes through ADAPTER.
 * encodedSize and encode skip any field left at its default value. decode rebuilds an instance and
 * keeps unrecognised tags as unknownFields, so they survive a decode-then-encode round trip.
 * Instances are immutable: copy produces changed versions, and hashCode caches its result in the
 * inherited hashCode field.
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
 * 拉取频道角色职务的信息
 */
class GetChannelRoleInfoReq(
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 1)
        val sid: String = "",
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 2)
        val roleId: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelRoleInfoReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers use copy instead. The HIDDEN level keeps this override out of Kotlin source,
     * and any call that still reaches it throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetChannelRoleInfoReq) return false
        // Unknown fields count toward equality. Two requests with the same sid and roleId but
        // different preserved unknown bytes are therefore not equal.
        return unknownFields == other.unknownFields
                && sid == other.sid
                && roleId == other.roleId
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the cache as empty, so a hash that happens to compute to zero is simply
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + roleId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The string goes through sanitize before printing, while roleId is printed as a plain
        // number.
        result += """sid=${sanitize(sid)}"""
        result += """roleId=$roleId"""
        return result.joinToString(prefix = "GetChannelRoleInfoReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        roleId: Int = this.roleId,
        unknownFields: ByteString = this.unknownFields
    ): GetChannelRoleInfoReq = GetChannelRoleInfoReq(sid, roleId, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetChannelRoleInfoReq> = object : ProtoAdapter<GetChannelRoleInfoReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChannelRoleInfoReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelRoleInfoReq",
            Syntax.PROTO_3,
            null
        ) {
            // This must count exactly the bytes that encode writes. For example, an empty sid with
            // roleId 7 gives one key byte plus one varint byte, so 2. A negative roleId takes 10
            // value bytes, because INT32 is sign-extended on the wire.
            override fun encodedSize(value: GetChannelRoleInfoReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.roleId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.roleId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetChannelRoleInfoReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.roleId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.roleId)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetChannelRoleInfoReq {
                var sid: String = ""
                var roleId: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // If a tag appears more than once, the later value overwrites the earlier one.
                    // A tag of -1 means the message's bytes are used up.
                    when (tag) {
                        -1 -> break
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> roleId = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetChannelRoleInfoReq(
                    sid = sid,
                    roleId = roleId,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction drops only unknownFields. sid and roleId are kept unchanged, since neither
            // is marked for redaction.
            override fun redact(value: GetChannelRoleInfoReq): GetChannelRoleInfoReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
