/*
 * Finds URL-like runs in a Spannable and makes each one clickable, underlined and blue, with a
 * click passing the matched text to spanClickListener; applyFilter and filterWithExtra both end in
 * linkify, which also records its input in spannable.
 */
package com.yy.common.richtext

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.yy.common.mLog.LogHelper
import java.util.regex.Pattern

class LinkifyRichTextFilter : BaseRichTextFilter() {

    private val urlPattern = Pattern.compile("(http://|https://|ftp://|www\\.)[-A-Za-z0-9._\\/~%+&#?!=()@:\$*',|]+")

    /**
     * 处理后的 spannable
     */
    var spannable: Spannable? = null
        private set

    open fun filterWithExtra(context: Context?, spannableStr: Spannable?, flag: Int, extra: Any?) {
        linkify(context, spannableStr)
    }

    private fun linkify(context: Context?, spannable: Spannable?) {
        // Set before the null check, so spannable holds the input even when nothing is linked.
        this.spannable = spannable
        if (context == null || spannable == null) return
        val textStr = spannable.toString()
        val matcher = urlPattern.matcher(textStr)
        while (matcher.find()) {
            try {
                val url = spannable.subSequence(matcher.start(), matcher.end()).toString()
                setSpans(
                    listOf(
                        object : ClickableSpan() {
                            override fun onClick(widget: View?) {
                                spanClickListener.onClick(widget, url)
                            }
                        },
                        UnderlineSpan(),
                        ForegroundColorSpan(Color.BLUE)
                    ), spannable, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e1: Throwable) {
                // A failure on one match is logged and the loop goes on to the next match.
                LogHelper.logWarn(this, "setSpannable error!")
            }
        }
    }

    override fun applyFilter(context: Context?, spannable: Spannable?, flag: Int) {
        filterWithExtra(context, spannable, flag, null)
    }
}
