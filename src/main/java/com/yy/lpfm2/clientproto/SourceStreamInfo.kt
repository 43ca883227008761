/*
 * SourceStreamInfo is an immutable proto3 message that carries a stream's identifiers and
 * attributes, serialized through Wire's ProtoAdapter. Its companion ADAPTER measures, writes,
 * reads and redacts instances. encodedSize and encode skip every field at its default (0, "",
 * false or null), so the two must stay in step field by field. decode starts each field at its
 * default, overwrites it as tags arrive and keeps unrecognized tags as raw bytes, which encode
 * appends again so they survive a round trip. equals, hashCode and toString cover all eleven
 * declared fields; equals and hashCode also include those retained unknown bytes.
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
 * Every property defaults to its proto3 identity value, and OMIT_IDENTITY means a property equal
 * to that default is not written. No property uses tag 9, so a tag 9 read from the wire lands in
 * unknownFields instead of being dropped.
 */
class SourceStreamInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: Long = 0L,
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
    val streamAppid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamUid: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamRoomid: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamDefinition: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.yy.lpfm2.clientproto.StreamFormat#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamFormat: StreamFormat? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.yy.lpfm2.clientproto.StreamLayout#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamLayout: StreamLayout? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val streamName: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
    )
    val mainStream: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SourceStreamInfo, Nothing>(ADAPTER, unknownFields) {
    // Hidden from Kotlin so callers build through the constructor or copy instead of a builder.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Nothing is the builder type in the Message supertype, so this can only throw if reached from
    // Java or reflection.
    override fun newBuilder(): Nothing = throw AssertionError()

    // unknownFields is compared first, so two messages with identical declared fields but
    // different retained unknown bytes are not equal. The nullable nested messages compare safely
    // with !=, and null equals only null.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SourceStreamInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (sid != other.sid) return false
        if (streamAppid != other.streamAppid) return false
        if (streamUid != other.streamUid) return false
        if (streamRoomid != other.streamRoomid) return false
        if (streamDefinition != other.streamDefinition) return false
        if (streamFormat != other.streamFormat) return false
        if (streamLayout != other.streamLayout) return false
        if (extend != other.extend) return false
        if (streamName != other.streamName) return false
        if (mainStream != other.mainStream) return false
        return true
    }

    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A result
    // that happens to be 0 is recomputed on every call, which stays correct but is not cached.
    // Multiplying by 37 before each field makes position matter, so swapping the values of sid and
    // streamAppid normally changes the hash. A null streamFormat or streamLayout adds 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + streamAppid.hashCode()
            result = result * 37 + streamUid.hashCode()
            result = result * 37 + streamRoomid.hashCode()
            result = result * 37 + streamDefinition.hashCode()
            result = result * 37 + (streamFormat?.hashCode() ?: 0)
            result = result * 37 + (streamLayout?.hashCode() ?: 0)
            result = result * 37 + extend.hashCode()
            result = result * 37 + streamName.hashCode()
            result = result * 37 + mainStream.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before printing. The nested messages appear only when
    // non-null. unknownFields is never printed, so two unequal instances can print the same text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=$uid"""
        result += """sid=${sanitize(sid)}"""
        result += """streamAppid=${sanitize(streamAppid)}"""
        result += """streamUid=${sanitize(streamUid)}"""
        result += """streamRoomid=${sanitize(streamRoomid)}"""
        result += """streamDefinition=$streamDefinition"""
        if (streamFormat != null) result += """streamFormat=$streamFormat"""
        if (streamLayout != null) result += """streamLayout=$streamLayout"""
        result += """extend=${sanitize(extend)}"""
        result += """streamName=${sanitize(streamName)}"""
        result += """mainStream=$mainStream"""
        return result.joinToString(prefix = "SourceStreamInfo{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps the current value, including unknownFields. redact relies on
    // this to replace only the nested messages and the unknown bytes.
    fun copy(
        uid: Long = this.uid,
        sid: String = this.sid,
        streamAppid: String = this.streamAppid,
        streamUid: String = this.streamUid,
        streamRoomid: String = this.streamRoomid,
        streamDefinition: Int = this.streamDefinition,
        streamFormat: StreamFormat? = this.streamFormat,
        streamLayout: StreamLayout? = this.streamLayout,
        extend: String = this.extend,
        streamName: String = this.streamName,
        mainStream: Boolean = this.mainStream,
        unknownFields: ByteString = this.unknownFields
    ): SourceStreamInfo = SourceStreamInfo(uid, sid, streamAppid, streamUid, streamRoomid, streamDefinition,
        streamFormat, streamLayout, extend, streamName, mainStream, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a plain static field. The WireField adapter strings name
        // fields in the same "Class#ADAPTER" form, as with StreamFormat#ADAPTER and
        // StreamLayout#ADAPTER above.
        @JvmField
        val ADAPTER: ProtoAdapter<SourceStreamInfo> = object : ProtoAdapter<SourceStreamInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            SourceStreamInfo::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.SourceStreamInfo", 
            Syntax.PROTO_3, 
            null
        ) {
            // The total is the unknown bytes plus each non-default field's key and payload, under
            // the same conditions encode uses. For example, uid = 1 alone costs 2 bytes: key (1
            // shl 3) = 8 fits in one varint byte, and the value 1 takes one more. mainStream =
            // true likewise costs 2 bytes, with key 96 and one byte for true. A negative uid is a
            // varint of 10 bytes plus the key.
            override fun encodedSize(value: SourceStreamInfo): Int {
                var size = value.unknownFields.size
                if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid)
                if (value.streamAppid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.streamAppid)
                if (value.streamUid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.streamUid)
                if (value.streamRoomid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.streamRoomid)
                if (value.streamDefinition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.streamDefinition)
                if (value.streamFormat != null) size += StreamFormat.ADAPTER.encodedSizeWithTag(7, value.streamFormat)
                if (value.streamLayout != null) size += StreamLayout.ADAPTER.encodedSizeWithTag(8, value.streamLayout)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend)
                if (value.streamName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.streamName)
                if (value.mainStream) size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.mainStream)
                return size
            }

            // Fields go out in ascending tag order, and the retained unknown bytes are written
            // last, verbatim. A value at its default writes nothing, so a reader cannot tell it
            // from an absent field.
            override fun encode(writer: ProtoWriter, value: SourceStreamInfo) {
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid)
                if (value.streamAppid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.streamAppid)
                if (value.streamUid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.streamUid)
                if (value.streamRoomid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.streamRoomid)
                if (value.streamDefinition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.streamDefinition)
                if (value.streamFormat != null) StreamFormat.ADAPTER.encodeWithTag(writer, 7, value.streamFormat)
                if (value.streamLayout != null) StreamLayout.ADAPTER.encodeWithTag(writer, 8, value.streamLayout)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend)
                if (value.streamName != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.streamName)
                if (value.mainStream) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.mainStream)
                writer.writeBytes(value.unknownFields)
            }

            // Each local starts at the same default the constructor uses, so a field missing from
            // the input decodes to its default.
            override fun decode(reader: ProtoReader): SourceStreamInfo {
                var uid = 0L
                var sid = ""
                var streamAppid = ""
                var streamUid = ""
                var streamRoomid = ""
                var streamDefinition = 0
                var streamFormat: StreamFormat? = null
                var streamLayout: StreamLayout? = null
                var extend = ""
                var streamName = ""
                var mainStream = false
                // forEachTag reads until the message ends and returns the bytes that
                // readUnknownField gathered for unrecognized tags. If a tag appears more than
                // once, the last occurrence wins, and that includes the nested StreamFormat and
                // StreamLayout, which are replaced rather than merged.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.INT64.decode(reader)
                        2 -> sid = ProtoAdapter.STRING.decode(reader)
                        3 -> streamAppid = ProtoAdapter.STRING.decode(reader)
                        4 -> streamUid = ProtoAdapter.STRING.decode(reader)
                        5 -> streamRoomid = ProtoAdapter.STRING.decode(reader)
                        6 -> streamDefinition = ProtoAdapter.INT32.decode(reader)
                        7 -> streamFormat = StreamFormat.ADAPTER.decode(reader)
                        8 -> streamLayout = StreamLayout.ADAPTER.decode(reader)
                        10 -> extend = ProtoAdapter.STRING.decode(reader)
                        11 -> streamName = ProtoAdapter.STRING.decode(reader)
                        12 -> mainStream = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SourceStreamInfo(
                    uid = uid,
                    sid = sid,
                    streamAppid = streamAppid,
                    streamUid = streamUid,
                    streamRoomid = streamRoomid,
                    streamDefinition = streamDefinition,
                    streamFormat = streamFormat,
                    streamLayout = streamLayout,
                    extend = extend,
                    streamName = streamName,
                    mainStream = mainStream,
                    unknownFields = unknownFields
                )
            }
            // The nested messages are passed through their own adapters' redact, and a null one
            // stays null. Unknown bytes are dropped because their content cannot be checked. The
            // scalar and string fields are copied unchanged, since none of them is handled
            // specially here.
            override fun redact(value: SourceStreamInfo): SourceStreamInfo = value.copy(
                streamFormat = value.streamFormat?.let(StreamFormat.ADAPTER::redact),
                streamLayout = value.streamLayout?.let(StreamLayout.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the serial version used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
