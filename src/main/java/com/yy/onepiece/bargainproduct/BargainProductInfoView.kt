/*
 * Renders a bargain product's details and the viewer's own bargain progress inside an inflated
 * layout. setProductInfo fills the static product fields and stores the price. bindBargainInfo
 * stores the countdown, ranking and reduced amount, then starts a per-second ticker. Both methods
 * end in updatePriceProgress, which reads the shared price, reducePrice and ranking fields. Bar
 * widths and label positions are set in posted runnables, so they run after layout has measured
 * the views.
 */
package com.yy.onepiece.bargainproduct

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.product.bean.ProductDetail
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.util.ImageLoader
import com.yy.common.util.PriceUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_bargain_product_info.view.*
import org.json.JSONObject
import org.jetbrains.anko.sdk19.coroutines.onClick

class BargainProductInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until setProductInfo runs. updatePriceProgress skips the price and bargain text
     * while it is 0, so an earlier bindBargainInfo call only stores reducePrice.
     */
    private var price = 0L
    private var reducePrice = 0L
    /**
     * Remaining milliseconds. Each tick takes 1000 off it, and it can go below zero.
     */
    private var endTime = 0L
    private var ranking = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bargain_product_info, this)
        // Reports the tap event and shows the bargain rules in a dialog with no action attached.
        tv_tips.onClick {

            StatisticReporter.reportEvent0901Third(20)
            DialogManager(context).showDefaultOkDialog("1、你可以通过拉好友帮忙砍价来参与，每次帮砍随机，最高可能砍至0元\n" +
                    "2、每个好友只能帮你砍该商品1次\n" +
                    "3、倒计时结束时，砍价最多的前几名（人数等于库存件数）可以砍完价格购买", null)
        }
    }

    /**
     * Keeps the running ticker so the next startCountdown disposes it. Without this, two tickers
     * would each take 1000 ms off endTime every second.
     */
    private var countdownDisposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    fun setProductInfo(productDetail: ProductDetail) {
        tv_name.text = productDetail.skuName

        tv_desc.text = if (productDetail.productDesc.isBlank()) "店家太懒了，暂无商品介绍" else productDetail.productDesc
        // lineCount is only valid after layout, so the check runs in a posted runnable. Longer
        // text is clamped to 3 lines and the expand link is shown; tapping it removes the limit
        // and hides the link.
        tv_desc.post {

            if (tv_desc.lineCount > 3) {
                tv_open_desc.visibility = View.VISIBLE
                tv_desc.maxLines = 3
            }
        }
        tv_open_desc.onClick {
            tv_desc.maxLines = Integer.MAX_VALUE
            tv_open_desc.visibility = View.GONE
        }

        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recyclerView.adapter = BargainProductPicAdapter().apply {
            pics = ArrayList(productDetail.pic)
            videoUrl = productDetail.video
            notifyDataSetChanged()
        }
        // Codes 300 and 400 both show the no-return text. Any other code leaves the label empty.
        tv_refund.text = when (productDetail.refundPolicy) {
            100 -> "七天退货"
            200 -> "两天退货"
            300 -> "不退货"
            400 -> "不退货"
            else -> ""
        }
        // Only certificateType 1 hides the certified badge.
        tv_certified.visibility = if (productDetail.certificateType == 1) View.GONE else View.VISIBLE

        tv_express.text = "¥${PriceUtils.formatYuanTrimmed(productDetail.expressFee)}"
        price = productDetail.price
        tv_price.text = "售价：¥${PriceUtils.formatYuanShared(productDetail.price)}"
        tv_max_price.text = PriceUtils.formatYuanWithSymbolShared(productDetail.price)
        updatePriceProgress()
    }

    @SuppressLint("SetTextI18n")
    fun bindBargainInfo(jsonObject: JSONObject, activity: BaseActivity) {
        //倒计时总时间（毫秒）
        endTime = if (jsonObject.optInt("activityStatus") == 1) {
            jsonObject.optLong("fromEndTime")
        } else {
            0L
        }


        ranking = jsonObject.optInt("groupRanking")
        startCountdown(activity)

        // Unlike the opt calls above, getInt throws JSONException when the key is missing.
        tv_buy_count.text = "后，累计砍价最多的${jsonObject.getInt("productStock")}人可购买"

        // When groupStatus is 0, reducePrice keeps whatever value it had before.
        if (jsonObject.getInt("groupStatus") != 0) {
            cl_buyer_bargain_info.visibility = View.VISIBLE
            reducePrice = jsonObject.getLong("groupReducePrice")
            updatePriceProgress()
        }


    }

    private fun startCountdown(activity: BaseActivity) {
        countdownDisposable?.dispose()
        // The first emission comes one second after subscribing, so the time views are not updated
        // until then. bindToLifecycle ends the stream with the given activity.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .`as`(activity.bindToLifecycle<Long>())
                .subscribe {
                    endTime -= 1000
                    setLeftTime(endTime)
                }
    }

    private fun setLeftTime(leftTime: Long) {
        if (leftTime >= 0) {
            // Example: 3,725,000 ms gives hour 1, then minutes of 125,000 ms gives 2, then
            // 3,725,000 % 60,000 / 1000 gives 5, so the display is 01:02:05. Hours have no upper
            // bound.
            val hour: Long = TimeFormatter.MILLISECONDS.toHours(leftTime)
            val min: Long = TimeFormatter.MILLISECONDS.toMinutes(leftTime - TimeFormatter.HOURS.toMillis(hour))
            val second: Long = (leftTime % TimeFormatter.MINUTES.toMillis(1)) / 1000
            tv_hour.text = formatTime(hour)
            tv_min.text = formatTime(min)
            tv_sec.text = formatTime(second)
        } else {
            tv_hour.text = "-"
            tv_min.text = "-"
            tv_sec.text = "-"
        }
    }

    /**
     * Pads single digits to two characters, for example 7 becomes "07".
     */
    private fun formatTime(value: Long): String {
        if (value < 10) {
            return "0$value"
        }
        return value.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceProgress() {
        // A negative reducePrice, or no price yet, leaves the price, bar and bargain text
        // unchanged.
        if (price > 0 && reducePrice >= 0) {
            tv_current_price.text = PriceUtils.formatYuanWithSymbolShared((price - reducePrice))

            if (reducePrice > 0) {
                progress.post {
                    // Multiplies before dividing so the Long ratio is not truncated. Example: a
                    // 300 px track with price 10000 and reducePrice 2500 gives a 75 px bar.
                    progress.layoutParams = progress.layoutParams.also { it.width = (progress_background.width * reducePrice / price).toInt() }
                }

                cl_my_bargain.visibility = View.VISIBLE
                iv_tips_arrow_1.visibility = View.VISIBLE
            } else {
                cl_my_bargain.visibility = View.GONE
                iv_tips_arrow_1.visibility = View.GONE
            }

            val userInfo = UserCoreImpl.getInstance().cacheLoginUserInfo
            GlideUtils.withView(iv_avatar)
                    .load(ImageLoader.buildAvatarUrl(userInfo?.fixIconUrl, userInfo?.iconIndex
                            ?: -1))
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .into(iv_avatar)
            // Rankings above 99 are shown as "99+".
            tv_my_bargain_text.text = "我已砍${PriceUtils.formatYuanShared(reducePrice)}元，第${if (ranking > 99) "99+" else ranking}名"

        }

        // If the current-price label starts at or left of the track, it is re-anchored to the
        // parent's left edge and centered on the progress bar. The new params replace all of its
        // earlier constraints.
        tv_current_price.post {
            if (tv_current_price.left <= progress_background.left) {
                tv_current_price.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = R.id.progress
                    bottomToBottom = R.id.progress
                }

            }
        }
        // Keeps the "my bargain" bubble within the track. If it reaches past the left edge it is
        // aligned to the bar's start; if it reaches past the right edge it is aligned to the bar's
        // end.
        cl_my_bargain.post {
            if (cl_my_bargain.left <= progress_background.left) {
                cl_my_bargain.layoutParams = (cl_my_bargain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftToLeft = R.id.progress
                    rightToRight = ConstraintLayout.LayoutParams.UNSET

                }
            } else if (cl_my_bargain.right >= progress_background.right) {
                cl_my_bargain.layoutParams = (cl_my_bargain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    rightToRight = R.id.progress
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                }
            }
        }
    }
}
