/*
 * Builds a configured VodPlayer on each call and returns it wrapped in a VodPlayerProxy as the
 * IAthliveCdnPlayer. A fresh VodPlayerEventHandler is linked to both the raw player and the proxy.
 * Decoder choices are read from the shared BridgeHolder bridge at creation time, so setting or
 * clearing the bridge later affects only players created afterwards.
 */
package tv.athena.live.player.vodplayer

import android.content.Context
import android.text.TextUtils
import com.yy.transvod.player.PlayerOptions
import com.yy.transvod.player.VodPlayer
import kotlin.LazyThreadSafetyMode
import tv.athena.live.player.api.IAthliveCdnPlayer
import tv.athena.live.player.vodplayer.util.BridgeHolder
import tv.athena.live.player.vodplayer.util.Logger

class AthLiveMediaPlayerFactory private constructor() {

    private var currentPlayer: VodPlayerProxy? = null

    companion object {
        /**
         * Created once on first access to instance; SYNCHRONIZED lazy makes concurrent first calls
         * still build a single factory.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AthLiveMediaPlayerFactory() }

        val instance: AthLiveMediaPlayerFactory by
                lazyInstance
    }

    fun createMediaPlayer(context: Context?, cacheDirectory: String?): IAthliveCdnPlayer {
        Logger.info("AthLiveMediaPlayerFactory", "getAthLiveMediaPlayer cacheDirectory =$cacheDirectory")

        val vodPlayerEventHandle = VodPlayerEventHandler()
        val options = PlayerOptions()

        // A null or empty cacheDirectory falls back to the fixed sdcard path.
        options.cacheDirectory =
            if (TextUtils.isEmpty(cacheDirectory))
                "/sdcard/yy_video/"
            else
                cacheDirectory

        // With no bridge, H.264 defaults to hardware decoding and H.265 to software, so a null
        // bridge gives avcCodec 1 and hevcCodec 0.
        val is264Hw = BridgeHolder.bridge?.h264UseHwDecode() ?: true
        val is265Hw = BridgeHolder.bridge?.h265UseHwDecode() ?: false

        options.avcCodec = if (is264Hw) 1 else 0
        options.hevcCodec = if (is265Hw) 1 else 0

        Logger.info("AthLiveMediaPlayerFactory", "getAthLiveMediaPlayer is264Hw:$is264Hw, is265Hw:$is265Hw")

        // 0为软解 1为硬解
        options.audioCodec = 0

        options.videoSeekMode = 1
        options.usingSurfaceView = true
        val vodPlayer = VodPlayer(context, options)
        vodPlayerEventHandle.bindPlayer(vodPlayer)

        val viewMediaPlayerProxy = VodPlayerProxy(vodPlayer).also {
            vodPlayerEventHandle.setCdnPlayer(it)
            currentPlayer = it
        }
        viewMediaPlayerProxy.setEventHandler(vodPlayerEventHandle)
        return viewMediaPlayerProxy
    }
}
