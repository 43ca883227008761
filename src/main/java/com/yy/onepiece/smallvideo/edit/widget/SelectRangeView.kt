package com.yy.onepiece.smallvideo.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.smallvideo.edit.event.OnSelectRangeChange
import kotlinx.android.synthetic.main.layout_select_range.view.*

class SelectRangeView : FrameLayout {

    // Set on ACTION_DOWN when the touch lands on the left handle and cleared on ACTION_UP or
    // ACTION_CANCEL. While it is set, moves drag the left handle instead of scrolling the strip,
    // and it is checked before rightSelected when both handles are hit.
    private var leftSelected = false
    private var rightSelected = false
    // Fraction of contentWidth at which the seek marker sits. For example, 0.5 with contentWidth
    // 1800 puts the marker at a left margin of 900.
    private var seekPosition = 0f
    private var rangeChangeListener: OnSelectRangeChange? = null
    /**
     * 最大选择范围占比（百分比），超过 100 按 100 处理
     */
    private var maxWidthPercent = 100
    /**
     * 最小选择范围占比（百分比），影响 right 的最大右边距
     */
    private var minWidthPercent = 20
    // Selected range value when the handles have no margins. updateRange scales it by the share of
    // rangeWidth that lies between the handles.
    private val maxRange = 30000
    private var rangeValue = maxRange
    private var contentWidth = 0
    private var lastTouchX = 0f;
    // Largest scrollX for llSelect. setImageList computes it and clampScroll enforces it, and it
    // stays 0 until images are set.
    private var maxScroll = 0;

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attributeSet, defStyleAttr, defStyleRes) {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.layout_select_range, this)
    }

    // Returns true for every event, so the view consumes the whole gesture. ACTION_DOWN must
    // arrive first so the handle selection and lastTouchX are set before any moves.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LogHelper.logVerbose(logTag, "onTouchEvent x:${event?.x} action:${event?.action}")
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_MOVE -> onTouchMove(it.x)
                MotionEvent.ACTION_DOWN -> onTouchDown(it.x)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resetTouchState()
            }
        }
        return true
    }

    private fun onTouchDown(x: Float) {
        lastTouchX = x
        if (x >= rightImageView.x && x <= (rightImageView.x + rightImageView.width)) {
            rightSelected = true
        }
        if (x >= leftImageView.x && x <= (leftImageView.x + leftImageView.width)) {
            leftSelected = true
        }
    }

    private fun onTouchMove(x: Float) {
        if (leftSelected) {
            // The finger's x, less leftPadding, becomes the proposed left margin of the left
            // handle.
            moveLeftHandle((x - leftPadding).toInt())
        } else if (rightSelected) {
            // The right margin is measured from the screen's right edge, so the finger's distance
            // to that edge, less rightPadding, becomes the proposed offset.
            moveRightHandle((screenWidth - x - rightPadding).toInt())
        } else {
            // Dragging left gives a positive delta, which scrolls the thumbnails forward. The
            // delta is clamped so scrollX stays within 0..maxScroll.
            llSelect.scrollBy(clampScroll((lastTouchX - x).toInt()),0)
            lastTouchX = x
        }
    }

    private fun notifyRangeChange() {
        // Converts the handle edges to content coordinates by adding the strip's scroll. For
        // example, scrollX 100 and left margin 50 with contentWidth 1800 reports 150*100/1800,
        // about 8.33%.
        var leftPos = llSelect.scrollX + (leftImageView.layoutParams as MarginLayoutParams).leftMargin
        var rightPos = llSelect.scrollX + rangeWidth - (rightImageView.layoutParams as MarginLayoutParams).rightMargin
        // Both edges are reported as percentages of contentWidth, which setImageList sets; before
        // that it is 0 and nothing is reported.
        if (contentWidth == 0) return
        rangeChangeListener?.onSelectRangeChange(leftPos * 100f / contentWidth, rightPos * 100f / contentWidth)
    }

    private fun resetTouchState() {
        leftSelected = false
        rightSelected = false
        // Reports the range once the finger lifts, after a scroll-only drag that does not go
        // through updateRange.
        notifyRangeChange()
    }

    /**
     * 限制left滑动到当前right的最大界限值
     */
    private fun moveLeftHandle(offset: Int) {
        /**
         * 除left, right padding外都是真正的可移动区域,
         * percent 表示不可移动区域的占比
         */
        val maxOffset = (rangeWidth * (100 - minWidthPercent) * 1f / 100).toInt() - (rightImageView.layoutParams as MarginLayoutParams).rightMargin
        // Offsets of zero or below go to 0, and offsets above maxOffset are capped. With
        // rangeWidth 900, minWidthPercent 20 and a right margin of 100, the left margin stays
        // within 0..620.
        val calcOffset = if (offset > 0 && offset in 0..maxOffset) {
            offset
        } else if (offset > maxOffset) {
            maxOffset
        } else {
            0
        }
        // The margin is applied in a posted runnable, so the update and updateRange run on a later
        // UI pass than the touch.
        leftImageView.post {
            (leftImageView.layoutParams as MarginLayoutParams).leftMargin = calcOffset
            leftImageView.requestLayout()
            leftImageView.invalidate()
            updateRange()
        }
    }

    private fun moveRightHandle(offset: Int) {
        // minOffset keeps the selected width at or below maxWidthPercent. With maxWidthPercent 50,
        // rangeWidth 900 and a left margin of 100, the right margin is at least 350, so the
        // selection is at most 450.
        val leftInvalidWidth = ((100 - maxWidthPercent) / 100f * rangeWidth).toInt()
        val rightInvalidWidth = ((100 - minWidthPercent) / 100f * rangeWidth).toInt()
        val minOffset = leftInvalidWidth - (leftImageView.layoutParams as MarginLayoutParams).leftMargin
        val maxOffset = rightInvalidWidth - (leftImageView.layoutParams as MarginLayoutParams).leftMargin
        // Offsets of zero or below, and offsets under minOffset, fall back to minOffset (at least 0);
        // offsets above maxOffset are capped. With rangeWidth 900, maxWidthPercent 100,
        // minWidthPercent 20 and a left margin of 0, the right margin stays within 0..720.
        val calcOffset = if (offset > 0 && offset in minOffset..maxOffset) {
            offset
        } else if (offset > maxOffset) {
            maxOffset
        } else {
            maxOf(minOffset, 0)
        }
        rightImageView.post {
            (rightImageView.layoutParams as MarginLayoutParams).rightMargin = calcOffset
            rightImageView.requestLayout()
            rightImageView.invalidate()
            updateRange()
        }
    }

    fun setMaxWidthPercent(percent: Int) {
        maxWidthPercent = if (percent > 100) 100 else percent
        // Passing 0 takes the fallback branch, so the right handle moves to max(minOffset, 0), the
        // widest position the new limits allow.
        moveRightHandle(0)
    }

    fun setMinWidthPercent(percent: Int) {
        minWidthPercent = percent
        // Re-clamps the right handle with the new limit. A stored percent above 100 is not capped
        // here.
        moveRightHandle(0)
    }

    fun setSeekPosition(pos: Float) {
        seekPosition = pos
        (ic_seek_bar.layoutParams as MarginLayoutParams).leftMargin = (seekPosition * contentWidth).toInt()
        ic_seek_bar.requestLayout()
        ic_seek_bar.invalidate()
    }

    private fun updateRange() {
        // Turns the share between the handles into a value out of maxRange. With rangeWidth 900
        // and margins 90 and 180, the result is 630/900*30000 = 21000.
        rangeValue = ((rangeWidth - ((leftImageView.layoutParams as MarginLayoutParams).leftMargin
                + (rightImageView.layoutParams as MarginLayoutParams).rightMargin))
                * 1f / rangeWidth * maxRange).toInt()
        // Re-applies the seek marker, then reports the new edges to the listener.
        setSeekPosition(seekPosition)
        notifyRangeChange()
    }

    fun setOnSelectRangeChange(listener: OnSelectRangeChange) {
        rangeChangeListener = listener
    }

    fun setImageList(images: ArrayList<String>?) {
        // The rebuild runs posted on llSelect and replaces every child, so the strip is redrawn
        // from scratch on each call.
        llSelect.post {
            llSelect.removeAllViews()
            // The leading spacer is as wide as the left padding plus the left handle image, so the
            // first thumbnail starts at the handle's inner edge.
            llSelect.addView(View(context).apply { layoutParams = ViewGroup.LayoutParams(leftPadding + leftImageWidth, -1) })
            images?.let { it1 ->
                it1.forEach {
                    llSelect.addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        GlideUtils.getGlideRequests(context).load(it).into(this)
                    }, LinearLayout.LayoutParams(SelectRangeView.stepWidth, SelectRangeView.imageHeight).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    })
                }
                // When images is null, this line is skipped and contentWidth keeps its previous
                // value.
                contentWidth = SelectRangeView.stepWidth * it1.size
            }
            llSelect.addView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(rightPadding + rightImageWidth, -1)
            })
            // Total strip width minus the screen width. For example, 20 thumbnails of 100 plus 180
            // of spacers on a 1080 screen gives 2200 - 1080 = 1120, and the result is never
            // negative.
            maxScroll = (contentWidth + leftPadding + leftImageWidth + rightPadding + rightImageWidth - screenWidth).coerceAtLeast(0)
        }
    }

    // Shrinks a scroll delta so scrollX + offset stays within 0..maxScroll. For example, scrollX
    // 50 with offset -80 returns -50.
    fun clampScroll(offset: Int):Int {
        return if (offset < 0) {
            if (llSelect.scrollX + offset < 0) {
                -llSelect.scrollX
            } else {
                offset
            }
        } else {
            if (llSelect.scrollX + offset > maxScroll) {
                maxScroll - llSelect.scrollX
            } else {
                offset
            }
        }
    }

    companion object {
        private var logTag = "SelectRangeView"
        /**
         * Companion values are read once from the application context when the class loads, and
         * all instances share them.
         */
        val leftPadding = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_select_video_left_padding)
        val rightPadding = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_select_video_right_padding)
        val screenWidth = ScreenUtils.getScreenWidth(AppUtils.getContext())
        val leftImageWidth = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_select_video_left_image_width)
        val rightImageWidth = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_select_video_right_image_width)
        /**
         * Width left between the two handle images once both paddings and both handle widths are
         * removed from the screen width. Handle margins and stepWidth are derived from it.
         */
        private val rangeWidth = screenWidth - leftPadding - rightPadding - leftImageWidth - rightImageWidth
        /**
         * Integer division, so up to 8 pixels of rangeWidth are not covered by nine thumbnails.
         */
        private val stepWidth = rangeWidth / 9
        private val imageHeight = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_select_video_range_image_height)
    }
}
