package com.yy.onepiece.watchlive.component.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultTextFormatterTest {

    @Test
    fun takesTheFirstCandidateOfEachWord() {
        val json = """{"sn":1,"ls":true,"ws":[{"cw":[{"w":"你好","sc":0},{"w":"拟好","sc":0}]},{"cw":[]},{"cw":[{"w":"。"}]}]}"""
        assertEquals("你好。", ResultTextFormatter.format(json))
    }

    @Test
    fun emptyOrMalformedResultsGiveNoText() {
        assertEquals("", ResultTextFormatter.format(null))
        assertEquals("", ResultTextFormatter.format("not json"))
        assertEquals("", ResultTextFormatter.format("""{"sn":2}"""))
    }
}
