package tv.athena.live.streammanager.cdnplayer

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.yy.transvod.player.VodPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.athena.live.base.log.IAthLog
import tv.athena.live.player.api.IAthliveCdnPlayer
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.config.CdnPlayerConfig
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.streammanager.api.streamconfig.CdnStream
import tv.athena.streammanager.api.streamconfig.CdnStreamInfo
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.DecodeSupportConfig
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.api.streamconfig.SourceStream
import tv.athena.streammanager.api.streamconfig.StreamFormat

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CdnPlayerTest {
    private val statuses = ArrayList<Int>()
    private val streamSet = MutableLiveData<LiveStreamSet>()

    private fun player() = CdnPlayer(
        object : PlayerCallback() {
            override fun onPlayStatus(player: IAthliveCdnPlayer?, status: Int, reason: Int) {
                statuses.add(status)
            }
        },
        PlayerStatisticsInfo(-1, "1", "2", "5.8.0", "hdid", "-1", "pkg"),
        CdnPlayerConfig.create { setAppId("1"); setApplication(RuntimeEnvironment.getApplication()) },
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAthLog::class.java)) { _, _, _ -> null } as IAthLog,
        streamSet
    )

    private fun info(url: String, codec: Int) =
        CdnStreamInfo(url, StreamFormat(codec, 0, 0, 0, 0, 0, false, 0, 2), 1, 0, 1)

    private fun set(h265Decode: Int) = LiveStreamSet(
        CdnStream(listOf(info("h264", 100), info("h265", 101)), CdnStreamStrategy(null, DecodeSupportConfig(h265Decode))),
        SourceStream(emptyList(), emptyList()),
        null
    )

    @Test
    fun playStartsTheStreamAndReportsPlaying() {
        val player = player()
        player.dataSourceUrl = "http://cdn.example/live.flv"
        player.play()
        assertTrue(player.isPlaying)
        assertEquals(listOf(VodPlayer.STATE_PLAYING), statuses)
    }

    @Test
    fun streamSetPicksH265OnlyWhenDecodable() {
        val player = player()
        player.dataSourceUrl = "old"
        player.play()
        streamSet.value = set(0)
        assertEquals("h264", player.dataSourceUrl)
        streamSet.value = set(1)
        assertEquals("h265", player.dataSourceUrl)
        player.release()
        assertEquals("", player.dataSourceUrl)
    }
}
