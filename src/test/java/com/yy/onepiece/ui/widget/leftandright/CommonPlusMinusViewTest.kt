package com.yy.onepiece.ui.widget.leftandright

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.yy.onepiece.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonPlusMinusViewTest {

    @Test
    fun attributesSetTheRangeAndAnExcludedMaximumIsNotReached() {
        val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpmTitle, "Count")
                .addAttribute(R.attr.cpmValue, "8")
                .addAttribute(R.attr.cpmMaxValue, "10")
                .addAttribute(R.attr.cpmStep, "2")
                .addAttribute(R.attr.cpmMaxAllowed, "false")
                .addAttribute(R.attr.cpmTextFormat, "%d")
                .addAttribute(R.attr.cpmUnit, "kg")
                .build()
        val view = CommonPlusMinusView(RuntimeEnvironment.getApplication(), attrs)

        view.findViewById<android.view.View>(R.id.ivPlus).performClick()
        assertEquals(8, view.getValue())
        view.findViewById<android.view.View>(R.id.ivMinus).performClick()
        assertEquals(6, view.getValue())
        assertEquals("6kg", view.findViewById<TextView>(R.id.tvInput).text.toString())
        assertEquals("Count", view.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun withoutATextFormatTheNumberIsShownBeforeItsUnit() {
        val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpmValue, "3")
                .addAttribute(R.attr.cpmUnit, "kg")
                .build()
        val view = CommonPlusMinusView(RuntimeEnvironment.getApplication(), attrs)

        assertEquals("3kg", view.findViewById<TextView>(R.id.tvInput).text.toString())
    }
}
