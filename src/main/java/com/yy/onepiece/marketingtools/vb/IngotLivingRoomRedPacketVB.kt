/*
 * Renders one red-packet claim record per row: the claimer's avatar, nickname and amount. The
 * ViewHolder resolves views on demand through findView, which memoises findViewById results in a
 * per-holder map. After the first bind, repeated lookups for the same id come from the cache.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.bean.IngotLivingRoomRedPacketRecords
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

/**
 * 领取红包记录
 */
class IngotLivingRoomRedPacketVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindRecord(holder as ViewHolder, item as IngotLivingRoomRedPacketRecords)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ingot_livingroom_red_packet_record, parent, false)
        return ViewHolder(view)
    }

    protected fun bindRecord(holder: ViewHolder, item: IngotLivingRoomRedPacketRecords) {
        // The cast throws if the layout's headImg view is null or is not a CircleImageView; after
        // it, headImg is smart-cast for the Glide call.
        val headImg = holder.findView(R.id.headImg)
        headImg as CircleImageView
        // The avatar loads with a placeholder and dontAnimate; the second findView for the same id
        // returns the cached view.
        GlideUtils.withView(headImg)
                .load(item.headImg)
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(holder.findView(R.id.headImg) as CircleImageView)
        val nick = holder.findView(R.id.nickname) as TextView
        nick.text = item.nickname
        val redPackAmount = holder.findView(R.id.redpackAmount) as TextView
        // The amount is shown through toString with no formatting or unit.
        redPackAmount.text = item.redpackAmount.toString()
    }

    /**
     * containerView is the row root that LayoutContainer exposes and that findView searches.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * The map is created lazily on the first findView call and lives as long as the holder.
         */
        private var viewCache: HashMap<Int, View?>? = null

        fun findView(id: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap<Int, View?>()
            }
            var resultView = viewCache?.get(id)
            // A missing id is stored as null, and get still returns null for it, so lookups for
            // ids absent from the layout call findViewById every time.
            if (resultView == null) {
                resultView = containerView.findViewById(id)
                viewCache?.put(id, resultView)
            }
            return resultView
        }
    }
}
