/*
 * Holds a request naming a sid, a list of uid values, a duration, a BanScope and a reason, and
 * maps it to and from proto3 wire bytes through Wire. Each scalar field uses its proto3 default
 * (empty string, 0, BS_NONE) to mean unset. The ADAPTER's encodedSize and encode both skip such
 * values, so their byte counts stay equal. decode starts from those defaults, overwrites them as
 * tags arrive, and keeps unrecognized tags and enum numbers as unknown fields, which encode writes
 * back at the end.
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
import com.yy.lpfm2.common.BanScope
import okio.ByteString

class BanUserReq(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    uid: List<Long> = emptyList(),
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val duration: Int = 0,
    @WireField(
        tag = 4,
        adapter = "com.yy.lpfm2.common.BanScope#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val banScope: BanScope = BanScope.BS_NONE,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BanUserReq, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED
    )
    /**
     * Wire's immutableCopyOf yields an unmodifiable list, so later changes to the list passed in,
     * such as decode's mutable accumulator, don't reach this message.
     */
    val uid: List<Long> = immutableCopyOf("uid", uid)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BanUserReq) return false
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (uid != other.uid) return false
        if (duration != other.duration) return false
        if (banScope != other.banScope) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + uid.hashCode()
            // duration is already an Int, so it is added directly without a hashCode call.
            result = result * 37 + duration
            result = result * 37 + banScope.hashCode()
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Strings pass through sanitize so that characters which would blur the brace-and-comma
        // layout are escaped. For example, sid "a", duration 60 and everything else at its default
        // prints as BanUserReq{sid=a, duration=60, banScope=BS_NONE, reason=}.
        result += """sid=${sanitize(sid)}"""
        // uid is left out when empty, unlike the other fields, which are printed even at their
        // defaults.
        if (uid.isNotEmpty()) result += """uid=$uid"""
        result += """duration=$duration"""
        result += """banScope=$banScope"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "BanUserReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        sid: String = this.sid,
        uid: List<Long> = this.uid,
        duration: Int = this.duration,
        banScope: BanScope = this.banScope,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): BanUserReq = BanUserReq(sid, uid, duration, banScope, reason, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BanUserReq> = object : ProtoAdapter<BanUserReq>(
            FieldEncoding.LENGTH_DELIMITED,
            com.yy.lpfm2.clientproto.BanUserReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.BanUserReq",
            Syntax.PROTO_3,
            null
        ) {
            // Example: sid "ab", uid [5], duration 60 and no unknown fields give 4 bytes for field
            // 1 (key, length, two chars), 3 for field 2 (key, length, one varint) and 2 for field
            // 3, for 9 in total.
            override fun encodedSize(value: BanUserReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                // The packed adapter yields 0 for an empty list, so no default check is needed
                // here. A non-empty list costs one key, one length prefix and the varints.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
                if (value.duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
                    value.duration)
                if (value.banScope != BanScope.BS_NONE) size +=
                        BanScope.ADAPTER.encodedSizeWithTag(4, value.banScope)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                    value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BanUserReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                // An empty list writes nothing, which matches the zero size counted above.
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
                if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration)
                if (value.banScope != BanScope.BS_NONE) BanScope.ADAPTER.encodeWithTag(writer, 4,
                    value.banScope)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BanUserReq {
                var sid: String = ""
                val uid = mutableListOf<Long>()
                var duration: Int = 0
                var banScope: BanScope = BanScope.BS_NONE
                var reason: String = ""
                val unknownFields = reader.beginMessage()
                // When a tag repeats, each scalar field keeps the later value, while uid
                // accumulates every element.
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> sid = ProtoAdapter.STRING.decode(reader)
                    // Each call reads one INT64. Inside a packed run the reader keeps returning
                    // tag 2, so packed and unpacked encodings both append element by element.
                    2 -> uid += ProtoAdapter.INT64.decode(reader)
                    3 -> duration = ProtoAdapter.INT32.decode(reader)
                    // A number with no BanScope constant raises EnumConstantNotFoundException. The
                    // number is then kept as an unknown varint under tag 4 so encode writes it
                    // back, while banScope keeps its prior value, which is BS_NONE if none came
                    // earlier.
                    4 -> try {
                        banScope = BanScope.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    5 -> reason = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                // The mutable uid list is handed over here, and the constructor stores an
                // unmodifiable copy of it.
                return BanUserReq(
                    sid = sid,
                    uid = uid,
                    duration = duration,
                    banScope = banScope,
                    reason = reason,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Only unknown fields are removed. sid, uid, duration, banScope and reason are
            // returned unchanged.
            override fun redact(value: BanUserReq): BanUserReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
