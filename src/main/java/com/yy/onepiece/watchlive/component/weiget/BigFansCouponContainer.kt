/*
 * Shows received coupons by inflating the container layout once and then, for each entry in the
 * list given to setDataSource, inflating an item view, filling in its seller name, send date and
 * amount, and appending it to rootContainer. Items are only ever added, so a second call shows the
 * new entries after the old ones.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.view_big_fans_coupon_container.view.*
import kotlinx.android.synthetic.main.view_big_fans_coupon_item.view.*
import java.text.SimpleDateFormat

class BigFansCouponContainer @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_big_fans_coupon_container, this)
    }

    /**
     * Adds one item per element of detailList after any items already present; nothing is removed,
     * and an empty list adds nothing.
     */
    fun setDataSource(dataList: BigFansReceiveCouponList) {
        for (coupon in dataList.detailList) {
            rootContainer.apply {
                // Inflated with no parent, so the item takes the LayoutParams passed to addView
                // below rather than any from its layout root.
                val bigFansCouponItem = View.inflate(this@BigFansCouponContainer.context, R.layout.view_big_fans_coupon_item, null).apply {
                    shopName.apply {
                        text = coupon.sellerName
                    }
                    couponTime.apply {
                        // Month-day pattern in the default locale and time zone, so a send time on
                        // 5 March renders as 03-05 and the year and time of day are dropped.
                        val sdf = SimpleDateFormat("MM-dd")
                        val time = sdf.format(coupon.couponSendTime)
                        text = time
                    }
                    couponMoney.apply {
                        text = Price.toMoneyText(coupon.couponSendAmount)
                    }
                }

                // Every item is fixed at 248 by 35 dp, converted to pixels by toDp.
                addView(bigFansCouponItem, LinearLayout.LayoutParams(248.toDp(), 35.toDp()))
            }


        }

    }
}
