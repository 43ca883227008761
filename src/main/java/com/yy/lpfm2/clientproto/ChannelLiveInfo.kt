/*
 * Defines a proto3 message for one channel's live session, with an optional owner user, string and
 * number fields, a live status enum and a string-to-string extension map, and converts it to and
 * from Wire's binary format. The companion ADAPTER does all the encoding work: encodedSize and
 * encode skip any field that holds its default value, and decode rebuilds an instance from tags
 * read in any order. Bytes the reader does not recognise are kept in unknownFields and written
 * back on encode. The class itself adds value equality, a cached hash, a log-friendly toString and
 * copy.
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
import com.yy.lpfm2.common.LiveStatus
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Immutable message whose constructor defaults match proto3 defaults, so a field left out on the
 * wire decodes to the same value as one never set. The default for liveStatus is LS_LIVE_END, and
 * the adapter treats that value as "absent".
 */
class ChannelLiveInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val owUser: UserInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val title: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uploadCoverUrl: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val liveStartTime: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val liveEndTime: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.yy.lpfm2.common.LiveStatus#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val liveStatus: LiveStatus = LiveStatus.LS_LIVE_END,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val liveBzType: Int = 0,
    channelExtend: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ChannelLiveInfo, Nothing>(ADAPTER, unknownFields) {
    // Tag 9 is a proto map, so it has no OMIT_IDENTITY label; an empty map is its default and
    // writes no entries.
    @field:WireField(
        tag = 9,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    // Stored through Wire's immutableCopyOf, so changing the caller's map after construction does
    // not change this message.
    val channelExtend: Map<String, String> = immutableCopyOf("channelExtend", channelExtend)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChannelLiveInfo> = object : ProtoAdapter<ChannelLiveInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            ChannelLiveInfo::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelLiveInfo",
            Syntax.PROTO_3,
            null
        ) {
            // Built on first use and then reused for every size, encode and decode call on this
            // adapter.
            private val channelExtendAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
                    ProtoAdapter.STRING)
            }
            // Adds up the encoded size using the same default checks as encode, so the length
            // prefix written for a nested ChannelLiveInfo matches the bytes that follow. For
            // example, sid "ab" adds 4 bytes: one tag byte, one length byte and two data bytes. An
            // all-default message with no unknown fields has size 0.
            override fun encodedSize(value: ChannelLiveInfo): Int {
                var size = value.unknownFields.size
                if(value.owUser != null) {
                    size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.owUser)
                }
                if(value.sid != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
                }
                if(value.title != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
                }
                if(value.uploadCoverUrl != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uploadCoverUrl)
                }
                if(value.liveStartTime != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.liveStartTime)
                }
                if(value.liveEndTime != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.liveEndTime)
                }
                if(value.liveStatus != LiveStatus.LS_LIVE_END) {
                    size += LiveStatus.ADAPTER.encodedSizeWithTag(7, value.liveStatus)
                }
                if(value.liveBzType != 0) {
                    size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.liveBzType)
                }
                // Added without a check: the map adapter itself returns 0 for an empty map, and
                // otherwise sums one tagged entry per key.
                size += channelExtendAdapter.encodedSizeWithTag(9, value.channelExtend)
                return size
            }

            // Writes the set fields in tag order, then the unknown bytes exactly as they were
            // read. As a result, fields this version does not know survive a decode and encode
            // round trip.
            override fun encode(writer: ProtoWriter, value: ChannelLiveInfo) {
                if(value.owUser != null) {
                    UserInfo.ADAPTER.encodeWithTag(writer, 1, value.owUser)
                }
                if(value.sid != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
                }
                if(value.title != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
                }
                if(value.uploadCoverUrl != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uploadCoverUrl)
                }
                if(value.liveStartTime != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 5, value.liveStartTime)
                }
                if(value.liveEndTime != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.liveEndTime)
                }
                if(value.liveStatus != LiveStatus.LS_LIVE_END) {
                    LiveStatus.ADAPTER.encodeWithTag(writer, 7, value.liveStatus)
                }
                if(value.liveBzType != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 8, value.liveBzType)
                }
                // An empty map writes nothing here, so the output stays identical to omitting tag
                // 9.
                channelExtendAdapter.encodeWithTag(writer, 9, value.channelExtend)
                writer.writeBytes(value.unknownFields)
            }

            // Starts every local at the proto3 default and overwrites it for each tag found. If a
            // scalar tag repeats, the last value wins.
            override fun decode(reader: ProtoReader): ChannelLiveInfo {
                var ow_user: UserInfo? = null
                var sid: String = ""
                var title: String = ""
                var upload_cover_url: String = ""
                var live_start_time: Long = 0L
                var live_end_time: Long = 0L
                var live_status: LiveStatus = LiveStatus.LS_LIVE_END
                var live_bz_type: Int = 0
                val channelExtend = mutableMapOf<String, String>()
                // forEachTag runs the block once per field and returns the bytes of fields that
                // were passed to readUnknownField or addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when(tag) {
                        1 -> ow_user = UserInfo.ADAPTER.decode(reader)
                        2 -> sid = ProtoAdapter.STRING.decode(reader)
                        3 -> title = ProtoAdapter.STRING.decode(reader)
                        4 -> upload_cover_url = ProtoAdapter.STRING.decode(reader)
                        5 -> live_start_time = ProtoAdapter.INT64.decode(reader)
                        6 -> live_end_time = ProtoAdapter.INT64.decode(reader)
                        // A status number with no matching LiveStatus constant does not fail the
                        // decode. The raw number is saved as an unknown varint under tag 7, and
                        // live_status keeps its previous value, which is LS_LIVE_END if tag 7 was
                        // not seen before.
                        7 -> try {
                            live_status = LiveStatus.ADAPTER.decode(reader)
                        } catch(e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> live_bz_type = ProtoAdapter.INT32.decode(reader)
                        // Each map entry on the wire arrives as its own tag 9 record, so entries
                        // are merged rather than replaced; a key that repeats keeps the last value
                        // read.
                        9 -> channelExtend.putAll(channelExtendAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChannelLiveInfo(
                    owUser = ow_user,
                    sid = sid,
                    title = title,
                    uploadCoverUrl = upload_cover_url,
                    liveStartTime = live_start_time,
                    liveEndTime = live_end_time,
                    liveStatus = live_status,
                    liveBzType = live_bz_type,
                    channelExtend = channelExtend,
                    unknownFields = unknownFields
                )
            }
            // Drops the unknown bytes and redacts the nested owner through UserInfo's own adapter.
            // None of this message's own fields carry a redaction marker, so they are kept as they
            // are.
            override fun redact(value: ChannelLiveInfo): ChannelLiveInfo = value.copy(
                owUser = value.owUser?.let(UserInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Wire's generated Kotlin messages have no builder; this override exists only to satisfy
    // Message and is hidden from Kotlin callers.
    override fun newBuilder(): Nothing = throw AssertionError()

    // Two messages are equal only if their unknown bytes also match. So two instances with the
    // same known fields, but different preserved unknown data, are not equal.
    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is ChannelLiveInfo) return false
        if(unknownFields != other.unknownFields) return false
        if(owUser != other.owUser) return false
        if(sid != other.sid) return false
        if(title != other.title) return false
        if(uploadCoverUrl != other.uploadCoverUrl) return false
        if(liveStartTime != other.liveStartTime) return false
        if(liveEndTime != other.liveEndTime) return false
        if(liveStatus != other.liveStatus) return false
        if(liveBzType != other.liveBzType) return false
        if(channelExtend != other.channelExtend) return false
        return true
    }

    // The hashCode property from Message caches the result, with 0 meaning "not computed yet". A
    // hash that really works out to 0 is therefore recomputed on every call. Each field folds in
    // as result * 37 + fieldHash: for example, starting from 1 and then adding a field with hash 2
    // gives 39. Int overflow just wraps around.
    override fun hashCode(): Int {
        var result = hashCode
        if(result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (owUser?.hashCode() ?: 0)
            result = result * 37 + sid.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + uploadCoverUrl.hashCode()
            result = result * 37 + liveStartTime.hashCode()
            result = result * 37 + liveEndTime.hashCode()
            result = result * 37 + liveStatus.hashCode()
            result = result * 37 + liveBzType.hashCode()
            result = result * 37 + channelExtend.hashCode()
            hashCode = result
        }
        return result
    }

    // Passes the string fields through Wire's sanitize before joining them, and leaves out a null
    // owUser and an empty channelExtend. The other fields always appear, even when they hold their
    // default values.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if(owUser != null) result += """owUser=$owUser"""
        result += """sid=${sanitize(sid)}"""
        result += """title=${sanitize(title)}"""
        result += """uploadCoverUrl=${sanitize(uploadCoverUrl)}"""
        result += """liveStartTime=$liveStartTime"""
        result += """liveEndTime=$liveEndTime"""
        result += """liveStatus=$liveStatus"""
        result += """liveBzType=$liveBzType"""
        if(channelExtend.isNotEmpty()) result += """channelExtend=$channelExtend"""
        return result.joinToString(prefix = "ChannelLiveInfo{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to this instance's value. The result is built by the constructor, so
    // channelExtend passes through immutableCopyOf again.
    fun copy(
        owUser: UserInfo? = this.owUser,
        sid: String = this.sid,
        title: String = this.title,
        uploadCoverUrl: String = this.uploadCoverUrl,
        liveStartTime: Long = this.liveStartTime,
        liveEndTime: Long = this.liveEndTime,
        liveStatus: LiveStatus = this.liveStatus,
        liveBzType: Int = this.liveBzType,
        channelExtend: Map<String, String> = this.channelExtend,
        unknownFields: ByteString = this.unknownFields
    ): ChannelLiveInfo = ChannelLiveInfo(
        owUser = owUser,
        sid = sid,
        title = title,
        uploadCoverUrl = uploadCoverUrl,
        liveStartTime = liveStartTime,
        liveEndTime = liveEndTime,
        liveStatus = liveStatus,
        liveBzType = liveBzType,
        channelExtend = channelExtend,
        unknownFields = unknownFields
    )
}
