/*
 * Renders a home-page coupon module as a horizontally scrolling row of coupon cards, and lets a
 * user claim a coupon by tapping its card. The outer binder builds one RecyclerView per module,
 * and its ViewHolder owns a MultiTypeAdapter with its own CouponVb registered for Coupon.
 * bindModule stores the module on that CouponVb and hands the module's coupon list to the adapter.
 * CouponVb fills in each card's expiry, amount and threshold text, and routes a tap either to
 * login or to a claim request. Exposure reporting flows from the outer binder into each row's
 * CouponVb.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.PriceUtils
import com.yy.common.util.observeOnMain
import com.yy.common.util.subscribeOnIO
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.Coupon
import com.yy.onepiece.home.bean.CouponModuleData
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_coupon.*

class CouponModuleVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
    // Delegates to createViewHolder, so the typed holder is built in one place.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    // The casts assume this binder is registered only for CouponModuleData; any other item type
    // throws ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindModule(holder as ViewHolder, item as CouponModuleData)
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The holder's root is a bare RecyclerView built in code, and no layout is inflated.
        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setBackgroundColor(Color.WHITE)
        // Each card gets 5dp sides and 10dp top and bottom, but the first card's left and the last
        // card's right widen to 15dp. Three cards get 15/5, 5/5 and 5/15, and a single card gets
        // 15dp on both sides.
        recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: androidx.recyclerview.widget.RecyclerView,
                    state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                outRect.set(5.toDp(), 10.toDp(), 5.toDp(), 10.toDp())
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.left = 15.toDp()
                }
                // count is null when there is no adapter, and null never equals pos + 1, so the
                // right edge stays at 5dp.
                val count = parent.adapter?.itemCount
                if (count == pos + 1) {
                    outRect.right = 15.toDp()
                }
            }
        })
        val viewHolder = ViewHolder(recyclerView)
        // The adapter comes from the holder, so each row keeps its own adapter and CouponVb.
        recyclerView.adapter = viewHolder.adapter
        return viewHolder
    }

    protected fun bindModule(holder: ViewHolder, item: CouponModuleData) {
        // The module is stored before the list is swapped, so CouponVb's exposure check finds it
        // set.
        holder.couponVb.moduleData = item
        holder.adapter.items = item.data
        // A full refresh is used because the whole list is replaced without diffing.
        holder.adapter.notifyDataSetChanged()
    }

    override fun reportExposure() {
        // Each tracked holder forwards to its own CouponVb and also sends a key-entry event with
        // code "3".
        for (holder in holders) {
            (holder as ViewHolder).couponVb.reportExposure()
            EventStatisticReporter.reportKeyEntry("3")
        }
    }

    class ViewHolder(override val containerView: RecyclerView) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Each row gets its own CouponVb, so moduleData and the tracked holders are kept per row.
         */
        val couponVb = CouponVb()
        val adapter = MultiTypeAdapter().also {
            it.register(Coupon::class.java, couponVb)
        }
    }

    class CouponVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
        /**
         * Only checked for null in reportExposure; until bindModule sets it, that method reports
         * nothing.
         */
        var moduleData: ModuleData? = null

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return createViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
            bindCoupon(holder as ViewHolder, item as Coupon)
        }

        protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.item_home_coupon, parent, false)
            return ViewHolder(view)
        }

        @SuppressLint("SetTextI18n", "CheckResult")
        protected fun bindCoupon(holder: ViewHolder, item: Coupon) {
            // expireType 1 shows a fixed end date formatted as yyyy.MM.dd. Any other value shows
            // days after claiming as expireHours / 24 with integer division, so 72 hours gives 3
            // and 47 gives 1.
            holder.tvExpire.text = when (item.expireType) {
                1 -> {
                    val dateFormat = "yyyy.MM.dd"
                    "至" + DateFormatter.getDateFormat(dateFormat).format(item.endTime) + "有效"
                }
                else -> {
                    "领取后" + (item.expireHours / 24) + "天有效"
                }
            }

            if (item.isDiscount()) {
                // percent is split by 10, so 85 renders as "8.5" and 80 as "8", with no trailing
                // ".0".
                val percent = if (item.percent % 10 == 0) {
                    "${item.percent / 10}"
                } else {
                    "${item.percent / 10}.${item.percent % 10}"
                }
                val s0 = SpannableStringBuilder(percent)
                val s1 = SpannableString("折")
                // The 折 suffix is drawn at 60% of the number's text size.
                s1.setSpan(RelativeSizeSpan(0.6f), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvAmount.text = s0.append(s1)
                holder.tvMaxAmount.text = "最高优惠¥${PriceUtils.formatYuanTrimmed(item.amount)}"
                // The max-discount line is hidden when amount is 0 or less.
                holder.tvMaxAmount.visibility = if (item.amount > 0) View.VISIBLE else View.GONE
                holder.tvThreshold.text = if (item.threshold > 0) "满¥${PriceUtils.formatYuanTrimmed(item.threshold)}可用" else "无门槛"
            } else {
                val s0 = SpannableStringBuilder("¥")
                // The span is set before the amount is appended, so it covers only ¥.
                // EXCLUSIVE_EXCLUSIVE keeps it from spreading onto the appended digits.
                s0.setSpan(RelativeSizeSpan(0.6f), 0, s0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s0.append(PriceUtils.formatYuanTrimmed(item.amount))
                holder.tvAmount.text = s0
                holder.tvMaxAmount.visibility = View.GONE
                // Without a threshold, cash coupons show 现金抵扣, where discount coupons show 无门槛.
                holder.tvThreshold.text = if (item.threshold > 0) "满¥${PriceUtils.formatYuanTrimmed(item.threshold)}可用" else "现金抵扣"
            }

            // Only the first tap in each 500ms window passes, so a quick double tap sends a single
            // claim.
            holder.itemView.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // When not logged in, the tap opens login and stops there, with no claim
                        // request and no click statistics.
                        if (!AuthCoreImpl.getInstance().isLogined) {
                            NavigationUtils.startLoginClearTask(holder.itemView.context)
                            return@subscribe
                        }
                        // The claim runs on IO and its result arrives on main. The success toast
                        // appears only when the emitted value is true; false shows nothing.
                        CouponCoreImpl.getInstance().getShopCoupon(item.couponSeq)
                                .subscribeOnIO()
                                .observeOnMain()
                                .subscribe(
                                        {
                                            if (it) {
                                                ToastHelperHolder.showToast("恭喜你抢到优惠券，快去使用吧")
                                            }
                                        },
                                        {
                                            ToastHelperHolder.showToast(it.message, "领取优惠券失败，请稍后再试")
                                        }
                                )
                        // Click statistics are sent as soon as the request is started, not when it
                        // finishes, using the 1-based position.
                        StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition + 1, 0, 0, 0, "", "", 0)
                        EventStatisticReporter.reportKeyEntry("7", "key4" to item.couponSeq.toString())
                    }
        }

        override fun reportExposure() {
            if (moduleData != null) {
                for (holder in holders) {
                    // Only attached holders are reported, and each item is read at the holder's
                    // current adapter position.
                    if (isHolderAttached(holder)) {
                        val item = adapter.items[holder.adapterPosition]
                        if (item is Coupon) {
                            // The position is reported 1-based, matching the click report.
                            StatisticReporter.reportItemClick(item, holder.adapterPosition + 1, 0, 0, 0, "")
                        }
                    }
                }
            }
        }

        class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    }
}
