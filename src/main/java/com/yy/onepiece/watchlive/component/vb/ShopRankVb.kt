/*
 * Binds one TopRankInRoomItem into a rank row inflated from item_shop_rank. The row shows a rank
 * badge or number, a name, fan and level badges, an avatar and a highlight. onBindViewHolder makes
 * four separate passes over the same views: rank display, filled versus empty slot (buyerId of
 * -1), avatar shape, and current-user styling. Each pass sets both sides of every visibility or
 * color choice, so a recycled row keeps nothing from its previous item. Views are looked up by id
 * on each bind, and the ViewHolder holds no references.
 */
package com.yy.onepiece.watchlive.component.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.bean.TopRankInRoomItem
import com.cynelix.core.util.BorderDrawable
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.utils.medal.MedalUtil

class ShopRankVb : ItemViewBinder<TopRankInRoomItem, ShopRankVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_rank, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopRankInRoomItem) {
        // Ranks of 10 or below, including zero or negative values, get an image badge, while
        // higher ranks show the number as text.
        if (item.rank <= 10) {
            holder.itemView.findViewById<ImageView>(R.id.rankImg).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.rankTxt).visibility = View.GONE
            // The badge is chosen by adapter position, not by item.rank, so the first row
            // (position 0) asks MedalUtil for icon 1.
            val position = getPosition(holder)
            GlideApp.with(holder.itemView.context).
            load(MedalUtil.getUserLevelTop66Icon(position + 1))
            .into(holder.itemView.findViewById<ImageView>(R.id.rankImg))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.rankImg).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.rankTxt).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.rankTxt).text = item.rank.toString()
        }

        // A buyerId of -1 marks an empty slot, which gets grey rank text, no badges and a fixed
        // placeholder name.
        if (item.buyerId == -1L) {
            holder.itemView.findViewById<TextView>(R.id.rankTxt).setTextColor(Color.parseColor("#999999"))
            holder.itemView.findViewById<ImageView>(R.id.bigFanIcon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.gradeIcon).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.userName).text = "虚位以待"
        } else {
            // The rankTxt color is set in both branches even when the text is hidden, so it is
            // already correct if a later bind shows it.
            holder.itemView.findViewById<TextView>(R.id.rankTxt).setTextColor(Color.parseColor("#333333"))
            holder.itemView.findViewById<TextView>(R.id.userName).text = item.buyerNickName

            // The badge is hidden when there is no URL, so a recycled row does not keep showing
            // the previous user's badge.
            if (item.fansClubBadgeUrl.isNullOrEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.bigFanIcon).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.bigFanIcon).visibility = View.VISIBLE
                GlideApp.with(holder.itemView.context)
                    .load(item.fansClubBadgeUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.bigFanIcon))
            }

            holder.itemView.findViewById<ImageView>(R.id.gradeIcon).visibility = View.VISIBLE
            GlideApp.with(holder.itemView.context)
                .load(MedalUtil.getUserLevelTxtIcon(item.platformLevel))
                .into(holder.itemView.findViewById<ImageView>(R.id.gradeIcon))
        }


        // Empty slots and real buyers use different drawables while the avatar loads or when it
        // fails to load.
        val defaultIcon = if (item.buyerId == -1L) R.drawable.rank_empty_icon else R.drawable.default_avatar

        // With hidePrivacyInfo set, the avatar is resized to 40x40 dp and drawn as a rounded
        // square with a corner radius of 14; otherwise it is cropped to a circle.
        if(item.hidePrivacyInfo){
            GlideApp.with(holder.itemView.context)
                .load(item.buyerNickAvatar)
                .override(40.toDp(),40.toDp())
                .transform(RoundedCornersTransformation(14f  ), CenterCrop())
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(holder.itemView.findViewById<ImageView>(R.id.userIcon))
        }else {
            GlideApp.with(holder.itemView.context)
                .load(item.buyerNickAvatar)
                .circleCrop()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(holder.itemView.findViewById<ImageView>(R.id.userIcon))
        }

        // The signed-in user's own row gets a bordered background and a gold name color, and every
        // other row is reset to a white background with dark name text.
        if(item.buyerId == AuthCore.getInstance().getUserId()){
            holder.itemView.background =  BorderDrawable(intArrayOf(0, 0), intArrayOf("#5CFFF9E8".parseColorOrDefault(),"#FFFFF0CC".parseColorOrDefault()), 1, 0, 3)
            holder.itemView.findViewById<TextView>(R.id.userName).setTextColor("#BA8D21".parseColorOrDefault())
        }else{
            holder.itemView.setBackgroundColor("#ffffff".parseColorOrDefault())
            holder.itemView.findViewById<TextView>(R.id.userName).setTextColor("#333333".parseColorOrDefault())
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
