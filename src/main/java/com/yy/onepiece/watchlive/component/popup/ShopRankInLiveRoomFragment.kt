/*
 * Shows the shop's purchase ranking for the current live room, plus the signed-in user's own
 * standing. initViews registers the adapter before loading, since the load callbacks write into
 * it. loadRankData queries by the channel's topSid on an io thread and delivers on the main
 * thread. Each result updates the user's header and then shows either the list or the empty view.
 * updateMyRank also requests the user's detail info, which arrives asynchronously through
 * onUserInfoChanged and fills in the name and avatar.
 */
package com.yy.onepiece.watchlive.component.popup

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.TopRankInRoom
import com.cynelix.core.user.bean.TopRankInRoomItem
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.medal.MedalUtil
import com.yy.onepiece.watchlive.component.vb.ShopRankEmptyVb
import com.yy.onepiece.watchlive.component.vb.ShopRankVb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 *
 * @ClassName:      ShopRankInLiveRoomFragment
 * @PackageName:    com.yy.onepiece.watchlive.component.popup
 */
class ShopRankInLiveRoomFragment : BaseFragment() {
    private var channelTemplate: ChannelTemplate? = null

    /**
     * Holds two row types: TopRankInRoomItem entries and a trailing String footer.
     */
    private val rankAdapter = MultiTypeAdapter()
    private val rankItemVb = ShopRankVb()

    fun setChannelTemplate(channelTemplate: ChannelTemplate?) {
        this.channelTemplate = channelTemplate
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_shop_rank_in_live_room, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupRankList()
        loadRankData()
        setupInstructionClick()
    }

    private fun setupInstructionClick() {
        requireView().findViewById<ShapeTextView>(R.id.rankInstruction).setOnClickListener {
            activity?.let {
                MedalUtil.openShopNav(it)
            }
        }
    }

    private fun setupRankList() {
        requireView().findViewById<RecyclerView>(R.id.rankList).run {
            layoutManager = LinearLayoutManager(this@ShopRankInLiveRoomFragment.context)
        }
        rankAdapter.run {
            register(TopRankInRoomItem::class.java, rankItemVb)
            // String items render through ShopRankEmptyVb; the only String added is the footer
            // that showRankList appends.
            register(String::class.java, ShopRankEmptyVb())
        }
        requireView().findViewById<RecyclerView>(R.id.rankList).run {
            adapter = rankAdapter
        }
    }

    private fun loadRankData() {
        UserCoreImpl
                .getInstance()
                .queryLiveRoomShopRank(ChannelCore.getInstance().channelInfo.topSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(this.bindToLifecycle())
                .subscribe(object: Consumer<TopRankInRoom> {
                    override fun accept(room: TopRankInRoom) {
                        this@ShopRankInLiveRoomFragment.updateMyRank(room.onRank, room.rank)
                        // The header is updated before this branch, so an empty ranking still
                        // shows the user's own status.
                        if (!room.rankList.isEmpty()) {
                            this@ShopRankInLiveRoomFragment.showRankList(room.rankList.toMutableList())
                        } else {
                            this@ShopRankInLiveRoomFragment.showEmptyContainer()
                        }
                    }
                }, object: Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        // An error is shown as not on the ranking; the -1 is never displayed
                        // because the off-rank branch ignores rank.
                        this@ShopRankInLiveRoomFragment.updateMyRank(false, -1)
                        this@ShopRankInLiveRoomFragment.showEmptyContainer()
                    }
                })
    }

    private fun updateMyRank(isOnRank: Boolean, rank: Long) {
        // There are three display cases: off-rank shows a fixed text label, ranks 1 to 10 show a
        // medal icon, and rank 11 and above show the number as text.
        if (!isOnRank) {
            requireView().findViewById<TextView>(R.id.tipTxt).run {
                text = "很遗憾,你尚未上榜"
            }
            requireView().findViewById<TextView>(R.id.myselfRankTxt).run {
                text = "未上榜"
                visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.myselfRankIcon).run {
                visibility = View.GONE
            }
        } else {
            // Builds the tip with the rank embedded in the second segment; for rank 3, that
            // segment reads 第3名.
            val sp = SpanUtils()
                    .append("恭喜您，荣登本店购物TOP榜")
                    .append("第" + rank + "名")
                    .setForegroundColor(Color.parseColor("#ff6529"))
                    .create()

            requireView().findViewById<TextView>(R.id.tipTxt).run {
                text = sp
            }
            // For example, rank 7 hides the text and loads the icon from getUserLevelTop66Icon(7),
            // while rank 15 hides the icon and shows "15".
            if (rank < 11) {
                requireView().findViewById<TextView>(R.id.myselfRankTxt).run {
                    visibility = View.GONE
                }
                requireView().findViewById<ImageView>(R.id.myselfRankIcon).run {
                    visibility = View.VISIBLE
                    // The context is null when the fragment is detached, in which case the icon
                    // load is skipped.
                    this@ShopRankInLiveRoomFragment.context?.let {
                        GlideUtils.getGlideRequests(it)
                                .load(MedalUtil.getUserLevelTop66Icon(rank.toInt()))
                                .into(this)
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.myselfRankTxt).run {
                    text = rank.toString()
                    visibility = View.VISIBLE
                }
                requireView().findViewById<ImageView>(R.id.myselfRankIcon).run {
                    visibility = View.GONE
                }
            }
        }
        // Runs on every path, including errors and off-rank, so the user's name and avatar load
        // regardless; the reply comes back through onUserInfoChanged.
        UserCoreImpl.getInstance().requestDetailUserInfo(AuthCore.getInstance().userId, true)
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(userId: Long, userInfo: UserInfo?, fromNet: Boolean, error: CoreError?) {
        userInfo?.run {
            // A null userInfo or a non-null error leaves the header untouched; return@run exits
            // only the run block.
            if (error != null) {
                return@run
            }

            if (userId == AuthCore.getInstance().userId) {
                requireView().findViewById<TextView>(R.id.rankUserName).text = nickName
                context?.let {
                    GlideUtils.getGlideRequests(it).load(iconUrl)
                            .optionalCenterCrop()
                            .placeholder(R.drawable.default_avatar)
                            .into(requireView().findViewById<ImageView>(R.id.rankUserIcon))
                }
            }
        }
    }

    private fun showRankList(list: MutableList<TopRankInRoomItem>) {
        val results = ArrayList<Any>()
        requireView().findViewById<RelativeLayout>(R.id.emptyContainer).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rankList).visibility = View.VISIBLE
        // Pads with blank items up to ten rows. For example, 3 entries get 7 blanks, giving 10
        // rows plus the footer, 11 items in all. Lists of ten or more pass through unchanged.
        // Padding changes the copy made in loadRankData, not room.rankList.
        if (list.size < 10) {
            while (list.size < 10) {
                list.add(TopRankInRoomItem())
            }
        }
        results.addAll(list)
        results.add("没有更多数据了")
        // The items are replaced wholesale, so the whole list is redrawn with
        // notifyDataSetChanged.
        rankAdapter.setItems(results)
        rankAdapter.notifyDataSetChanged()
    }

    private fun showEmptyContainer() {
        // The inverse of showRankList's visibility swap: the empty container shows and the list
        // hides.
        requireView().findViewById<RelativeLayout>(R.id.emptyContainer).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rankList).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
