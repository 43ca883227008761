/*
 * Small helpers for display text and for opening the seller ranking page.
 */
package com.yy.onepiece.mobilelive.template.component.util

import androidx.fragment.app.FragmentActivity
import com.cynelix.core.channel.ChannelCore
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils

object TextFormatter {
    
    fun truncateName(name: String): String {
        // A length over 5 already implies the name is non-empty. "abcdefg" becomes "abcde...".
        return if (name.isNotEmpty() && name.length > 5) {
            name.substring(0, 5) + "..."
        } else {
            name
        }
    }

    fun openAnchorChannel(fragmentActivity: FragmentActivity){
        StatisticReporter.reportOpenSellerPkList()
        // The event is reported first, and then the page is opened with the current channel's
        // anchor uid as a string.
        PopupWebViewUtils.openSellerPkList(fragmentActivity, ChannelCore.getInstance().currentChannelAnchorUid.toString())
    }

    fun formatRank(rank: Long): String {
        return if (rank > 0) {
            // Ranks 1 to 10 give "第n名" and 11 or higher gives "第10+名". A rank of zero or below
            // shows the generic label "热度榜".
            if (rank > 10) "第10+名" else "第${rank}名"
        } else {
            "热度榜"
        }
    }
}
