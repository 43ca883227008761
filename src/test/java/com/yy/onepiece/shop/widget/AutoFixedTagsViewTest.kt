package com.yy.onepiece.shop.widget

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoFixedTagsViewTest {

    @Test
    fun tagsWrapWhenTheRowIsFullAndATapReportsItsPosition() {
        val view = AutoFixedTagsView(RuntimeEnvironment.getApplication())
        var tapped = -1
        view.setOnItemClickListener(object : TagsViewClickListener {
            override fun onClick(position: Int, v: View) {
                tapped = position
            }
        })
        view.fillTags(listOf("全部(12)", "有图(3)", "好评(9)"))
        val first = view.getChildAt(0)
        val width = View.MeasureSpec.makeMeasureSpec(first.paddingLeft + 1, View.MeasureSpec.EXACTLY)
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        assertEquals(3, view.childCount)
        // too narrow for two tags side by side: each tag starts its own row
        assertEquals(0, view.getChildAt(1).left)
        assertTrue(view.getChildAt(1).top > first.top)
        assertTrue(view.getChildAt(2).top > view.getChildAt(1).top)

        view.getChildAt(2).performClick()
        assertEquals(2, tapped)
    }
}
