package com.cynelix.core.report

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReportConfigDataTest {

    @Test
    fun channelReportConfigGivesTheReportTypesInOrderAndAnUpdateWithoutItClearsThem() {
        val data = ReportConfigData()

        data.parse(mapOf("channel-report" to """[{"type":"1","name":"spam"},{"type":"2","name":"fraud"}]"""), emptyMap(), false)
        assertEquals(listOf("spam", "fraud"), data.reportItems.map { it.name })
        assertEquals("2", data.reportItems[1].type)

        data.parse(emptyMap(), emptyMap(), true)
        assertTrue(data.reportItems.isEmpty())
    }
}
