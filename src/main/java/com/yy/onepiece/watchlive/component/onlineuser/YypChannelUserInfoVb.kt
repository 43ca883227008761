/*
 * Binds YypChannelUserInfo entries into item_popup_user_info rows, filling the avatar, the
 * nickname and a set of badge views. onBindViewHolder casts and passes to bindItem. bindItem sets
 * each badge visible or gone from the item's fields, from MedalUtil lookups, and from the login
 * role checks in MobileLiveCoreImpl and AssistantCore. The constructor flags apply to every row:
 * isChooseBuyer toggles the checkbox, and the optional handler receives throttled row taps and
 * big-fans icon taps. ViewHolder caches the view lookups once per inflated row.
 */
package com.yy.onepiece.watchlive.component.onlineuser

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.channel.yyp.YypChannelUserInfo
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ImageLoader
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.utils.medal.MedalUtil
import java.util.concurrent.TimeUnit

/**
 * A null handler leaves rows without a row-click subscription and makes big-fans taps do nothing.
 */
class YypChannelUserInfoVb(
    private val isChooseBuyer: Boolean,
    private val handler: OnlineUserHandler?
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    /**
     * Unlike the header binders, the item parameter is nullable, but a null or
     * non-YypChannelUserInfo item still throws at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        bindItem(holder as ViewHolder, item as YypChannelUserInfo)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_popup_user_info, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("CheckResult")
    protected fun bindItem(holder: ViewHolder, item: YypChannelUserInfo) {
        // A logoIndex of -1 selects the bundled default portrait. Any other value passes logoUrl
        // and logoIndex to ImageLoader.
        if (item.logoIndex == -1) {
            GlideApp.with(holder.headImage).load(R.drawable.default_portrait_140_140).into(holder.headImage)
        } else {
            ImageLoader.loadImage(holder.headImage, item.logoUrl, item.logoIndex)
        }
        holder.nameText.text = item.nickname

        // Each branch below sets the view both visible and gone, because a recycled holder keeps
        // the state it had for its previous item.
        if (isChooseBuyer) {
            holder.chooseBuyerBox.visibility = VISIBLE
        } else {
            holder.chooseBuyerBox.visibility = GONE
        }

        if (item.isVip) {
            holder.vipIcon.visibility = VISIBLE
        } else {
            holder.vipIcon.visibility = GONE
        }

        // 仅主播或小二可见黑粉标记
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive || AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
            // The count is capped for display: 42 shows as "42", and 150 shows as "99+". A count
            // of zero or less hides the whole layout.
            if (item.dishonestyCount > 0) {
                holder.blackFansLayout.visibility = VISIBLE
                if (item.dishonestyCount > 99) {
                    holder.blackCountText.text = "99+"
                } else {
                    holder.blackCountText.text = item.dishonestyCount.toString()
                }
            } else {
                holder.blackFansLayout.visibility = GONE
            }
        } else {
            holder.blackFansLayout.visibility = GONE
        }

        // The role medal comes from the user's uid. A null result hides the role icon.
        val roleMedal = MedalUtil.getRoleMedalByChannel(item.uid)
        if (roleMedal != null) {
            holder.roleIcon.visibility = View.VISIBLE
            holder.roleIcon.setImageDrawable(roleMedal)
        } else {
            holder.roleIcon.visibility = View.GONE
        }

        // The seller icon is hidden for every row this binder draws.
        holder.sellerIcon.visibility = View.GONE
        // A value above zero is treated as a drawable resource id for the user's level. Zero or
        // less hides the icon.
        val roleLevirIcon = MedalUtil.getUserLevelMoreIcon(item.level)
        if (roleLevirIcon > 0) {
            holder.levelIcon.visibility = VISIBLE
            holder.levelIcon.setImageResource(roleLevirIcon)
            holder.levelIcon.setOnClickListener {
                MedalUtil.showShopDetail(it.context)
            }
        } else {
            holder.levelIcon.visibility = GONE
        }

        val rankIcon = MedalUtil.getUserLevelTopIcon(item.rank)
        if (rankIcon > 0) {
            holder.rankIcon.visibility = View.VISIBLE
            holder.rankIcon.setImageResource(rankIcon)
        } else {
            holder.rankIcon.visibility = View.GONE
        }
        // Set whether or not the rank icon is visible. The tap opens the shop navigation only when
        // the view's context resolves to a FragmentActivity.
        holder.rankIcon.setOnClickListener {
            it.context?.asFragmentActivity()?.let {
                MedalUtil.openShopNav(it)
            }
        }
        // The isOnline flag controls the big-fans icon, whose image is loaded from item.title.
        if (item.isOnline) {
            holder.bigFansIcon.visibility = View.VISIBLE
            GlideApp.with(holder.itemView.context).load(item.title).into(holder.bigFansIcon)
            holder.bigFansIcon.setOnClickListener {
                handler?.openBigFans()
            }
        } else {
            holder.bigFansIcon.visibility = View.GONE
        }

        handler?.let {
            // throttleFirst passes the first tap in each 500 ms window and drops the rest, so taps
            // at 0, 200 and 600 ms fire at 0 and 600. adapterPosition is read at tap time, so it
            // reflects where the row is then.
            holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { handler?.onItemClicked(holder.adapterPosition, item) }
        }
    }

    /**
     * All views are found once when the row is inflated, so binding never searches the layout.
     * Each !! stops creation if its id is missing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.name_text)!!
        val headImage = itemView.findViewById<CircleImageView>(R.id.civ_user_head)!!
        val levelIcon = itemView.findViewById<ImageView>(R.id.levelIcon)!!
        val rankIcon = itemView.findViewById<ImageView>(R.id.ivRank)!!
        val roleIcon = itemView.findViewById<ImageView>(R.id.civ_user_role)!!
        val chooseBuyerBox = itemView.findViewById<CheckBox>(R.id.cb_choose_buyer)!!
        val sellerIcon = itemView.findViewById<ImageView>(R.id.civ_2seller)!!
        val blackCountText = itemView.findViewById<TextView>(R.id.tv_black_count)!!
        val blackFansLayout = itemView.findViewById<View>(R.id.rl_black_fans)!!
        val vipIcon = itemView.findViewById<ImageView>(R.id.civ_vip)!!
        val bigFansIcon = itemView.findViewById<ImageView>(R.id.big_fans_icon)
    }

}
