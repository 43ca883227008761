/*
 * Serves stream setup requests and builds channels from their results. Construction sets the
 * shared logger, then registers an injects provider for the rest of the module. Each suspend
 * request builds a server request object and runs it inside a named trace. getCdnStreamConfig
 * stores its last non-null result, and joinChannel reads that stored strategy to parse the
 * preloaded stream string, so fetching CDN config before joining changes what the channel
 * receives.
 */
package tv.athena.streammanager.core

import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics
import tv.athena.streammanager.api.IStreamManager
import tv.athena.streammanager.api.StreamJoinResult
import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.DecodeSupportConfig
import tv.athena.streammanager.core.model.CdnStrategy
import tv.athena.streammanager.core.api.CdnConfigServer
import tv.athena.streammanager.core.api.PublishDefinitionServer
import tv.athena.streammanager.core.api.StreamConfigServer
import tv.athena.streammanager.core.api.TokenServer
import tv.athena.streammanager.core.injects.IInjects
import tv.athena.streammanager.core.injects.InjectsHolder
import tv.athena.streammanager.core.log.LogHelper
import tv.athena.streammanager.core.util.parseLiveStreamSetWrapper

class StreamManagerImpl(
        private val getLiveBzType: () -> Int,
        appId: String,
        getUid: () -> String,
        protocolService: IAthService,
        logger: IAthLog,
        statistics: IStatistics
) : IStreamManager {

    init {
        // The logger is assigned first so that the log call below, and any logging during provider
        // setup, has a target.
        LogHelper.logger = logger
        InjectsHolder.setProvider(
                InjectsImpl(
                        appId,
                        getUid,
                        statistics,
                        protocolService
                )
        )
        LogHelper.logger.i(TAG_SM, "inject finished")
    }


    /**
     * Written only by getCdnStreamConfig and read by joinChannel; stays null until a CDN request
     * returns data.
     */
    private var streamInfo: CdnStrategy? = null

    /**
     * 当前毫秒值
     */
    private fun getSeqId(): String = System.currentTimeMillis().toString()

    override suspend fun getCdnStreamConfig(tid: String, sid: String): CdnStreamStrategy? {
        return LogHelper.traceSuspend(TAG_SM, "getCdnStreamConfig") {
            val config = CdnConfigServer(getSeqId(), tid, sid).request()
            // A null response leaves the previous strategy in place rather than clearing it.
            if (config != null) {
                streamInfo = CdnStrategy(tid, sid, config)
            }
            config
        }
    }

    override suspend fun getStreamPublishConfig(tid: String, sid: String): StreamPublishConfig? {
        return LogHelper.traceSuspend(TAG_SM, "getStreamPublishConfig") {
            // The business type is read from the supplier on every call, so changes after
            // construction are picked up.
            StreamConfigServer(getSeqId(), tid, sid, getLiveBzType.invoke()).request()
        }
    }

    override suspend fun getPublishDefinition(): PublishDefinition? {
        return LogHelper.traceSuspend(TAG_SM, "getPublishDefinition") {
            PublishDefinitionServer(getSeqId()).request()
        }
    }

    override suspend fun getToken(tid: String, sid: String, extend: Map<String, String>?): String? {
        return LogHelper.traceSuspend(TAG_SM, "getToken") {
            // Unlike the other requests, the token request is built without a sequence id.
            TokenServer(getLiveBzType.invoke(), tid, sid, extend).request()
        }
    }

    override fun joinChannel(tid: String, sid: String, preloadChannelStream: String): StreamJoinResult {
        // With nothing stored, an empty strategy with a default decode config is used instead.
        val streamInfo = this.streamInfo ?: CdnStrategy(tid, sid, CdnStreamStrategy(null, DecodeSupportConfig()))
        val streamInfoSet = parseLiveStreamSetWrapper(preloadChannelStream, streamInfo)
        return StreamJoinResult.Success(
                StreamChannelImpl(tid, sid, streamInfoSet, streamInfo)
        )
    }

    /**
     * Declared inner so getLiveBzType can forward to the outer class's supplier.
     */
    private inner class InjectsImpl(
            private val appId: String,
            private val uidSupplier: () -> String,
            private val statistics: IStatistics,
            private val service: IAthService,
    ) : IInjects {
        override fun getAppId(): String = appId
        override fun getStatistics(): IStatistics = statistics
        override fun getUid(): String = uidSupplier.invoke()
        override fun getLiveBzType(): Int = getLiveBzType.invoke()
        override fun getServiceSupplier(): () -> IAthService = { service }
        /**
         * The lambda creates a new map with a fresh millisecond timestamp on each call.
         */
        override fun getHeaderSupplier(): () -> Map<String, String> = {
            mapOf("lpf_seqId" to System.currentTimeMillis().toString())
        }
    }

    private companion object {
        private const val TAG_SM = "StreamManager"
    }
}
