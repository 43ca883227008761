/*
 * Binds a MoreAttentionInfo into a followed-seller row with an avatar, nickname, optional level
 * logo and a bought tag. The tag's start margin depends on whether the logo is present. A tap
 * opens that seller's live room when sid is positive, and reports event 59 either way.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.bean.MoreAttentionInfo

class MoreAttentionVb : ItemViewBinder<MoreAttentionInfo, MoreAttentionVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(com.yy.onepiece.R.layout.item_attention_live, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MoreAttentionInfo) {
        val view: View = holder.itemView

        // Falls back to the default avatar when the logo fails to load.
        GlideUtils.getGlideRequests(view.context).load(item.customLogo)
                .error(R.drawable.default_avatar)
                .into(view.findViewById(R.id.avatar) as CircleImageView)

        val nickName: TextView = view.findViewById(R.id.name)
        nickName.text = item.nickname

        // With a level logo, the bought tag sits 4dp after it; without one, the tag's margin drops
        // to 0.
        if (!item.sellerLevelLogo.isNullOrBlank()) {
            GlideUtils.getGlideRequests(view.context)
                    .load(item.sellerLevelLogo)
                    .into(view.findViewById<ImageView>(R.id.ivLevel))

            (view.findViewById<ShapeTextView>(R.id.buyyedTag).layoutParams as ConstraintLayout.LayoutParams).marginStart = 4.toDp()
        } else {
            // Clearing both the request and the drawable stops a recycled row from showing, or
            // later receiving, the previous seller's logo.
            GlideUtils.getGlideRequests(view.context).clear(view.findViewById<ImageView>(R.id.ivLevel))
            view.findViewById<ImageView>(R.id.ivLevel).setImageDrawable(null)
            (view.findViewById<ShapeTextView>(R.id.buyyedTag).layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
        }

        view.findViewById<ShapeTextView>(R.id.buyyedTag).visibility = if (item.hasBuyyed()) View.VISIBLE else View.GONE

        view.setOnClickListener {
            // Null ids count as 0, so a missing or non-positive sid skips navigation but still
            // reports the event below.
            if ((item.sid ?: 0) > 0) {
                NavigationUtils.openWatchLiveFromSeller(view.context, item.sid ?: 0, item.ssid ?: 0, item.uid
                        ?: 0, 0)
            }
            StatisticReporter.reportChannelAnchorEvent("59")
        }
    }

    /**
     * Caches no views, so each bind looks them up with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
