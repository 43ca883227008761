/*
 * Sets up the CDN player engine: construction installs process-wide state (logger, bridge, player
 * info, DNS preference, optional GSLB service, statistics) and creates one MediaDownloader that
 * preloads a single media URL at a time. createCdnStreamPlayer passes this engine into a
 * CdnStreamPlayer, and createPlayer delegates to the singleton factory with the config's context
 * and cache directory. destroy stops any download and clears the bridge and the preference's
 * IGslb, so players the factory builds afterwards use its default decoder choices.
 */
package tv.athena.live.player.vodplayer

import android.content.Context
import android.text.TextUtils
import com.yy.transvod.downloader.MediaDownloader
import com.yy.transvod.downloader.MediaDownloaderOptions
import com.yy.transvod.player.DataSource
import com.yy.transvod.player.VodPlayer
import java.util.HashMap
import tv.athena.live.base.log.IAthLog
import tv.athena.live.player.api.IAthCdnPlayerEngine
import tv.athena.live.player.api.IAthliveCdnPlayer
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.config.CdnPlayerConfig
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.cdn.CdnStreamPlayer
import tv.athena.live.player.statistics.util.BaseDataConfig
import tv.athena.live.player.vodplayer.util.BridgeHolder
import tv.athena.live.player.vodplayer.util.GslbUtils
import tv.athena.live.player.vodplayer.util.Logger
import tv.athena.liveplayer.api.ICdnStreamPlayer

class VodPlayerEngineImpl constructor(
    private val cdnPlayerConfig: CdnPlayerConfig,
    private val logger: IAthLog,
    private val playerStatisticsInfo: PlayerStatisticsInfo
) : IAthCdnPlayerEngine {

    /**
     * This is declared above the init block, so its null initializer runs first; moved below the
     * block, the initializer would overwrite the downloader that initDownloader assigns.
     */
    private var mediaDownloader: MediaDownloader? = null

    /**
     * Source of the download in progress; null means none, and stopDownloadMedia returns early on
     * null.
     */
    private var dataSource: DataSource? = null

    override fun getApplicationContext(): Context? {
        return cdnPlayerConfig.context
    }

    override fun getVersion(): String? {
        return VodPlayer.getVersion()
    }

    override fun isSupportH264HwDecode(): Boolean {
        return VodPlayer.isSupportH264HwDecode()
    }

    override fun isSupportH265HwDecode(): Boolean {
        return VodPlayer.isSupportH265HwDecode()
    }

    init {
        // Installed first so that the logs written by the later init steps go through the supplied
        // logger.
        Logger.setLogger(logger)
        BridgeHolder.bridge = cdnPlayerConfig.bridge
        PlayerConfig.info = cdnPlayerConfig.playerInfo
        VodPlayerPreference.initialize(cdnPlayerConfig.gslb)
        // GSLB service setup is optional; without a config only a log line is written, and
        // GslbUtils.isInitialized then decides which DNS path VodPlayerPreference takes.
        cdnPlayerConfig.gslbSdkConfig?.let {
            GslbUtils.initGslbService(it)
        } ?: let {
            Logger.info("VodPlayerEngineImpl", "gslbSDKConfig is null")
        }

        VodAthLivePlayerStatisticsServiceImpl.init(cdnPlayerConfig.context)

        initDownloader()
    }

    private fun initDownloader() {
        val downloaderOptions = MediaDownloaderOptions()
        downloaderOptions.mApplicationContext = getApplicationContext()
        // Same fixed sdcard fallback as the factory when the configured directory is null or
        // empty.
        downloaderOptions.mCacheDir =
                if (TextUtils.isEmpty(cdnPlayerConfig.cacheDirectory)) "/sdcard/yy_video/" else cdnPlayerConfig.cacheDirectory
        mediaDownloader = MediaDownloader(downloaderOptions)
    }

    override fun createCdnStreamPlayer(callback: PlayerCallback?): ICdnStreamPlayer {
        return CdnStreamPlayer(callback, playerStatisticsInfo, this)
    }

    override fun setVodConfigs(vodConfigs: HashMap<String, String>?) {
        VodPlayerPreference.setMediaConfig(vodConfigs)
    }

    override fun setHiidoReportUrl(url: String) {
        BaseDataConfig.setReportUrl(url)
    }

    override fun startDownloadMedia(url: String, isSupportQuic: Boolean) {
        Logger.info("VodPlayerEngineImpl", "startDownloadMedia url = $url ,isSupportQuic = $isSupportQuic")
        // Any earlier download is stopped first, because only one dataSource is tracked and a
        // replaced one could no longer be stopped.
        dataSource?.let {
            stopDownloadMedia()
        }

        // 100 selects QUIC, 0 lets the player choose the protocol
        val protoType = if (isSupportQuic) 100 else 0
        dataSource =
            DataSource(url, protoType, 2, 2, true)

        mediaDownloader?.startDownloadMedia(dataSource)
    }

    override fun stopDownloadMedia() {
        if (dataSource == null) return
        Logger.info("VodPlayerEngineImpl", "stopDownloadMedia")
        mediaDownloader?.stopDownloadMedia(dataSource)
        dataSource = null
    }

    fun createPlayer(): IAthliveCdnPlayer {
        Logger.info("VodPlayerEngineImpl", "createPlayer ---------- ${cdnPlayerConfig.context}")
        return AthLiveMediaPlayerFactory.instance.createMediaPlayer(cdnPlayerConfig.context, cdnPlayerConfig.cacheDirectory)
    }

    override fun destroy() {
        stopDownloadMedia()
        BridgeHolder.bridge = null
        VodPlayerPreference.setGslb(null)
    }

    companion object
}
