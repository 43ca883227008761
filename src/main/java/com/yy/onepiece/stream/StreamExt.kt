/*
 * Turns stream state from the media SDK into values the app uses: playable CDN definition levels,
 * stream presence checks, the main-stream uid, encoder labels and quality names.
 * getOPStreamLevelList filters CDN entries by the H265 support reported by MediaAdapter's
 * cdnStreamStrategy. checkContainsCdnStream builds on that list, so the strategy also decides
 * whether a CDN stream counts as present. fixStreamDefinitions dedupes and orders the publish
 * configs that the anchor side later indexes by level.
 */
package com.yy.onepiece.stream

import com.thunder.livesdk.ThunderEventHandler
import com.yy.lpfm2.common.StreamDefinition
import tv.athena.livemedia.api.joinchannel.MediaPublishStreamConfig
import tv.athena.livemedia.thunder.ThunderLiveMedia
import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.api.streamconfig.CdnStream
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

/**
 * Collects distinct actualStreamDefinition values, keeping an entry only when H265 is supported or
 * its videoCodec is 100; the result is ascending, e.g. definitions 3, 1, 3 give [1, 3].
 */
fun CdnStream.getOPStreamLevelList(): List<Int> {
    val list = mutableListOf<Int>()
    cdnStreamInfo.forEach {
        // Read again for every entry; a null strategy counts as no H265 support.
        val h265 = MediaAdapter.instance.cdnStreamStrategy?.supportH265() == true
        if (it.actualStreamDefinition !in list && (h265 || it.streamFormat?.videoCodec == 100)) list.add(
            it.actualStreamDefinition
        )
    }
    list.sort()
    return list
}

fun ThunderLiveMedia.checkContainsCdnStream(): Boolean {
    // False when the state, the cdnStream or the filtered level list is absent or empty.
    return streamStateLiveData.value?.cdnStream?.getOPStreamLevelList()?.isNotEmpty() == true
}

fun ThunderLiveMedia.checkContainsSourceStream(): Boolean {
    return streamStateLiveData.value?.sourceStream?.videoStreamList?.isNotEmpty() == true
}

fun ThunderLiveMedia.checkContainsStream(): Boolean {
    return checkContainsCdnStream() || checkContainsSourceStream()
}

/**
 * Returns the uid of the first source video stream marked mainStream, or 0 when there is none or
 * the state is null.
 */
fun ThunderLiveMedia.getStreamUid(): Long {
    streamStateLiveData.value?.sourceStream?.videoStreamList?.forEach {
        if (it.mainStream) {
            return it.uid
        }
    }
    return 0
}

/**
 * Builds "<codec> <encode mode>" from codecType and encodedType; any other value falls back to the
 * default label for that part.
 */
fun ThunderEventHandler.LocalVideoStats.getEncodeString(): String {
    val sb = StringBuilder()
    sb.append(
        when (this.codecType) {
            1 -> "vp8"
            2 -> "H264"
            3 -> "H265"
            else -> "未知"
        }
    ).append(" ")
    sb.append(
        when (this.encodedType) {
            1 -> "硬编"
            2 -> "软编"
            else -> "未知"
        }
    )
    return sb.toString()
}

/**
 * Keeps the first config seen for each streamDefinition, then sorts ascending by definition; e.g.
 * definitions 4, 2, 4 give the configs for 2, then 4.
 */
fun MediaPublishStreamConfig.fixStreamDefinitions(): MutableList<StreamConfig> {
    val streamDefinitions = mutableListOf<Int>()
    val newConfig2 = mutableListOf<StreamConfig>()
    this.publishStreamConfigList.forEach {
        if (it.streamDefinition !in streamDefinitions) {
            streamDefinitions.add(it.streamDefinition)
            newConfig2.add(it)
        }
    }
    if (newConfig2.size > 1) {
        newConfig2.sortBy {
            it.streamDefinition
        }
    }
    return newConfig2
}

/**
 * Maps by the streamDefinitionDesc label; unknown or null labels give null.
 */
fun StreamConfig.getQualityString(): String? {
    return when (streamDefinitionDesc) {
        "SD" -> "标清"
        "HD" -> "高清"
        "FHD" -> "超清"
        "BD" -> "蓝光"
        else -> null
    }
}

/**
 * Maps by the numeric StreamDefinition value rather than by label; other values give null.
 */
fun getQualityStringByValue(value: Int): String? {
    return when (value) {
        StreamDefinition.SD.value -> "标清"
        StreamDefinition.HD.value -> "高清"
        StreamDefinition.UHD.value -> "超清"
        StreamDefinition.BD.value -> "蓝光"
        else -> null
    }
}

/**
 * Returns the highest actualStreamDefinition over all CDN entries, without the codec filter, or
 * S_NONE's value when no entry is higher.
 */
fun LiveStreamSet.findBestQuality(): Int {
    var streamLevel = StreamDefinition.S_NONE.value
    this.cdnStream.cdnStreamInfo.forEach {
        if (it.actualStreamDefinition > streamLevel) streamLevel = it.actualStreamDefinition
    }
    return streamLevel
}

/**
 * True only when h265Decode is 1 or 2.
 */
fun CdnStreamStrategy.supportH265(): Boolean {
    return this.decodeSupportConfig.h265Decode == 2 || this.decodeSupportConfig.h265Decode == 1
}
