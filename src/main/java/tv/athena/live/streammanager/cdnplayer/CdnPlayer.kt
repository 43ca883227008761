/*
 * Plays a CDN live stream through a CdnStreamPlayer backed by a VodPlayerEngineImpl, and keeps the
 * playing URL in step with the chosen definition and stream protocol. Between play() and stop(),
 * an observer listens on liveStreamSet. Each new stream set, and each change to definition or
 * streamProtocol, goes through setCurrentDefinitionUrl. That method picks a URL from the set's
 * cdnStream and calls play() again only when the URL differs from dataSourceUrl. release() stops
 * the player, releases the parent and then destroys the engine.
 */
package tv.athena.live.streammanager.cdnplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tv.athena.live.base.log.IAthLog
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.config.CdnPlayerConfig
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.cdn.CdnStreamPlayer
import tv.athena.live.player.vodplayer.VodPlayerEngineImpl
import tv.athena.liveplayer.api.IStreamManagerCdnPlayer
import tv.athena.streammanager.api.streamconfig.CdnStream
import tv.athena.streammanager.api.streamconfig.CdnStreamInfo
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.api.streamtype.StreamTypeCheck

/**
 * 本类是 Cdn 多码流播放实现
 */
class CdnPlayer(
    playerCallback: PlayerCallback?,
    private val playerStatisticsInfo: PlayerStatisticsInfo,
    private val cdnPlayerConfig: CdnPlayerConfig,
    private val logger: IAthLog,
    private val liveStreamSet: LiveData<LiveStreamSet>
) :
    CdnStreamPlayer(
        playerCallback, playerStatisticsInfo,
        VodPlayerEngineImpl(
            cdnPlayerConfig, logger, playerStatisticsInfo
        )
    ), IStreamManagerCdnPlayer {


    /**
     * A new definition re-runs URL selection against the current stream set at once. The log reads
     * the getter before field is assigned, so "old" shows the previous value.
     */
    override var definition: Int = 1
        set(value) {
            logger.d(TAG, "definition new:$value, old:$definition")
            field = value
            liveStreamSet.value?.cdnStream?.run {
                setCurrentDefinitionUrl(this)
            }
        }


    /**
     * Works like definition: a new protocol re-selects the URL, and this has no effect unless the
     * player is playing.
     */
    override var streamProtocol: Int = 2
        set(value) {
            logger.d(TAG, "streamProtocol new:$value, old:$streamProtocol")
            field = value
            liveStreamSet.value?.cdnStream?.run {
                setCurrentDefinitionUrl(this)
            }
        }


    override fun play() {
        super.play()
        // This runs after super.play(), so any value LiveData dispatches on registration is
        // handled after the parent's play(). LiveData ignores a second add of the same forever
        // observer, which happens when setCurrentDefinitionUrl calls play().
        liveStreamSet.observeForever(streamSetObserver)
    }

    override fun stop() {
        // The observer is removed before super.stop(), so a stream-set change can no longer reach
        // setCurrentDefinitionUrl and call play() once stopping begins.
        liveStreamSet.removeObserver(streamSetObserver)
        super.stop()
    }

    override fun release() {
        stop()
        super.release()
        // The engine is destroyed last, after stop() and the parent release have run.
        getVodPlayerEngine().destroy()
    }

    private val streamSetObserver = object : Observer<LiveStreamSet> {
        override fun onChanged(t: LiveStreamSet?) {
            handleStreamSet(t)
        }

        fun handleStreamSet(t: LiveStreamSet?) {
            t?.cdnStream?.let {
                setCurrentDefinitionUrl(it)
            }
        }
    }

    private fun setCurrentDefinitionUrl(cdnStream: CdnStream) {
        logger.i(
            TAG,
            "setCurrentDefinitionUrl isPlaying:${isPlaying},definition:${definition}, streamProtocol:${streamProtocol}"
        )
        // Nothing is selected while the player is not playing. A change made while stopped is
        // applied only by a later set or setter call after play().
        if (isPlaying) {
            var url = dataSourceUrl
            // Candidates must match both the current definition and protocol. An entry whose
            // streamFormat is null never matches.
            val cdnStreamInfoList = cdnStream.cdnStreamInfo.filter {
                it.streamDefinition == definition &&
                        it.streamFormat?.streamProtocol == streamProtocol
            }
            //如果当前 cdnStreamInfoList 里面包含 url，就不处理，否则就更新到
            if (!containsCurrentDataSourceUrl(cdnStreamInfoList)) {
                //默认是首选H264的codec
                var firstUrl = cdnStreamInfoList.firstOrNull {
                    it.streamFormat?.videoCodec == 100
                }?.url
                logger.i(TAG, "firstUrl:$firstUrl")
                //首选H265
                val isSupportH265 =
                    StreamTypeCheck.isTypeOneOrTwo(cdnStream.cdnStreamStrategy.decodeSupportConfig.h265Decode)
                // A codec 101 entry replaces the codec 100 choice only when the strategy's
                // h265Decode passes StreamTypeCheck.isTypeOneOrTwo. If no such entry exists, the
                // earlier choice, possibly null, stays.
                if (isSupportH265) {
                    val h265VideoCodec = cdnStreamInfoList.firstOrNull {
                        it.streamFormat?.videoCodec == 101

                    }?.url
                    if (h265VideoCodec != null) {
                        firstUrl = h265VideoCodec
                    }
                    logger.i(TAG, "isSupportH265:$isSupportH265, final firstUrl:$firstUrl")
                }
                //首先从当前提供lod中查找
                url = firstUrl?.takeIf { it1 ->
                    it1.isNotEmpty()
                } ?: url
                //如果为空，就遍历全部
                if (url.isEmpty()) {
                    // This fallback ignores definition and codec. For example, with definition 1
                    // and no candidates, and an empty dataSourceUrl, the first entry with protocol
                    // 2 is used; if there is none, the URL is empty.
                    url = cdnStream.cdnStreamInfo.firstOrNull {
                        it.streamFormat?.streamProtocol == streamProtocol
                    }?.url ?: ""
                }
                // Playback restarts only on a real change. If firstUrl is null or empty and
                // dataSourceUrl is non-empty, url keeps the old value and nothing restarts.
                if (dataSourceUrl != url) {
                    logger.i(TAG, "setCurrentDefinitionUrl new url:$url, old url:$dataSourceUrl")
                    dataSourceUrl = url
                    play()
                }
            }
        }
    }

    /**
     * Returns true only when dataSourceUrl is non-blank and equals the url of an entry with the
     * preferred codec: 101 if any entry has it, otherwise 100. Example: list {A codec 100, B codec
     * 101} with dataSourceUrl A gives false, so selection runs. An empty list also gives false.
     */
    private fun containsCurrentDataSourceUrl(list: List<CdnStreamInfo>): Boolean {
        val containsH265Codec = list.any { it.streamFormat?.videoCodec == 101 }
        var containsUrl = false
        if (dataSourceUrl.isNotBlank()) {
            val videoCodec = if (containsH265Codec) 101 else 100
            containsUrl = list.any { it.url == this.dataSourceUrl && it.streamFormat?.videoCodec == videoCodec }
        }
        return containsUrl
    }

    companion object {
        private const val TAG = "StreamManagerCdnPlayer"
    }

}
