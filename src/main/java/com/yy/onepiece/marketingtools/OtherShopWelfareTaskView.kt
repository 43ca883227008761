/*
 * Shows a welfare task from another shop. It reuses ShopWelfareTaskView but hides the top section,
 * links the rule text to a web page and sends taps on the seller name or avatar to that seller's
 * shop page. Each bindTaskInfo restyles the bottom button when enabled, then asynchronously
 * fetches the seller's live info to fill the avatar, name and live badge on the main thread.
 * livingDisposable holds that request; it is disposed on every rebind and on detach, so a response
 * for an earlier task is not delivered into the views.
 */
package com.yy.onepiece.marketingtools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ContextUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_other_shop_welfare_task_view.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class OtherShopWelfareTaskView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ShopWelfareTaskView(context, attrs, defStyleAttr) {

    /**
     * Live-info request for the task bound most recently, or null before any bind.
     */
    private var livingDisposable: Disposable? = null

    override fun initView() {
        // With a non-null root the layout is attached directly to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_other_shop_welfare_task_view, this)
        layoutTop.visibility = View.GONE
        tvRule.onClick {
            // Does nothing when the view's context does not resolve to an Activity; the reported
            // task id is null if no task has been bound yet.
            ContextUtils.getActivity(context)?.let {
                NavigationUtils.openWebPageSimple(it, ApiUrls.welfarePurchasingUrl)
                EventReporter.reportActionWithValue("37", taskInfo?.taskId)
            }
        }
        // Name and avatar share onSellerClicked, and each tap is also reported to the Sensors
        // click tracker.
        tvSellerName.setOnClickListener {
            onSellerClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ivSellerAvatar.setOnClickListener {
            onSellerClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun bindTaskInfo(taskInfo: ShopWelfareTaskInfo) {
        super.bindTaskInfo(taskInfo)
        // Only an enabled button gets this style; a disabled one keeps what the superclass set.
        if (btnBottom.isEnabled) {
            btnBottom.setBackgroundResource(R.drawable.bg_free_buy_join_text)
            btnBottom.setTextColor(AppUtils.getContext().resources.getColorStateList(R.color.selector_text_color_shop_welfare_white))
        }
        //获取商家直播信息
        livingDisposable?.dispose()
        // Results are moved to the main thread because the callback writes to views.
        livingDisposable = ShopCore.getInstance()
                .getAnchorLivingInfoForSingle(taskInfo.sellerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a result of 0 fills the views; any other result is logged and the
                    // previous avatar, name and badge stay.
                    if (it.result.toInt() == 0) {
                        GlideUtils.withView(ivSellerAvatar)
                                .load(it.anchorAvatar)
                                .placeholder(R.drawable.default_avatar)
                                .into(ivSellerAvatar)
                        tvSellerName.text = it.nickname
                        // The listener below is set even when the badge is hidden, but a GONE view
                        // receives no taps.
                        tvLiving.visibility = if (it.isLiving) View.VISIBLE else View.GONE
                        tvLiving.setOnClickListener { view ->
                            NavigationUtils.openWatchLiveFromSeller(context, it.sid.toLong(), it.ssid.toLong(), it.anchorId.toLong(), 0)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    } else {
                        LogHelper.warn(this, "getAnchorLivingInfo error! $it")
                    }
                }, {
                    // Request errors are only logged; the views keep their previous content.
                    LogHelper.warn(this, "getAnchorLivingInfo error! $it")
                })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, nothing refetches until the next bindTaskInfo.
        livingDisposable?.dispose()
    }

    private fun onSellerClicked() {
        // No-op while no task is bound.
        taskInfo?.let {
            NavigationUtils.openShopPageSimple(context, it.sellerId)
        }
    }

    override fun updateRemainCount() {
        // Hides the finish state rather than showing a remaining count.
        tvFinishState.visibility = View.GONE
    }
}
