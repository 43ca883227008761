/*
 * Shows a non-touchable popup thanking the viewer as the count-th person to share the live room,
 * led by an inline icon. The content is inflated and measured in init so that showNearAnchor can
 * use its height to place the popup just above an anchor view. adjustArrowMargins moves the
 * pointer arrow for the right-side placement, and showNearAnchor calls it before showing.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yy.common.mLog.LogHelper
import com.yy.common.richtext.AlignedImageSpan
import com.yy.common.richtext.SpanTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R

class ShareSuccessTipPopupWindow(
    context: Context,
    count: Long
) : PopupWindow(context) {

    private val logTag = "ShareSuccessTipPopupWindow"
    private val rootView = LayoutInflater.from(context)
        .inflate(R.layout.layout_share_success_tip, null)

    init {
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // measure(0, 0) is an UNSPECIFIED spec, which gives the wrap-content measuredHeight that
        // showNearAnchor relies on before the popup is ever shown.
        rootView.measure(0, 0)

        contentView = rootView
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isTouchable = false
        this.isOutsideTouchable = false
        this.isFocusable = true

        val builder = SpannableStringBuilder()
        val tvText = rootView.findViewById<SpanTextView>(R.id.tvText)
        tvText.movementMethod = LinkMovementMethod.getInstance()
        val imageSpan = SpannableString("icon")
        val imageSpanDrawable = AppUtils.getContext().resources.getDrawable(
            R.drawable.ic_share_success_tip_text_start
        )
        // Indices 0 to 4 cover the four placeholder characters of "icon", so the drawable replaces
        // the whole placeholder word.
        imageSpan.setSpan(AlignedImageSpan(imageSpanDrawable), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(imageSpan)
        // The count is appended as plain text, so a count of 3 produces the thank-you line with
        // "3" in it.
        builder.append("谢谢，你是第" + count + "个帮我分享直播间的人")
        rootView.findViewById<SpanTextView>(R.id.tvText).text = builder

    }

    /**
     * Repins the arrow from the right edge to the parent's left edge, 92dp in. The changed params
     * are applied when the popup is next laid out.
     */
    fun adjustArrowMargins() {
        rootView.findViewById<ImageView>(R.id.ivArrow)
            ?.let { it.layoutParams as ConstraintLayout.LayoutParams? }
            ?.let {
                it.leftToLeft = ConstraintSet.PARENT_ID
            }
        rootView.findViewById<ImageView>(R.id.ivArrow)
            ?.let { it.layoutParams as ConstraintLayout.LayoutParams? }
            ?.let {
                it.rightToRight = ConstraintSet.UNSET
            }
        rootView.findViewById<ImageView>(R.id.ivArrow)
            ?.let { it.layoutParams as ConstraintLayout.LayoutParams? }
            ?.let {
                it.leftMargin = SizeUtils.dpToPx(92f)
            }
    }

    /**
     * A null anchor shows nothing. The popup's bottom sits 3dp above the anchor's top. For
     * example, an anchor top at 1000px, a popup height of 120px and 3dp = 9px at 3x density give y
     * = 871.
     */
    fun showNearAnchor(anchor: View?, marginLeft: Int, isRightSide: Boolean) {
        if (anchor != null) {
            val location = intArrayOf(0, 0)
            anchor.getLocationOnScreen(location)
            LogHelper.logVerbose(logTag, "getLocationOnScreen $location")
            val measuredHeight = rootView.measuredHeight
            // With START gravity marginLeft is measured from the left screen edge, while with END
            // gravity the same value is an offset from the right edge.
            if (isRightSide) {
                adjustArrowMargins()
                showAtLocation(
                    anchor,
                    Gravity.START or Gravity.TOP,
                    marginLeft,
                    location[1] - measuredHeight - SizeUtils.dpToPx(3f)
                )
            } else {
                showAtLocation(
                    anchor,
                    Gravity.END or Gravity.TOP,
                    marginLeft,
                    location[1] - measuredHeight - SizeUtils.dpToPx(3f)
                )
            }
        }
    }

}
