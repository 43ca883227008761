/*
 * Binds DailyLockFansConfig.Data.InnerData entries as list rows, each showing a cover image, a
 * title and a formatted sale price. Views come from item_union_daily_lock_fans and are looked up
 * by id on every bind. A tap runs the entry's action_type and action_value through HomeActionUtils
 * and then reports a statistic event.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.DailyLockFansConfig
import kotlinx.android.extensions.LayoutContainer
import org.jetbrains.anko.sdk19.coroutines.onClick

class DailyLockFansVB(private val moduleData: ModuleData?) : ItemViewBinder<DailyLockFansConfig.Data.InnerData, DailyLockFansVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: VH, value: DailyLockFansConfig.Data.InnerData) {
        bindItem(holder, value)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val v = inflater.inflate(R.layout.item_union_daily_lock_fans, parent, false)
        return VH(v)
    }

    /**
     * VH keeps no view references besides containerView, so each child view is found by id again
     * on every bind.
     */
    protected fun bindItem(holder: VH, item: DailyLockFansConfig.Data.InnerData) {
        // Glide applies transforms in the order given, so the 4 dp rounding on all four corners is
        // applied to the output of CenterCrop(). pic_default_small shows until the cover loads.
        GlideUtils.withView(holder.containerView.findViewById<ImageView>(R.id.image)).load(item.cover).transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(4f), 0, RoundedCornersTransformation.CornerType.ALL)).placeholder(R.drawable.pic_default_small).into(holder.containerView.findViewById<ImageView>(R.id.image))
        holder.containerView.findViewById<TextView>(R.id.name).text = item.title

        // toMoneyTextWithTag is called without an import, so it is an extension declared in this
        // same package.
        holder.containerView.findViewById<TextView>(R.id.price).text = item.sale_price.toMoneyTextWithTag()
        // The listener is replaced on each bind, so a recycled row acts on the item it currently
        // shows. The action runs first, with null passed as its last argument, and the event
        // report follows it.
        holder.itemView.onClick {
            HomeActionUtils.executeActionSimple(holder.itemView.context, item.action_type, item.action_value,null)
            EventStatisticReporter.reportKeyPair("11")
        }
    }

    /**
     * VH meets LayoutContainer by exposing the inflated row as containerView, which is the view
     * that bindItem searches.
     */
    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
