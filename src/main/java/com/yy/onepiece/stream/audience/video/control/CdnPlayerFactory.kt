/*
 * Builds a CdnPlayer for one channel sid from a callback, statistics identity, a bridge config, a
 * logger and the live stream set. The bridge answers hardware-decode questions by reading
 * MediaAdapter's cdnStreamStrategy on each call, so strategy updates apply without rebuilding. It
 * also wires in GSLB params and service from GslbProvider, and both are null when GSLB is
 * disabled.
 */
package com.yy.onepiece.stream.audience.video.control

import android.app.Application
import androidx.lifecycle.LiveData
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.media.MediaBasicCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.util.BasicConfig
import com.yy.onepiece.stream.MediaAdapter
import tv.athena.live.impl.logging.KlogAthLogger
import tv.athena.live.player.api.IBridge
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.config.CdnPlayerConfig as BridgeConfig
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.streammanager.cdnplayer.CdnPlayer
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

object CdnPlayerFactory {

    fun createCdnPlayer(sid: Long, streamSet: LiveData<LiveStreamSet>, callback: PlayerCallback?): CdnPlayer {
        return CdnPlayer(callback, createPlayerConfig(sid), createBridgeConfig(), KlogAthLogger(), streamSet)
    }

    /**
     * The uid and sid are sent as strings; the other identity fields are fixed.
     */
    private fun createPlayerConfig(sid: Long) = PlayerStatisticsInfo(
                -1,
                InternationalAuthCore.getInstance().uid.toString(),
                sid.toString(),
                "5.8.0",
                HiidoStatisticCore.getInstance().hdid,
                "-1",
                "com.yy.onepiece.stream"
            )

    private fun createBridgeConfig() = BridgeConfig.create {
        setAppId(MediaBasicCore.getAppId().toString())
        // The cast throws ClassCastException if the stored context is not the Application.
        setApplication(BasicConfig.getInstance().context as Application)
        setServiceId(null)
        setBridge(object : IBridge {
            // A missing strategy or decode config makes the comparison false, so H264 falls back
            // to software decoding.
            override fun h264UseHwDecode(): Boolean {
                return MediaAdapter.instance.cdnStreamStrategy?.decodeSupportConfig?.h264Decode == 1
            }

            override fun h265UseHwDecode(): Boolean {
                // H265 hardware decoding requires the value 2, unlike the H264 check, which tests
                // for 1.
                return MediaAdapter.instance.cdnStreamStrategy?.decodeSupportConfig?.h265Decode == 2
            }
        })
        setGslbParams(GslbProvider.createGslbParams())
        setGslbService(GslbProvider.createGslbService())
    }
}
