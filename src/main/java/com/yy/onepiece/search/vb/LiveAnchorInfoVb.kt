package com.yy.onepiece.search.vb

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.search.model.LiveAnchorInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer

class LiveAnchorInfoVb : ItemViewBinder() {

    protected fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =  inflater.inflate(R.layout.item_search_result_live_anchor, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    protected fun bindItem(holder: ViewHolder, item: LiveAnchorInfo) {
        GlideUtils.withView(holder.getView<ImageView>(R.id.ivCover))
                .load(item.cover)
                .placeholder(R.drawable.ic_image_default)
                .into(holder.getView<ImageView>(R.id.ivCover))
        holder.getView<TextView>(R.id.tvTitle).text = KeywordHighlighter.highlight(item.title, item.keyword)
        holder.getView<TextView>(R.id.tvName).text = KeywordHighlighter.highlight(item.nickname, item.keyword)
        holder.getView<TextView>(R.id.tvChannel).text = SpannableStringBuilder("")
                .append(KeywordHighlighter.highlight(item.sid.toString(), item.keyword))

        holder.getView<ImageView>(R.id.ivLiving).visibility = if (item.isLiving) View.VISIBLE else View.GONE
        val iconId: Int
        val cnt: Long
        if (item.isLiving) {
            cnt = item.count
            iconId = R.drawable.ic_online_count
        } else {
            cnt = item.subscribe
            iconId = R.drawable.ic_follow_count
        }
        holder.getView<TextView>(R.id.tvCount).text = if (cnt < 10000) cnt.toString() else String.format("", cnt / 10000.0f)
        holder.getView<TextView>(R.id.tvCount).setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)

        holder.itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (item.isLiving) {
                        NavigationUtils.openWatchLiveFromSeller(holder.itemView.context, item.sid, item.ssid, item.uid, 20)
                    } else {
                        NavigationUtils.openShopPageSimple(holder.itemView.context, item.uid)
                        ToastUtil.show("商家未开播，先看看TA家的宝贝吧！")
                    }

                    StatisticReporter.subChannelId = 6
                    var i = 0
                    for (liveInfo in adapter.items) {
                        if (liveInfo is LiveAnchorInfo) {
                            i++
                            if (liveInfo.equals(item)) {
                                StatisticReporter.extraInfo = item.searchTokenExt
                                StatisticReporter.reportChannelJoinInfo(i.toString(), item.sid.toString(),
                                        item.ssid.toString(), item.uid.toString(), item.searchTokenExt, "")
                            }
                        }
                    }
                }

        var i = 0;
        for(liveInfo in adapter.items) {
            if (liveInfo is LiveAnchorInfo) {
                i++
                if (liveInfo.equals(item)) {
                    val map = HashMap<String, String>()
                    map.put("key1", "1")
                    map.put("key2", i.toString())
                    map.put("key3", item.sid.toString())
                    map.put("key4", item.searchTokenExt)
                    map.put("key5", "4")
                    map.put("key6", item.uid.toString())
                    HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId
                            , "0301", "0021", map.toMap())
                }
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return onCreateViewHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as ViewHolder, item as LiveAnchorInfo)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val viewCache = HashMap<Int, View>()

        // Finds a child view by id, caching the lookup result.
        fun <T: View> getView(id: Int) : T {
            var view: View? = viewCache[id]
            if (view == null) {
                view = containerView.findViewById(id)
                viewCache[id] = view
            }
            return view as T
        }

    }
}
