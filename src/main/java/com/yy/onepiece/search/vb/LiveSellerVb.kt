/*
 * Binds live-seller search results into RecyclerView rows and turns row events into navigation and
 * statistics. Binding fills the text, the count badges and an animated cover. It also wires a
 * click that opens the live room, registers a one-shot observer for an in-room product search and
 * reports the item's rank. Attach, detach and visibility changes start and stop the cover
 * animation through AnimatedCoverHelper, and refresh schedules delayed exposure reports for
 * attached holders. keyword and streamEnabled are shared state read at bind and click time, so
 * they should be set before rows bind.
 */
package com.yy.onepiece.search.vb

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.LiveSellerVo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.parseLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.home.AnimatedCoverHelper
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.search.TrackedHolderBinder
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.concurrent.TimeUnit

/**
 * 直播结果
 */
open class LiveSellerVb : TrackedHolderBinder<LiveSellerVo, LiveSellerVb.ViewHolder>() {

    /**
     * Search term used to highlight titles and categories, passed to the in-room product search
     * and reported with clicks. The click handler reads it when the row is clicked, not when the
     * row was bound.
     */
    var keyword: String = ""
    /**
     * Passed to AnimatedCoverHelper.loadCover together with item.streamPic at bind time, so
     * changing it affects only rows bound afterwards.
     */
    var streamEnabled = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveSellerVo) {
        bindItem(holder, item)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        loadCover(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        releaseCover(holder)
    }

    /**
     * Open so subclasses can supply another layout, as long as that layout holds every view id
     * ViewHolder looks up.
     */
    protected open fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_search_live_sale, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindItem(holder: ViewHolder, item: LiveSellerVo) {
        AnimatedCoverHelper.loadCover(holder.cover, item.cover, streamEnabled, item.streamPic, R.drawable.ic_image_default)
        holder.title.text = KeywordHighlighter.highlight(item.title, keyword, "".parseColorOrDefault())
        holder.nickname.text = item.nickname
        // Cleared explicitly so a recycled row never keeps a previous item's category.
        if (item.categoryName.isNullOrEmpty()) {
            holder.category.text = ""
        } else {
            holder.category.text = KeywordHighlighter.highlight("" + item.categoryName, keyword)
        }
        // The badge is hidden for an empty value or the exact string "0", but its text is still
        // set, so a hidden badge holds the current value.
        if (TextUtils.isEmpty(item.userCount) || item.userCount == "0") {
            holder.userCount.visibility = View.GONE
        } else {
            holder.userCount.visibility = View.VISIBLE
        }
        holder.userCount.text = item.userCount

        // Besides empty and "0", any value that parseLongOrZero turns into 0, such as "00", also
        // hides this badge.
        if (TextUtils.isEmpty(item.monthlyOrderCount) || item.monthlyOrderCount == "0" || parseLongOrZero(item.monthlyOrderCount) == 0L) {
            holder.monthlyOrderCount.visibility = View.GONE
        } else {
            holder.monthlyOrderCount.visibility = View.VISIBLE
        }
        holder.monthlyOrderCount.text = "" + item.monthlyOrderCount

        // The background is hidden only when both counts are empty or exactly "0". With an empty
        // user count and a monthly count of "00", both badges are hidden but the background stays
        // visible.
        if ((TextUtils.isEmpty(item.userCount) || item.userCount == "0") && (TextUtils.isEmpty(item.monthlyOrderCount) || item.monthlyOrderCount == "0")) {
            holder.background.visibility = View.GONE
        } else {
            holder.background.visibility = View.VISIBLE
        }

        val shareInfo = ShareInfo()
        shareInfo.anchorNickName = item.nickname
        shareInfo.anchorAvator = item.avatar
        shareInfo.liveCover = item.cover
        shareInfo.liveTitle = item.title
        shareInfo.shareAnchorUid = item.uid
        shareInfo.topSid = item.sid
        shareInfo.subSid = item.ssid

        // The observer is added before navigation starts, so it is registered by the time the room
        // reports its channel as ready. Each click adds another observer.
        holder.itemView.onClick {
            NotificationCenter.addObserver(ProductSearchObserver(keyword, item.uid))
            val context = holder.itemView.context
            jumpToLive(context, item, shareInfo)
            StatisticReporter.extraInfo = item.searchToken
            reportClickPosition(item)
        }

    }

    /**
     * Open so subclasses can change the destination; the default passes the search token along
     * with the room ids.
     */
    open fun jumpToLive(context: Context, liveSellerVo: LiveSellerVo, shareInfo: ShareInfo) {
        NavigationUtils.openWatchLiveWithToken(context, liveSellerVo.sid, liveSellerVo.ssid, shareInfo, 4, liveSellerVo.searchToken)
    }

    /**
     * Reports the item's 1-based rank among LiveSellerVo entries only, skipping other item types:
     * for [header, liveA, anchor, liveB], clicking liveB gives position 2. Matching uses equals,
     * so the first equal entry wins, and nothing is reported if the item is no longer in the list.
     */
    private fun reportClickPosition(vo: LiveSellerVo) {
        val adapter = adapter
        var counter = 0
        var pos = 0
        for (o in adapter.items) {
            if (o is LiveSellerVo) {
                counter++
                if (o == vo) {
                    pos = counter
                    var sourceType = StatisticReporter.sourceType
                    // Source types 1, 2 and 3 are all reported as 1; any other value passes
                    // through unchanged.
                    when (sourceType) {
                        1, 2, 3 ->
                            sourceType = 1
                    }
                    StatisticReporter.reportSearchClick(sourceType.toString(), keyword, pos.toString(), vo.sid.toString(), vo.ssid.toString(), vo.uid.toString(), "", vo.searchToken, "", vo.isAccurate)
                    return
                }
            }
        }
    }

    /**
     * Acts on the first channel-ready notification only: it runs the search and then unregisters
     * itself. Several clicks made before the room is ready leave several observers, and each of
     * them searches once.
     */
    class ProductSearchObserver {
        private var keyword: String
        private var uid: Long

        constructor(keyword: String, uid: Long) {
            this.keyword = keyword
            this.uid = uid
        }

        @Observe(cls = IChannelClient::class)
        fun onChannelReady(channelInfo: ChannelDetail) {
            SearchCore.instance.productSearchInRoom(keyword, uid)
            NotificationCenter.removeObserver(this)
        }

    }


    /**
     * A subclass overriding this must keep the super call, because onViewAttachedToWindow
     * delegates here and does not call super itself.
     */
    protected open fun loadCover(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        AnimatedCoverHelper.onViewAttached(holder.cover)
    }

    protected open fun releaseCover(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        AnimatedCoverHelper.onViewDetached(holder.cover)
    }

    // Sends a delayed exposure event for every visible live seller item.
    override fun refresh() {
        // Iterates over a copy so changes to attachedHolders during the loop cannot disturb the
        // iteration.
        val copyList = java.util.ArrayList<LiveSellerVb.ViewHolder>()
        copyList.addAll(attachedHolders)
        if (copyList.size > 0) {
            for (holder in copyList) {
                val position = holder.adapterPosition
                // Holders failing isPositionValid are skipped before adapter.items is indexed with
                // their position.
                if (isPositionValid(holder)) {
                    if (adapter.items[position] is LiveSellerVo) {
                        // The rank is counted the same way as in reportClickPosition, over
                        // LiveSellerVo entries only, so exposure and click reports share one
                        // position numbering.
                        var counter = 0
                        val vo = adapter.items[position] as LiveSellerVo
                        for (o in adapter.items) {
                            if (o is LiveSellerVo) {
                                counter++
                                if (o == vo) {
                                    val pos = counter
                                    // The report goes out 500 ms later. The rank and item are
                                    // fixed now, but the StatisticReporter fields are read when
                                    // the timer fires.
                                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                                            .subscribe(ClickStatConsumer(pos, vo))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Observable.timer emits a single 0L, which accept casts and forwards; reportClick ignores
     * that value.
     */
    class ClickStatConsumer(private val position: Int, private val vo: LiveSellerVo) : Consumer<Any> {

        override fun accept(t: Any) {
            reportClick(t as Long)
        }

        fun reportClick(ts: Long) {
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0301", "0022",
                    mapOf(
                            "key1" to StatisticReporter.sourceType.toString(),
                            "key2" to StatisticReporter.sourceName.toString(),
                            "key3" to position.toString(),
                            "key4" to vo.sid.toString(),
                            "key5" to vo.ssid.toString(),
                            "key6" to vo.uid.toString(),
                            "key7" to vo.searchToken,
                            "key8" to StatisticReporter.subChannelId.toString(),
                            "key9" to "4",
                            "key14" to vo.isAccurate))

        }

    }

    /**
     * Starts or stops the cover animation of every attached holder to match visibility, without
     * changing which holders are attached.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        val iterator = attachedHolders.iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next()
            if (visibility) {
                AnimatedCoverHelper.onViewAttached(holder.cover)
            } else {
                AnimatedCoverHelper.onViewDetached(holder.cover)
            }
        }
    }


    /**
     * Open so subclasses with another layout can extend it; each view is looked up once, when the
     * holder is created.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cover: ImageView = view.findViewById<ImageView>(R.id.iv_cover)
        val title: TextView = view.findViewById<TextView>(R.id.tv_session_title)
        val nickname: TextView = view.findViewById<TextView>(R.id.tv_sale_name)
        val category: TextView = view.findViewById<TextView>(R.id.tv_category)
        val userCount: TextView = view.findViewById<TextView>(R.id.tv_live_user_count)
        val monthlyOrderCount = view.findViewById<TextView>(R.id.tvMonthlyOrderCount)
        val background = view.findViewById<View>(R.id.viewbg)
    }


}
