/*
 * Inflates the lucky-draw explanation layout into this vertical LinearLayout, colors fixed
 * character ranges of three explanation lines with one highlight color, and makes the guide view
 * open the lucky-draw guide page, all once in init.
 */
package com.yy.onepiece.marketingtools

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_lucky_draw_explanation.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class LuckyDrawExplanationView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_draw_explanation, this, true)
        orientation = VERTICAL
        val color = Color.parseColor("#FFFF8301")
        // Offsets are fixed [start, end) character indices into the layout text, so explanation_2
        // must hold at least 16 characters or setSpan throws; with SPAN_EXCLUSIVE_INCLUSIVE, text
        // later inserted at the end takes the color but text inserted at the start does not.
        explanation_2.text = SpannableString.valueOf(explanation_2.text).apply {
            setSpan(ForegroundColorSpan(color), 2, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        explanation_3.text = SpannableString.valueOf(explanation_3.text).apply {
            setSpan(ForegroundColorSpan(color), 4, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        explanation_4.text = SpannableString.valueOf(explanation_4.text).apply {
            // Range 15 to 29 colors 14 characters, indices 15 through 28.
            setSpan(ForegroundColorSpan(color), 15, 29, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        guide.onClick {
            NavigationUtils.toLuckyDrawGuide(context)
        }
    }

}
