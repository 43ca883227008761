/*
 * Binds other shops' welfare tasks into RecyclerView rows through ItemViewBinder.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills in the cover, join count, name,
 * price and button label from the task. Tapping a row asks ShopCore on an IO thread whether the
 * seller is live. Back on the main thread, it either enters the seller's channel or opens a task
 * list dialog. The tap is reported as an event as soon as the lookup is subscribed.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.shop.ShopCore
import com.cynelix.core.shop.ShopProtocols.GetAnchorLivingInfoRes
import com.cynelix.core.shopwelfare.bean.OtherShopWelfareTaskInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.ContextUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.EventReporter
import com.yy.onepiece.marketingtools.OtherShopWelfareListDialog
import com.yy.onepiece.marketingtools.ShopWelfareUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * ViewHolder caches no child views, so each bind looks every child up again with findViewById.
 */
class FreeBuyListVB : ItemViewBinder<OtherShopWelfareTaskInfo, FreeBuyListVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createVH(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OtherShopWelfareTaskInfo) {
        bindData(holder, item)
    }

    private fun createVH(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_free_buy_product_info, parent, false)
        return ViewHolder(view)
    }

    private fun bindData(viewHolder: ViewHolder, info: OtherShopWelfareTaskInfo) {
        val view = viewHolder.itemView
        GlideUtils.withView(view.findViewById<ImageView>(R.id.ivCover))
                .load(info.giftPicture)
                .into(view.findViewById<ImageView>(R.id.ivCover))
        view.findViewById<ShapeTextView>(R.id.tvJoinCount).text = info.joinNumber.toString() + "人参与"
        // The badge text is always set, but the badge shows only from five participants up:
        // joinNumber 4 hides it with GONE, so it takes no space, and 5 shows "5人参与".
        view.findViewById<ShapeTextView>(R.id.tvJoinCount).visibility = if (info.joinNumber >= 5) View.VISIBLE else View.GONE
        // Official tasks get a tag image, then a 2dp gap, before the name, and other tasks get the
        // plain name. Both branches assign the text, so a recycled row never keeps the previous
        // row's span.
        if (info.official) {
            view.findViewById<TextView>(R.id.tvProductName).text =
                    SpanUtils().appendImage(R.drawable.ic_free_buy_official_tag, 2).appendSpace(SizeUtils.dpToPx(2f))
                            .append(info.giftName.toString()).create()
        } else {
            view.findViewById<TextView>(R.id.tvProductName).text = info.giftName.toString()

        }
        // The market price goes through PriceUtils.formatYuanTrimmed, gets a yuan-sign prefix and
        // is made bold within a single span.
        view.findViewById<TextView>(R.id.tvPrice).text = SpanUtils().append("¥" + PriceUtils.formatYuanTrimmed(info.giftMarketPrice))
                .setBold()
                .create()

        // taskType 2 gets the first label, and every other type gets the second.
        view.findViewById<ShapeTextView>(R.id.freeBuy).text = if (info.taskType == 2)
            "免费领"
        else
            "抢福利"
        // Each bind sets a new listener, so the tap uses the current info. The lookup runs on
        // Schedulers.io and delivers on the main thread, which the callback needs because it opens
        // activities and dialogs.
        view.onClick {
            //如果在直播
            ShopCore.getInstance()
                    .getAnchorLivingInfoForSingle(info.sellerId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ getAnchorLivingInfoRes: GetAnchorLivingInfoRes ->
                        val fragmentActivity = ContextUtils.getFragmentActivity(view.getContext())
                        // If the view's context does not resolve to a FragmentActivity, the result
                        // is dropped and nothing opens. The error callback likewise does nothing.
                        if (fragmentActivity != null) {
                            if (getAnchorLivingInfoRes.isLiving) {
                                // sid and ssid are converted to Long for enterChannel, while the
                                // task and seller ids pass through unchanged.
                                ShopWelfareUtil.enterChannel(fragmentActivity, getAnchorLivingInfoRes.sid.toLong(), getAnchorLivingInfoRes.ssid.toLong(), info.taskId, info.sellerId)
                            } else {
                                // When the seller is not live, the dialog receives seller id, task
                                // id and task type as strings.
                                OtherShopWelfareListDialog.newInstance(info.sellerId.toString(), info.taskId.toString(), info.taskType.toString()).display(fragmentActivity, true)
                            }
                        }

                    }, { })
            // This runs at tap time, right after subscribing, so the event is sent whether or not
            // the lookup succeeds.
            EventReporter.reportActionWithValue("44", info.taskId)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
