package com.cynelix.core.prelive

import android.app.Application
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveNoticeParserTest {

    private fun body(json: String) = ResponseBody.create(MediaType.parse("application/json"), json)

    @Test
    fun parsesTheNoticeAndKeepsDefaultsForNullFields() {
        val notice = LiveNoticeParser.apply(body(
                """{"code":0,"message":"","data":"{\"uid\":42,\"cover\":null,\"description\":\"new stock\",\"type\":2,\"showLiveTime\":1,\"liveDate\":\"2024-05-01\",\"liveTime\":\"20:30\"}"}"""))

        assertEquals(42L, notice.uid)
        assertEquals("", notice.cover)
        assertEquals("new stock", notice.description)
        assertEquals(2, notice.type)
        assertEquals(1, notice.showLiveTime)
        assertEquals("2024-05-01", notice.liveDate)
        assertEquals("20:30", notice.liveTime)
    }

    @Test
    fun emptyDataGivesTheDefaultNotice() {
        val notice = LiveNoticeParser.apply(body("""{"code":0,"message":"ok"}"""))

        assertEquals(0L, notice.uid)
        assertEquals(1, notice.type)
    }

    @Test(expected = IllegalStateException::class)
    fun aServerErrorCodeFails() {
        LiveNoticeParser.apply(body("""{"code":403,"message":"not a seller"}"""))
    }
}
