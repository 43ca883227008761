package com.cynelix.core.user

import android.app.Application
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FootPrintInfoMapperTest {

    private fun body(json: String) = ResponseBody.create(MediaType.parse("application/json"), json)

    @Test
    fun readsOnePageOfFootprintsAndWhetherMoreFollow() {
        val (hasNext, items) = FootPrintInfoMapper.apply(body(
                """{"success":true,"data":{"hasNextPage":true,"list":[{"subjectId":"7","subjectType":2,"subjectName":"shop"}]}}"""))
        assertTrue(hasNext)
        assertEquals(1, items.size)
        assertEquals("7", items[0].subjectId)
        assertEquals(2, items[0].subjectType)

        val (last, _) = FootPrintInfoMapper.apply(body("""{"success":true,"data":{"list":[]}}"""))
        assertFalse(last)
    }

    @Test
    fun aFailedReplyThrowsTheServerMessageOrError() {
        for ((json, message) in listOf(
                """{"success":false,"message":"not logged in"}""" to "not logged in",
                """{"success":false}""" to "error")) {
            try {
                FootPrintInfoMapper.apply(body(json))
                fail("no error for $json")
            } catch (e: IllegalArgumentException) {
                assertEquals(message, e.message)
            }
        }
    }
}
