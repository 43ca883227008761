package tv.athena.live.player.api

import android.content.Context
import java.util.HashMap
import tv.athena.liveplayer.api.ICdnStreamPlayer

/**
 * The CDN player engine: makes stream players and runs the media downloader.
 */
interface IAthCdnPlayerEngine {
    fun getApplicationContext(): Context?

    fun getVersion(): String?

    fun isSupportH264HwDecode(): Boolean

    fun isSupportH265HwDecode(): Boolean

    fun createCdnStreamPlayer(callback: PlayerCallback?): ICdnStreamPlayer

    fun setVodConfigs(vodConfigs: HashMap<String, String>?)

    fun setHiidoReportUrl(url: String)

    fun startDownloadMedia(url: String, isSupportQuic: Boolean)

    fun stopDownloadMedia()

    fun destroy()
}
