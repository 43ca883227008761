/*
 * Holds one proto3 message of stream, video and audio settings, made of int and string fields plus
 * a repeated list of StreamTransferInfo messages, and converts it to and from the wire format.
 * Values are immutable and come from the constructor, from copy or from ADAPTER.decode. The
 * companion ADAPTER computes the encoded size, writes each non-default field in ascending tag
 * order, and reads tags back until the end of the message. Unrecognised tags are kept as raw bytes
 * in unknownFields and written back out, so a decode-then-encode round trip keeps them. equals,
 * hashCode and toString compare or print every field, and hashCode caches its result on the
 * message.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString
import com.squareup.wire.internal.redactElements

/**
 * Every scalar defaults to 0 or "", the proto3 identity, so an omitted field and a field
 * explicitly set to its default cannot be told apart after decoding. No property uses tag 12, so a
 * tag-12 field read by decode lands in unknownFields through the else branch.
 */
class StartStreamInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamDefinition: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamAppid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamUid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamRoomid: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val videoCodec: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val videoFps: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val videoBitrate: Int = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val videoWidth: Int = 0,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val videoHeight: Int = 0,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val audioCodec: Int = 0,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamType: Int = 0,
    streamTransferInfo: List<StreamTransferInfo> = emptyList(),
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val extend: String = "",
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val groupName: String = "",
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val streamName: String = "",
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val playerDefinitionKey: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartStreamInfo, Nothing>(ADAPTER, unknownFields) {
    // The list is declared in the body rather than the constructor because the constructor
    // parameter must first go through immutableCopyOf; REPEATED means each element is its own
    // tag-13 record.
    @field:WireField(
        tag = 13,
        adapter = "com.yy.lpfm2.clientproto.StreamTransferInfo#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    // Storing the list through Wire's immutableCopyOf keeps the message's list from changing
    // through the caller's reference, which equals and the cached hashCode rely on.
    val streamTransferInfo: List<StreamTransferInfo> = immutableCopyOf("streamTransferInfo", streamTransferInfo)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Message is typed with Nothing as its builder, so there is no builder. Calling this always
    // throws, and the hidden level keeps it out of Kotlin code; use copy to derive changed values.
    override fun newBuilder(): Nothing = throw AssertionError()

    // unknownFields are compared first, so two messages with identical known fields but different
    // preserved unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartStreamInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (streamDefinition != other.streamDefinition) return false
        if (streamAppid != other.streamAppid) return false
        if (streamUid != other.streamUid) return false
        if (streamRoomid != other.streamRoomid) return false
        if (videoCodec != other.videoCodec) return false
        if (videoFps != other.videoFps) return false
        if (videoBitrate != other.videoBitrate) return false
        if (videoWidth != other.videoWidth) return false
        if (videoHeight != other.videoHeight) return false
        if (audioCodec != other.audioCodec) return false
        if (streamType != other.streamType) return false
        if (streamTransferInfo != other.streamTransferInfo) return false
        if (extend != other.extend) return false
        if (groupName != other.groupName) return false
        if (streamName != other.streamName) return false
        if (playerDefinitionKey != other.playerDefinitionKey) return false
        return true
    }

    // Each step multiplies by 37 and adds the next field's hash, starting from unknownFields. For
    // example, with unknownFields hash h and streamDefinition 5, the second step gives h*37+5.
    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not yet computed.
        var result = hashCode
        // A computed result that happens to be 0 is indistinguishable from the not-yet-computed
        // marker, so such a message recomputes on every call; the value returned is still the
        // same.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + streamDefinition.hashCode()
            result = result * 37 + streamAppid.hashCode()
            result = result * 37 + streamUid.hashCode()
            result = result * 37 + streamRoomid.hashCode()
            result = result * 37 + videoCodec.hashCode()
            result = result * 37 + videoFps.hashCode()
            result = result * 37 + videoBitrate.hashCode()
            result = result * 37 + videoWidth.hashCode()
            result = result * 37 + videoHeight.hashCode()
            result = result * 37 + audioCodec.hashCode()
            result = result * 37 + streamType.hashCode()
            result = result * 37 + streamTransferInfo.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + groupName.hashCode()
            result = result * 37 + streamName.hashCode()
            result = result * 37 + playerDefinitionKey.hashCode()
            // The cache is valid only because every field is immutable; adding a mutable field
            // would leave a stale hash here.
            hashCode = result
        }
        return result
    }

    // Scalar fields are printed even when they hold their default, while string fields are wrapped
    // by sanitize before printing.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """streamDefinition=$streamDefinition"""
        result += """streamAppid=${sanitize(streamAppid)}"""
        result += """streamUid=${sanitize(streamUid)}"""
        result += """streamRoomid=${sanitize(streamRoomid)}"""
        result += """videoCodec=$videoCodec"""
        result += """videoFps=$videoFps"""
        result += """videoBitrate=$videoBitrate"""
        result += """videoWidth=$videoWidth"""
        result += """videoHeight=$videoHeight"""
        result += """audioCodec=$audioCodec"""
        result += """streamType=$streamType"""
        // The list is the only field left out when empty; non-empty lists print via the
        // StreamTransferInfo elements' own toString.
        if (streamTransferInfo.isNotEmpty()) result += """streamTransferInfo=$streamTransferInfo"""
        result += """extend=${sanitize(extend)}"""
        result += """groupName=${sanitize(groupName)}"""
        result += """streamName=${sanitize(streamName)}"""
        result += """playerDefinitionKey=${sanitize(playerDefinitionKey)}"""
        // With streamDefinition 1 the output starts "StartStreamInfo{streamDefinition=1,
        // streamAppid=" and ends with the playerDefinitionKey entry and a closing brace.
        return result.joinToString(prefix = "StartStreamInfo{", separator = ", ", postfix = "}")
    }

    // Every omitted argument keeps this message's value, including unknownFields. The new instance
    // goes through the primary constructor, so its list is passed through immutableCopyOf again.
    fun copy(
        streamDefinition: Int = this.streamDefinition,
        streamAppid: String = this.streamAppid,
        streamUid: String = this.streamUid,
        streamRoomid: String = this.streamRoomid,
        videoCodec: Int = this.videoCodec,
        videoFps: Int = this.videoFps,
        videoBitrate: Int = this.videoBitrate,
        videoWidth: Int = this.videoWidth,
        videoHeight: Int = this.videoHeight,
        audioCodec: Int = this.audioCodec,
        streamType: Int = this.streamType,
        streamTransferInfo: List<StreamTransferInfo> = this.streamTransferInfo,
        extend: String = this.extend,
        groupName: String = this.groupName,
        streamName: String = this.streamName,
        playerDefinitionKey: String = this.playerDefinitionKey,
        unknownFields: ByteString = this.unknownFields
    ): StartStreamInfo = StartStreamInfo(streamDefinition, streamAppid, streamUid, streamRoomid, videoCodec,
        videoFps, videoBitrate, videoWidth, videoHeight, audioCodec, streamType, streamTransferInfo, extend,
        groupName, streamName, playerDefinitionKey, unknownFields)

    companion object {
        // JvmField exposes ADAPTER to Java as a static field; the same instance is passed to the
        // Message superclass. It declares length-delimited encoding, the type URL used for this
        // message and proto3 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<StartStreamInfo> = object : ProtoAdapter<StartStreamInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            StartStreamInfo::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.StartStreamInfo", 
            Syntax.PROTO_3, 
            null
        ) {
            // The checks here must match encode exactly. If a field were counted here but skipped
            // there, or the reverse, the length prefix written for an embedding message would
            // disagree with the bytes produced.
            override fun encodedSize(value: StartStreamInfo): Int {
                var size = value.unknownFields.size
                if (value.streamDefinition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.streamDefinition)
                if (value.streamAppid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.streamAppid)
                if (value.streamUid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.streamUid)
                if (value.streamRoomid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.streamRoomid)
                if (value.videoCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.videoCodec)
                if (value.videoFps != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.videoFps)
                if (value.videoBitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.videoBitrate)
                if (value.videoWidth != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.videoWidth)
                if (value.videoHeight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.videoHeight)
                if (value.audioCodec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.audioCodec)
                if (value.streamType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.streamType)
                // No default check is needed: asRepeated sums a tagged, length-prefixed size for
                // each element, so an empty list adds 0.
                size += StreamTransferInfo.ADAPTER.asRepeated().encodedSizeWithTag(13, value.streamTransferInfo)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.extend)
                if (value.groupName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.groupName)
                if (value.streamName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.streamName)
                if (value.playerDefinitionKey != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.playerDefinitionKey)
                return size
            }

            // Fields are written in ascending tag order and skipped when equal to 0 or "", so a
            // message with every field at its default encodes to just its unknown bytes.
            override fun encode(writer: ProtoWriter, value: StartStreamInfo) {
                if (value.streamDefinition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.streamDefinition)
                if (value.streamAppid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.streamAppid)
                if (value.streamUid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.streamUid)
                if (value.streamRoomid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.streamRoomid)
                if (value.videoCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.videoCodec)
                if (value.videoFps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.videoFps)
                if (value.videoBitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.videoBitrate)
                if (value.videoWidth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.videoWidth)
                if (value.videoHeight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.videoHeight)
                if (value.audioCodec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.audioCodec)
                if (value.streamType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.streamType)
                // Each element is written as a separate tag-13 record rather than one packed
                // block, since message elements cannot be packed.
                StreamTransferInfo.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.streamTransferInfo)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.extend)
                if (value.groupName != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.groupName)
                if (value.streamName != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.streamName)
                if (value.playerDefinitionKey != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.playerDefinitionKey)
                // Unknown bytes are appended after all known fields, so their original position
                // relative to known fields is not preserved, only their content.
                writer.writeBytes(value.unknownFields)
            }

            // Locals start at the proto3 defaults, so any field absent from the input keeps 0, ""
            // or an empty list.
            override fun decode(reader: ProtoReader): StartStreamInfo {
                var streamDefinition: Int = 0
                var streamAppid: String = ""
                var streamUid: String = ""
                var streamRoomid: String = ""
                var videoCodec: Int = 0
                var videoFps: Int = 0
                var videoBitrate: Int = 0
                var videoWidth: Int = 0
                var videoHeight: Int = 0
                var audioCodec: Int = 0
                var streamType: Int = 0
                val streamTransferInfo = mutableListOf<StreamTransferInfo>()
                var extend: String = ""
                var groupName: String = ""
                var streamName: String = ""
                var playerDefinitionKey: String = ""
                // The token returned here must be handed to endMessageAndGetUnknownFields below;
                // it marks where this message's bytes end inside a nested stream.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 once this message's bytes are exhausted, which is the
                    // only way out of the loop.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A scalar tag that appears more than once simply overwrites the local, so
                        // the last one wins: tag 1 read as 3 and then 7 yields streamDefinition 7.
                        1 -> streamDefinition = ProtoAdapter.INT32.decode(reader)
                        2 -> streamAppid = ProtoAdapter.STRING.decode(reader)
                        3 -> streamUid = ProtoAdapter.STRING.decode(reader)
                        4 -> streamRoomid = ProtoAdapter.STRING.decode(reader)
                        5 -> videoCodec = ProtoAdapter.INT32.decode(reader)
                        6 -> videoFps = ProtoAdapter.INT32.decode(reader)
                        7 -> videoBitrate = ProtoAdapter.INT32.decode(reader)
                        8 -> videoWidth = ProtoAdapter.INT32.decode(reader)
                        9 -> videoHeight = ProtoAdapter.INT32.decode(reader)
                        10 -> audioCodec = ProtoAdapter.INT32.decode(reader)
                        11 -> streamType = ProtoAdapter.INT32.decode(reader)
                        // Unlike the scalar tags, each tag-13 record appends, so elements keep the
                        // order in which they appear on the wire, duplicates included.
                        13 -> streamTransferInfo.add(StreamTransferInfo.ADAPTER.decode(reader))
                        14 -> extend = ProtoAdapter.STRING.decode(reader)
                        15 -> groupName = ProtoAdapter.STRING.decode(reader)
                        16 -> streamName = ProtoAdapter.STRING.decode(reader)
                        17 -> playerDefinitionKey = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // This collects the raw bytes of every tag handled by readUnknownField, which
                // become the new message's unknownFields for re-encoding.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return StartStreamInfo(
                    streamDefinition = streamDefinition,
                    streamAppid = streamAppid,
                    streamUid = streamUid,
                    streamRoomid = streamRoomid,
                    videoCodec = videoCodec,
                    videoFps = videoFps,
                    videoBitrate = videoBitrate,
                    videoWidth = videoWidth,
                    videoHeight = videoHeight,
                    audioCodec = audioCodec,
                    streamType = streamType,
                    streamTransferInfo = streamTransferInfo,
                    extend = extend,
                    groupName = groupName,
                    streamName = streamName,
                    playerDefinitionKey = playerDefinitionKey,
                    unknownFields = unknownFields
                )
            }
            // Redaction drops all unknown bytes and redacts each list element with its own
            // adapter. Every scalar and string field is kept unchanged, as none of them is marked
            // for redaction.
            override fun redact(value: StartStreamInfo): StartStreamInfo = value.copy(
                streamTransferInfo = value.streamTransferInfo.redactElements(StreamTransferInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed value of 0 keeps the serialized form's version identifier independent of changes
        // to this class.
        private const val serialVersionUID: Long = 0L
    }
}
