/*
 * Builds a SpannableStringBuilder copy of text in which every literal occurrence of keyword gets a
 * ForegroundColorSpan, optionally ignoring case. If the whole keyword never occurs and
 * charFallback is on, each character of the trimmed keyword is coloured wherever it appears
 * instead. Any exception is logged, and the spans applied up to that point are returned.
 */
package com.yy.onepiece.search

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.yy.common.mLog.LogHelper
import com.yy.common.util.parseColorOrDefault
import java.util.regex.Pattern

object KeywordHighlighter {

    fun highlight(text: String, keyword: String, color: Int = parseColorOrDefault("#FBB949"),
                  charFallback: Boolean = true, ignoreCase: Boolean = false): CharSequence {
        // A blank keyword returns the plain String with no spans.
        if (keyword.isBlank()) {
            return text
        }
        val spannable = SpannableStringBuilder(text)
        try {
            // Pattern.quote makes regex metacharacters in keyword match literally.
            val pattern = Pattern.compile(Pattern.quote(keyword), if (ignoreCase) Pattern.CASE_INSENSITIVE else 0)
            val matcher = pattern.matcher(text)
            var isMatch = false
            while (matcher.find()) {
                spannable.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                isMatch = true
            }
            // The fallback needs at least two characters after trimming; e.g. keyword "ab" is
            // absent from "bad", so "b" at 0 and "a" at 1 are coloured separately.
            if (charFallback && !isMatch && keyword.trim().length > 1) {
                val charKeyword = keyword.trim()
                for (i in 0 until charKeyword.length) {
                    val c = charKeyword[i]
                    val charPattern = Pattern.compile(Pattern.quote(c.toString()), if (ignoreCase) Pattern.CASE_INSENSITIVE else 0)
                    val charMatcher = charPattern.matcher(text)
                    while (charMatcher.find()) {
                        spannable.setSpan(ForegroundColorSpan(color), charMatcher.start(),
                                charMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        } catch (e: Throwable) {
            LogHelper.logError(this, "getHighLightSpan text:$text, keyword:$keyword error!", e)
        }
        return spannable
    }
}
