package tv.athena.streammanager.core

import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.CdnStreamInfo
import com.yy.lpfm2.clientproto.CdnStreamInfoWrapper
import com.yy.lpfm2.clientproto.StreamFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.athena.live.base.log.IAthLog
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.DecodeSupportConfig
import tv.athena.streammanager.core.api.ApiResult
import tv.athena.streammanager.core.api.ResultConverter
import tv.athena.streammanager.core.log.LogHelper
import tv.athena.streammanager.core.model.CdnStrategy
import tv.athena.streammanager.core.util.toCdnStream

class StreamRulesTest {

    private val streams = CdnStreamInfoWrapper(cdnStreamInfo = listOf(
        CdnStreamInfo(url = "h264", streamFormat = StreamFormat(videoCodec = 100)),
        CdnStreamInfo(url = "h265", streamFormat = StreamFormat(videoCodec = 101)),
        CdnStreamInfo(url = "bare")
    ))

    private fun urls(h265Decode: Int?): List<String?> {
        LogHelper.logger = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAthLog::class.java)) { _, _, _ -> null } as IAthLog
        val strategy = h265Decode?.let { CdnStreamStrategy(null, DecodeSupportConfig(h265Decode = it)) }
        return streams.toCdnStream(CdnStrategy("1", "2", strategy)).cdnStreamInfo.map { it.url }
    }

    @Test
    fun withoutH265DecodingOnlyH264CdnStreamsAreKept() {
        assertEquals(listOf("h264"), urls(0))
        assertEquals(listOf("h264", "h265", "bare"), urls(1))
        assertEquals(listOf("h264", "h265", "bare"), urls(null))
    }

    @Test
    fun aStreamCallSucceedsOnlyWhenBothCodesAreZero() {
        assertEquals(ApiResult.Success("ok", "fine"), ResultConverter.toResult(BaseResp(message = "ok", bzMessage = "fine")))
        assertEquals(ApiResult.Failure(0, "ok", 7, "busy"), ResultConverter.toResult(BaseResp(message = "ok", bzCode = 7, bzMessage = "busy")))
        assertEquals(ApiResult.Failure(-10, "response is empty", -10, "response is empty"), ResultConverter.toResult(null))
    }
}
