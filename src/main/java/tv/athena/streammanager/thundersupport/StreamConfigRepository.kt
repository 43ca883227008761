/*
 * A process-wide cache of the publish config and the publish definition fetched through the
 * injected stream manager, plus the quality choice made from them. The publish config is cached
 * for one sid at a time and the definition for one uid; a matching key returns the cached value
 * without a fetch. Choosing a quality config also records its interconnectBzType as the quality
 * index.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.thundersupport.injects.InjectsHolder
import tv.athena.streammanager.thundersupport.log.LogHolder.log

object StreamConfigRepository {
    private var streamPublishConfig: StreamPublishConfig? = null
    private var publishDefinition: PublishDefinition? = null

    private var qualityIndex: Int = 1

    val streamConfig: StreamPublishConfig?
        get() = streamPublishConfig

    val qualityIndex2: Int
        get() = qualityIndex

    private val streamManager
        get() = InjectsHolder.streamManager

    private val liveBzType
        get() = InjectsHolder.liveBzType

    private val uid
        get() = InjectsHolder.uid

    suspend fun fetchCdnStreamConfig(tid: String, sid: String): CdnStreamStrategy? {
        return streamManager.getCdnStreamConfig(tid, sid)
    }

    suspend fun fetchStreamPublishConfig(tid: String, sid: String): StreamPublishConfig? {
        // Only sid is compared, so a call with another tid but the same sid gets the cached
        // config.
        if (streamPublishConfig?.sid == sid) {
            log.i(
                TAG,
                "return cache stream publish config tid:$tid, sid:$sid, result: $streamPublishConfig"
            )
            return streamPublishConfig
        }

        val result = streamManager.getStreamPublishConfig(tid, sid)
        log.i(TAG, "get stream publish config tid:$tid, sid:$sid, result: $result")
        // A null result is stored as well, so the next call fetches again.
        streamPublishConfig = result
        return streamPublishConfig
    }

    suspend fun getQualityConfig(tid: String, sid: String): StreamConfig? {
        return selectQualityConfig(tid, sid)
            ?: run {
                streamPublishConfig = null
                selectQualityConfig(tid, sid)
            }
    }

    suspend fun selectQualityConfig(tid: String, sid: String): StreamConfig? {
        val configList = fetchStreamPublishConfig(tid, sid)?.streamConfig

        // Prefers the first entry whose liveBzType matches the injected one, otherwise the first
        // entry. An empty or missing list gives null.
        val config = configList
            ?.firstOrNull { it.liveBzType == liveBzType }
            ?: configList?.firstOrNull()

        // Set even when no config is found, which resets the index to 1.
        qualityIndex = config?.interconnectBzType ?: 1
        return config
    }

    suspend fun fetchPublishDefinition(): PublishDefinition? {
        if (publishDefinition?.uid == uid) {
            log.i(TAG, "return cache publish definition: $publishDefinition")
            return publishDefinition
        }

        publishDefinition = streamManager.getPublishDefinition()
        return publishDefinition
    }

    fun getQualityName(definitionType: Int): String {
        // Reads only the cached definition and never fetches. Before fetchPublishDefinition has
        // run, or when nothing matches and no default key exists, the result is "SD".
        return publishDefinition?.startDefinitionInfoList
            ?.firstOrNull { it.definition == definitionType }?.playerDefinitionKey
            ?: publishDefinition?.defaultPlayerDefinitionKey
            ?: "SD"
    }

    private const val TAG = "StreamConfigRepository"
}
