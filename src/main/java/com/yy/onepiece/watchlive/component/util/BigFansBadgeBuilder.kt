/*
 * Builds a "[大哥]" text whose whole span is drawn as a network image from the big-fans controller
 * URL and can be clicked. A click reports a statistic event and opens the fans homepage. The
 * direct variant opens when the signed-in user is the anchor of the current channel.
 */
package com.yy.onepiece.watchlive.component.util

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.richtext.NetImageFilter
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils

/**
 * 大粉徽章
 */
object BigFansBadgeBuilder {

    /**
     * 构造[SpannableStringBuilder]
     * @return SpannableStringBuilder
     */
    fun buildBadge():SpannableStringBuilder{
        // If anything inside the try throws, this builder is returned empty, so the caller gets no
        // badge instead of an exception.
        val builder = SpannableStringBuilder()
        val spannableString = SpannableString("[大哥]")
        try {
            val url = ChannelCore.getInstance().bigFansController.finalUrl
            spannableString.setSpan(NetImageFilter(url), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BigFansClickSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The trailing space keeps the badge image apart from the text appended after it.
            builder.append(spannableString).append(" ")
        } catch (ignored: Throwable) {
        }

        return builder
    }

    class BigFansClickSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            StatisticReporter.reportEvent0601Thirty( "3")
            if(AuthCore.getInstance().userId == ChannelCore.getInstance().currentChannelAnchorUid){
                // When the context does not resolve to a FragmentActivity, no page opens. The
                // event is still reported and tracked.
                widget.context.asFragmentActivity()?.apply {
                    PopupWebViewUtils.openFansHomepageDirect(this, "")
                }
            }else{
                widget.context.asFragmentActivity()?.apply {
                    PopupWebViewUtils.openFansHomepage(this, "")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * super keeps the default link colors, and only the underline is removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //下划线
            ds.setUnderlineText(false)
        }
    }
}
