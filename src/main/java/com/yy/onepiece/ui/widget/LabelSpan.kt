/*
 * Draws a span of text as a label with a rounded background, its own text color, size and weight,
 * and blank space on either side. It does this by replacing the text's normal rendering with a
 * ReplacementSpan. The two factory methods build SpannableStrings: one puts a tag label in front
 * of a product name, and the other marks the first case-insensitive match of a tag inside a value.
 * getSize and draw both go through measureTextWidth, which sets the size and bold flag on the
 * shared Paint before measuring, so the width reserved matches the width drawn. Builder gathers
 * the settings, and anything left unset stays zero or false.
 */
package com.yy.onepiece.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import com.yy.common.util.SizeUtils
import com.yy.common.util.toDp
import kotlin.math.roundToInt

class LabelSpan(
    private val textColor: Int,
    private val textSize: Int,
    private val backgroundColor: Int,
    private val cornerRadius: Int,
    private val bold: Boolean,
    private val marginRight: Int,
    private val marginLeft: Int,
    private val topOffset: Int
) : ReplacementSpan() {

    companion object Factory {

        @JvmStatic
        fun createTagSpan(tag: String, productName: String): SpannableString {
            // An empty tag returns the name unstyled, so no zero-length span is ever attached.
            if (TextUtils.isEmpty(tag)) {
                return SpannableString(productName)
            }
            // The tag is joined in front of the name, so the span covers indices 0 to tag.length;
            // tag "New" with name "Shoe" gives "NewShoe" with the label over 0..3.
            val ss = SpannableString(tag + productName)

            val span = Builder()
                .setTextColor(Color.parseColor("#FFFF1111"))
                .setBackgroundColor(Color.parseColor("#1AFF1111"))
                .setTextSize(10)
                .setBold(true)
                .setCornerRadius(SizeUtils.dpToPx(4f))
                .setMarginRight(SizeUtils.dpToPx(8f))
                .build()
            // Exclusive-exclusive means text inserted at either edge of the tag is not pulled into
            // the label.
            ss.setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }

        @JvmStatic
        fun createHighlightSpan(tag: String, valueText: String): SpannableString {
            // The search ignores case, and the text comes back unstyled when either string is
            // empty or the tag does not occur.
            if (tag.isEmpty() || valueText.isEmpty() || valueText.indexOf(tag, 0, true) == -1) {
                return SpannableString(valueText)
            }
            val ss = SpannableString(valueText)

            // Only the first match is labelled; later occurrences of the tag stay plain.
            val startIndex = valueText.indexOf(tag, 0, true)

            val span = Builder()
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundColor(Color.parseColor("#19000000"))
                .setTextSize(12)
                .setBold(false)
                .setCornerRadius(SizeUtils.dpToPx(3f))
                .setMarginRight(SizeUtils.dpToPx(3f))
                .setTopOffset(1.toDp())
                .setMarginLeft(SizeUtils.dpToPx(3f))
                .build()
            ss.setSpan(span, startIndex, startIndex + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // The cornerRadius is used as padding on each side; for example, 30px of text with radius
        // 4, marginRight 8 and marginLeft 0 reserves 30 + 8 + 8 = 46px.
        return (measureTextWidth(paint, text, start, end).roundToInt()) + cornerRadius * 2 + marginRight + marginLeft
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        var startX = x

        startX += marginLeft

        // The background starts after the left margin and fills the whole line height, while the
        // right margin stays empty because only getSize counts it.
        val rect = RectF(
            startX,
            top.toFloat(),
            startX + measureTextWidth(paint, text, start, end) + cornerRadius * 2,
            bottom.toFloat()
        )

        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        paint.color = textColor
        paint.isAntiAlias = true
        paint.isFakeBoldText = bold

        // A textSize of 0 keeps whatever size the paint already has; otherwise the value is read
        // as sp.
        if (textSize > 0) {
            paint.textSize = SizeUtils.spToPx(textSize.toFloat()).toFloat()
        }

        // shift the baseline so the text is vertically centered between top and bottom
        val fontMetrics = paint.fontMetricsInt
        // measure is the midpoint of the glyph box and unit is the midpoint of the line, so the
        // baseline moves by their difference; with y=40, ascent -30, descent 8, top 10 and bottom
        // 50, measure=29, unit=30 and baselineY=41 plus topOffset.
        val measure = (y + fontMetrics.descent + y + fontMetrics.ascent) / 2
        val unit = ((bottom + top) / 2)
        val baselineY = y - (measure - unit) + topOffset

        startX = x
        startX += marginLeft

        // The text sits cornerRadius in from the background's left edge, which matches the padding
        // counted in getSize.
        canvas.drawText(text, start, end, startX + cornerRadius, baselineY.toFloat(), paint)
    }


    /**
     * This changes the caller's Paint, and the size and bold settings it leaves behind carry over
     * into the drawText call in draw.
     */
    private fun measureTextWidth(
        paint: Paint, sequence: CharSequence, start: Int, end: Int
    ): Float {
        if (textSize > 0) {
            paint.textSize = SizeUtils.spToPx(textSize.toFloat()).toFloat()
        }
        paint.isFakeBoldText = bold
        return paint.measureText(sequence, start, end)
    }


    class Builder {

        var cornerRadius: Int = 0
            private set
        private var topOffset: Int = 0
        var backgroundColor: Int = 0
            private set
        var textColor: Int = 0
            private set
        var textSize: Int = 0
            private set
        private var bold = false
        var marginRight: Int = 0
            private set
        var marginLeft: Int = 0
            private set

        fun setCornerRadius(cornerRadius: Int): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        fun setTopOffset(topOffset: Int): Builder {
            this.topOffset = topOffset
            return this
        }

        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setTextColor(textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun setTextSize(textSize: Int): Builder {
            this.textSize = textSize
            return this
        }

        fun setBold(bold: Boolean): Builder {
            this.bold = bold
            return this
        }

        fun setMarginRight(marginRight: Int): Builder {
            this.marginRight = marginRight
            return this
        }

        fun setMarginLeft(marginLeft: Int): Builder {
            this.marginLeft = marginLeft
            return this
        }

        /**
         * The values are passed in the constructor's own order, and topOffset comes last.
         */
        fun build(): LabelSpan {
            return LabelSpan(
                textColor, textSize, backgroundColor, cornerRadius, bold, marginRight, marginLeft,
                topOffset
            )
        }
    }
}
