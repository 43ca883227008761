/*
 * Converts between the app's stream-manager models and the generated lpfm2 client protocol
 * messages, in both directions. On the way out, a PublishStream becomes a StartStreamReq or
 * StopStreamReq stamped with the injected app id and the current time. On the way in, config,
 * definition and channel stream responses or broadcasts become model objects. Channel stream data
 * goes through toLiveStreamSetWrapper, which builds three parts: the CDN stream list, filtered by
 * the caller's CdnStrategy decode settings; the source video and audio lists; and an optional
 * group stream. Every function is a stateless top-level or extension function, and the only
 * outside state read is the app id and uid from InjectsHolder and the system clock.
 */
package tv.athena.streammanager.core.util

import com.yy.lpfm2.clientproto.CdnStreamInfoWrapper
import com.yy.lpfm2.clientproto.ChannelStreamUpdateV2Broadcast
import com.yy.lpfm2.clientproto.GetCdnStreamConfigResp
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Resp
import com.yy.lpfm2.clientproto.GetPublishDefinitionResp
import com.yy.lpfm2.clientproto.GetStreamConfigResp
import com.yy.lpfm2.clientproto.GroupStreamInfoWrapper
import com.yy.lpfm2.clientproto.SourceStreamInfoWrapper
import com.yy.lpfm2.clientproto.StartDefinitionInfo
import com.yy.lpfm2.clientproto.StartStreamInfo
import com.yy.lpfm2.clientproto.StartStreamReq
import com.yy.lpfm2.clientproto.StopStreamInfo
import com.yy.lpfm2.clientproto.StopStreamReq
import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.api.layout.StartDefinition
import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.api.layout.StreamLayout
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.api.layout.StreamTransferInfo
import tv.athena.streammanager.api.streamconfig.AudioSourceStream
import tv.athena.streammanager.api.streamconfig.CdnStream
import tv.athena.streammanager.api.streamconfig.CdnStreamInfo
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.DecodeSupportConfig
import tv.athena.streammanager.api.streamconfig.GroupStream
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.api.streamconfig.SelectStrategy
import tv.athena.streammanager.api.streamconfig.SourceStream
import tv.athena.streammanager.api.streamconfig.StreamFormat
import tv.athena.streammanager.api.streamconfig.VideoSourceStream
import tv.athena.streammanager.api.streamtype.StreamTypeMatcher
import tv.athena.streammanager.core.injects.InjectsHolder
import tv.athena.streammanager.core.log.LogHelper
import tv.athena.streammanager.core.model.CdnStrategy
import tv.athena.streammanager.core.model.LiveStreamSetWrapper
import tv.athena.util.hash.HashUtil

/**
 * Supplies the app id written into each StartStreamInfo and StopStreamInfo, read from
 * InjectsHolder on every call rather than taken from the model.
 */
private fun getAppId(): String {
    return InjectsHolder.getAppId()
}

/**
 * Used only by toPublishDefinition, which takes the uid from InjectsHolder rather than from the
 * response.
 */
private fun getUid(): String {
    return InjectsHolder.getUid()
}

/**
 * Epoch milliseconds as a decimal string, e.g. 12345 becomes "12345"; both request builders pass
 * it as their first request argument, so each request gets a fresh value.
 */
fun currentTimestamp() = System.currentTimeMillis().toString()

/**
 * Maps each startStreamInfo entry one to one, in order, into a StartStreamInfo; the arguments are
 * positional, so their order must follow the proto constructor's field order or values land in the
 * wrong fields.
 */
fun PublishStream.toStartStreamReq(sid: String): StartStreamReq {
    val startInfoList = startStreamInfo.map {
        StartStreamInfo(
                it.streamDefinition,
                getAppId(),
                it.streamUid,
                it.streamRoomid,
                it.videoCodec,
                it.videoFps,
                it.videoBitrate,
                it.videoWidth,
                it.videoHeight,
                it.audioCodec,
                it.streamType,
                it.streamTransferInfo.toStreamTransferInfoArray(),
                it.extend,
                it.groupName,
                it.streamName,
                it.playerDefinitionKey
        )
    }
    // sid comes from the caller, while liveBzType and interconnectBzType come from the
    // PublishStream itself.
    return StartStreamReq(currentTimestamp(), sid, liveBzType, interconnectBzType, startInfoList)
}

/**
 * Reuses the same startStreamInfo list as the start request but keeps only stream type, app id,
 * uid, room id and transfer targets per entry.
 */
fun PublishStream.toStopStreamReq(sid: String): StopStreamReq {
    val startInfoList = startStreamInfo.map {
        StopStreamInfo(
                it.streamType,
                getAppId(),
                it.streamUid,
                it.streamRoomid,
                it.streamTransferInfo.toStreamTransferInfoArray()
        )
    }
    return StopStreamReq(currentTimestamp(), sid, startInfoList)
}

/**
 * Converts each model transfer target to a proto one field by field, rebuilding the nested layout
 * as a proto StreamLayout; an empty list yields an empty list.
 */
fun List<StreamTransferInfo>.toStreamTransferInfoArray(): List<com.yy.lpfm2.clientproto.StreamTransferInfo> {
    return map {
        com.yy.lpfm2.clientproto.StreamTransferInfo(it.toSid, it.mainStream, com.yy.lpfm2.clientproto.StreamLayout(it.streamLayout.layoutTemplate, it.streamLayout.streamPosition), it.toTid)
    }
}

/**
 * Copies the header fields and each streamConfig entry in order; nothing is filtered or defaulted
 * here, so values pass through unchanged.
 */
fun GetStreamConfigResp.toStreamPublishConfig(): StreamPublishConfig {
    return StreamPublishConfig(
            seqId,
            uid,
            sid,
            streamConfig.map {
                StreamConfig(
                        it.liveBzType,
                        it.interconnectBzType,
                        it.streamDefinition,
                        it.streamDefinitionDesc,
                        it.streamPlayType,
                        it.videoCodec,
                        it.videoFps,
                        it.videoBitrate,
                        it.videoWidth,
                        it.videoHeight,
                        it.audioCodec,
                        it.groupName,
                        it.audioStreamName,
                        it.videoStreamName
                )
            },
            cdnStreamDomain
    )
}

/**
 * Missing wrappers are replaced by empty proto instances, so the result always carries a CdnStream
 * and a SourceStream, possibly with empty lists; only the group stream may be null. The timestamp
 * is the broadcast's own.
 */
fun ChannelStreamUpdateV2Broadcast.toLiveStreamSetWrapper(cdnStrategy: CdnStrategy): LiveStreamSetWrapper {
    val cdnStream = (streamInfoWrapper?.cdnStreamInfoWrapper
            ?: CdnStreamInfoWrapper()).toCdnStream(cdnStrategy)
    val sourceStream = (streamInfoWrapper?.sourceStreamInfoWrapper
            ?: SourceStreamInfoWrapper()).toSourceStreamList()
    val groupStream = toGroupStream(streamInfoWrapper?.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper
            ?: GroupStreamInfoWrapper())
    val liveStreamSet = LiveStreamSet(cdnStream, sourceStream, groupStream)
    return LiveStreamSetWrapper(liveStreamSet, timestamp)
}

fun CdnStreamInfoWrapper.toCdnStream(cdnStrategy: CdnStrategy): CdnStream {
    // Without H.265 decode support only streams with video codec 100 are kept
    val h265DecodeCompat = cdnStrategy.cdnStreamStrategy?.decodeSupportConfig?.h265Decode == 0
    // Reassigned on every iteration before it is read, so no format carries over from one entry to
    // the next.
    var filter: StreamFormat?
    val list = cdnStreamInfo.map {
        filter = it.streamFormat?.let { format ->
            format.toStreamFormat()
        }
        // Reduces to h265DecodeCompat && codec != 100. Example with h265Decode = 0: entries with
        // codecs 100 and 200 plus one with no format keep only the first, since a missing format
        // has no codec to match.
        if (h265DecodeCompat && !(h265DecodeCompat && filter?.videoCodec == 100)) {
            LogHelper.logger.d("CdnStream") { "ignore stream: $it" }
            return@map null
        }
        val info = CdnStreamInfo(it.url,
                filter,
                it.streamDefinition,
                it.lineId,
                it.actualStreamDefinition)
        // Skipped entries map to null, and filterNotNull drops them while keeping the order of the
        // rest.
        info
    }.filterNotNull()
    // Line weights come from this response, but the decode config comes from the passed
    // cdnStrategy, falling back to a default DecodeSupportConfig when it has none. The weight
    // list is null if the response has no strategy.
    val strategy = CdnStreamStrategy(cdnStreamStrategy?.selectStrategy?.map {
        SelectStrategy(it.lineId, it.weight)
    }, cdnStrategy.cdnStreamStrategy?.decodeSupportConfig ?: DecodeSupportConfig())
    return CdnStream(list, strategy)
}

/**
 * Entries without a streamFormat are skipped. A type that satisfies both matchers lands in both
 * lists, and one that satisfies neither is dropped; layout fields missing from the proto default
 * to 0.
 */
fun SourceStreamInfoWrapper.toSourceStreamList(): SourceStream {
    val videoList = ArrayList<VideoSourceStream>()
    val audioList = ArrayList<AudioSourceStream>()
    sourceStreamInfo.forEach { info ->
        info.streamFormat?.let {
            it.toStreamFormat().let { streamFormat ->
                if (StreamTypeMatcher.isTypeTwo(streamFormat.streamType)) {
                    videoList.add(VideoSourceStream(
                            uid = info.uid,
                            sid = info.sid,
                            streamAppid = info.streamAppid,
                            streamUid = info.streamUid,
                            streamRoomid = info.streamRoomid,
                            streamDefinition = info.streamDefinition,
                            videoCodec = streamFormat.videoCodec,
                            videoFps = streamFormat.videoFps,
                            videoBitrate = streamFormat.videoBitrate,
                            videoWidth = streamFormat.videoWidth,
                            videoHeight = streamFormat.videoHeight,
                            enableQuic = streamFormat.enableQuic,
                            streamProtocol = streamFormat.streamProtocol,
                            streamLayout = StreamLayout(info.streamLayout?.layoutTemplate
                                    ?: 0, info.streamLayout?.streamPosition ?: 0),
                            streamName = info.streamName,
                            mainStream = info.mainStream,
                            extend = info.extend
                    ))
                }
                if (StreamTypeMatcher.isTypeOne((streamFormat.streamType))) {
                    audioList.add(AudioSourceStream(
                            uid = info.uid,
                            sid = info.sid,
                            streamAppid = info.streamAppid,
                            streamUid = info.streamUid,
                            streamRoomid = info.streamRoomid,
                            streamDefinition = info.streamDefinition,
                            audioCodec = streamFormat.audioCodec,
                            enableQuic = streamFormat.enableQuic,
                            streamProtocol = streamFormat.streamProtocol,
                            streamName = info.streamName,
                            mainStream = info.mainStream,
                            extend = info.extend
                    ))
                }
            }
        }
    }
    return SourceStream(videoList, audioList)
}

/**
 * The proto streamType enum is flattened to its numeric value, which is what StreamTypeMatcher
 * tests in toSourceStreamList; the other fields are copied positionally.
 */
fun com.yy.lpfm2.clientproto.StreamFormat.toStreamFormat(): StreamFormat {
    return StreamFormat(videoCodec,
            videoFps,
            videoBitrate,
            videoWidth,
            videoHeight,
            audioCodec,
            enableQuic,
            streamType.value,
            streamProtocol)
}

/**
 * Absent decode config fields become 0 here, unlike toCdnStream's fallback to
 * DecodeSupportConfig(); note that toCdnStream reads an h265Decode of exactly 0 as the trigger for
 * filtering.
 */
fun GetCdnStreamConfigResp.toCdnStreamConfig(): CdnStreamStrategy {
    val strategy = CdnStreamStrategy(cdnStreamStrategy?.selectStrategy?.map {
        SelectStrategy(it.lineId, it.weight)
    }, DecodeSupportConfig(decodeSupportConfig?.h265Decode
            ?: 0, decodeSupportConfig?.h264Decode ?: 0))
    return strategy
}

/**
 * Same assembly as the broadcast overload, except the timestamp comes from baseResp and falls back
 * to 0 when baseResp is absent.
 */
fun GetChannelStreamInfoV2Resp.toLiveStreamSetWrapper(cdnStrategy: CdnStrategy): LiveStreamSetWrapper {
    val cdnStream = (streamInfoWrapper?.cdnStreamInfoWrapper
            ?: CdnStreamInfoWrapper()).toCdnStream(cdnStrategy)
    val sourceStream = (streamInfoWrapper?.sourceStreamInfoWrapper
            ?: SourceStreamInfoWrapper()).toSourceStreamList()
    val groupStream = toGroupStream(streamInfoWrapper?.com_yy_lpfm2_clientproto_GroupStreamInfoWrapper
            ?: GroupStreamInfoWrapper())
    val liveStreamSet = LiveStreamSet(cdnStream, sourceStream, groupStream)
    return LiveStreamSetWrapper(liveStreamSet, baseResp?.timestamp ?: 0L)
}


/**
 * Returns null when either the wrapper or its groupStreamInfo is null; otherwise keeps only sid
 * and groupName.
 */
fun toGroupStream(wrapper: GroupStreamInfoWrapper?): GroupStream? {
    return wrapper?.groupStreamInfo?.let {
        GroupStream(it.sid, it.groupName)
    }
}

/**
 * HashUtil.decode turns the string into bytes for the ADAPTER to parse; exceptions from either
 * call are not caught here and reach the caller.
 */
fun parseLiveStreamSetWrapper(data: String, cdnStrategy: CdnStrategy): LiveStreamSetWrapper? {
    val resp = HashUtil.decode(data, 0).let { GetChannelStreamInfoV2Resp.ADAPTER.decode(it) }
    // Unlike calling toLiveStreamSetWrapper directly, a response lacking baseResp or
    // streamInfoWrapper yields null instead of an empty stream set with timestamp 0.
    if (resp.baseResp == null || resp.streamInfoWrapper == null) {
        return null
    }
    return resp.toLiveStreamSetWrapper(cdnStrategy)
}

/**
 * The definition list keeps response order; the uid is filled from InjectsHolder, not from the
 * response.
 */
fun GetPublishDefinitionResp.toPublishDefinition(): PublishDefinition {
    return PublishDefinition(startDefinitionInfo.toStartDefinitionInfoList(),
            defaultDefinition,
            defaultPlayerDefinitionKey,
            streamPlayType,
            getUid())
}

/**
 * One StartDefinition per entry in the same order, carrying only definition and
 * playerDefinitionKey.
 */
fun List<StartDefinitionInfo>.toStartDefinitionInfoList(): List<StartDefinition> {
    return map {
        StartDefinition(it.definition, it.playerDefinitionKey)
    }
}
