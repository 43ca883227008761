package com.yy.onepiece.marketingtools.control

import com.yy.onepiece.marketingtools.bean.MarketToolBean
import com.yy.onepiece.marketingtools.control.MarketingToolController.MarketingType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketingToolControllerTest {

    @Test
    fun refreshListsToolsByTypeValueAndCountdownsUpdateTheirTool() {
        val controller = MarketingToolController()
        controller.addBigFans()
        controller.addLuckyDrawAndFreeBuy()
        controller.addGoldenDraw()
        controller.refresh()
        controller.setLuckyDrawCountdown("ends soon", "00:10")

        val tools = controller.adapter.items.map { it as MarketToolBean }
        assertEquals(listOf(MarketingType.GOLDEN_DRAW, MarketingType.LUCKY_DRAW, MarketingType.BIG_FANS, MarketingType.FREE_BUY),
                tools.map { it.type })
        assertEquals("00:10", tools[1].countDownTxt)
        assertEquals("ends soon", tools[1].desc)
    }
}
