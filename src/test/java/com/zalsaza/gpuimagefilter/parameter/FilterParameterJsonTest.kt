package com.zalsaza.gpuimagefilter.parameter

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterParameterJsonTest {
    @Test
    fun stretchParameterKeepsItsLevelsThroughJsonAndAssign() {
        val original = StretchFilterParameter().apply {
            beautyFaceLevel = 0.4f
            stretchLevel = 0.7f
            stretchPath = "/effects/stretch"
        }
        val json = JSONObject()
        original.marshall(json)

        val restored = StretchFilterParameter()
        restored.unmarshall(JSONObject(json.toString()))
        assertEquals(0.4f, restored.beautyFaceLevel, 1e-6f)
        assertEquals(0.7f, restored.stretchLevel, 1e-6f)

        val copy = StretchFilterParameter()
        copy.assign(original)
        assertEquals("/effects/stretch", copy.stretchPath)
        assertEquals(0.4f, copy.beautyFaceLevel, 1e-6f)
    }
}
