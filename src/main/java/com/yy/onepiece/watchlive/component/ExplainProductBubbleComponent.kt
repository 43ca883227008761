/*
 * Shows a floating bubble for the product currently being explained in a live channel, fed either
 * by a bus broadcast or by the presenter's query response. Both paths keep the product only when
 * its explain flag is true, then hand off to showBubble, which fills and shows the bubble or hides
 * it. The button's role is fixed once, when the view is created: sellers and mobile-live hosts get
 * an end-explain request, while viewers get a purchase flow. The click handlers read productInfo
 * when the click happens, so they always act on the latest explained product, and they do nothing
 * while it is null.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ExplainProductInfo
import com.cynelix.core.product.bean.TriggerCpsMarqueeBean
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.user.bean.DistributorLockPos
import com.cynelix.core.util.rest.NavHandler
import com.yy.common.bs2imageprocess.ImageProcessUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.component.presenter.ExplainProductBubblePresenter
import com.yy.onepiece.watchlive.component.presenterapi.ExplainProductBubbleViewApi
import com.yy.onepiece.watchlive.request.ExplainProductApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.component_explain_product_bubble.*

import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class ExplainProductBubbleComponent : Component<ExplainProductBubblePresenter>(),IComponentPriority, ExplainProductBubbleViewApi {

    /**
     * Latest product being explained, or null when nothing is being explained; it is shared by the
     * click handlers, showBubble and triggerCpsMarquee.
     */
    private var productInfo: ExplainProductInfo? = null
    private val tag = "ExplainProductBubbleComponent"
    private var isMobileLive:Boolean = false

    /**
     * Backing value for isRequestShow; the accessors below only read and write it.
     */
    private var requestShowFlag = false
    override var isRequestShow: Boolean
        get() = requestShowFlag
        set(value) {requestShowFlag = value}

    companion object {
        fun newInstance(isMobileLive:Boolean):ExplainProductBubbleComponent {
            return ExplainProductBubbleComponent().apply {
                // This key is read back in onCreate; it must match there.
                arguments = bundleOf("is_mobile_live" to isMobileLive)
            }
        }
    }

    override val priority: Int get() {
        return PriorityComponent.ExplainProductComponent.priority
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is missing, the field keeps its default of false.
        isMobileLive = arguments?.getBoolean("is_mobile_live",isMobileLive)?:isMobileLive
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_explain_product_bubble, container, false)
    }

    override fun createPresenter() = ExplainProductBubblePresenter()

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        scrollY.setSharePreferenceTag(tag)
        // Checked only once here, so if the role changes after the view is created, the button
        // keeps its first text and click handler.
        val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller.is2Seller

        //普通观众看到的是购买，主播看到的是结束讲解
        if (is2Seller || isMobileLive) {
            btExplain.text = "结束讲解"
            btExplain.onClick {
                productInfo?.let {
                    // Sends explain = false for the current product in the current top and sub
                    // channel. The work runs on the io scheduler and the result is observed on the
                    // main thread, where success and failure are only logged.
                    ExplainProductApi.getApi().explainProduct(
                        productSeq = it.productSeq,
                        explain = false,
                        sid = ChannelCore.getInstance().channelInfo.topSid,
                        ssid = ChannelCore.getInstance().channelInfo.subSid,
                        sourcePlatform = if (it.cpsSellerInfo?.sourcePlatform ?: 0 > 0) it.cpsSellerInfo!!.sourcePlatform else 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            LogHelper.logVerbose(tag, "end explain $it")
                        }, Consumer<Throwable> { t ->
                            LogHelper.logError(tag, "end explain error : ", t)
                        })
                }
            }
        } else {
            btExplain.text = "购买"
            btExplain.onClick {

                productInfo?.let {
                    // The viewer purchase path records the purchase action and the statistic event
                    // before it opens any page.
                    OrderManager.getInstance().uploadPurchaseAction(3)
                    EventStatisticReporter.reportEventWithExtra(
                        "5",
                        it.productSeq
                    )
                    // A CPS product with source platform 1 reports the marquee trigger and then
                    // follows the product's own action command instead of the in-app purchase
                    // sheets.
                    if (it.cpsSellerInfo != null && it.cpsSellerInfo!!.sourcePlatform == 1) {
                        triggerCpsMarquee()
                        NavHandler.getInstance().handleNavString(activity, it.actionCommand)
                    } else {
                        // A product with SKUs opens the property selector first. Otherwise the
                        // stock detail opens directly for the product's skuSeq.
                        if (it.skuNum > 0) {
                            PopupWebViewUtils.openSelectProductProperty(activity, it.productSeq, "", "")
                        } else {
                            PopupWebViewUtils.openStockDetail(activity, it.productSeq, it.skuSeq)
                        }
                    }

                    // Every purchase click ends here, whichever branch ran; the fan lock is
                    // requested only for a logged-in user.
                    requestLock()
                }
            }
        }

        scrollY.onClick {
            productInfo?.let {
                // Only viewers report the body click; a mobile-live host skips the reporting but
                // still navigates.
                if(!isMobileLive) {
                    OrderManager.getInstance().uploadPurchaseAction(3)
                    EventStatisticReporter.reportEventWithExtra(
                        "4",
                        it.productSeq
                    )
                }
                if (it.cpsSellerInfo != null && it.cpsSellerInfo!!.sourcePlatform == 1) {
                    triggerCpsMarquee()
                    NavHandler.getInstance().handleNavString(activity, it.actionCommand)
                } else {
                    // A non-CPS product opens the basic product detail page for the same product
                    // and SKU.
                    NavigationUtils.openProductDetailBasic(activity, it.productSeq,
                        it.skuSeq, "", 16)
                }
            }
        }
    }

    private fun requestLock() {
        if (AuthCore.getInstance().isLogined) {
            DistributorCore.instance.distributorAutoLockFans(0,
                DistributorLockPos.LIVE_ROOM_EXPLAIN_BUBBLE.value, tag)
        }
    }

    /**
     * Broadcast handler. If explain is false, or the info is missing, productInfo is cleared and
     * the bubble is hidden.
     */
    @BusEvent
    fun onExplainProductEvent(info: ProductProtocols.ExplainProductBc) {
        productInfo = if (info.explainProductInfo?.explain == true) {
            info.explainProductInfo
        } else {
            null
        }
        showBubble(productInfo)
    }

    private fun showBubble(productInfo: ExplainProductInfo?) {
        when (productInfo) {
            null -> {
                requestHide()
            }
            else -> {
                // The cover is loaded only from the first picture, resized for 90 dp. With no
                // pictures, Glide is not called and the previous cover stays in the view.
                if (!productInfo.pics.isNullOrEmpty()) {
                    GlideUtils.withView(ivProductCover)
                        .load(ImageProcessUtils.resizeUrl(productInfo.pics[0], 90.toDp()))
                        .into(ivProductCover)
                }
                tvPrice.text = Price.Companion.toMoneyText(productInfo.productPrice)
                // For viewers, the exposure is reported on every call, so a repeated broadcast for
                // the same product is counted again.
                requestShow()

                //观众上报展示
                if(!isMobileLive) {
                    EventStatisticReporter.reportEventWithExtra("3", productInfo.productSeq)
                }
            }
        }
    }

    /**
     * Presenter response path; it applies the same explain-flag rule as the bus handler.
     */
    override fun showExplainProduct(info: ProductProtocols.GetExplainProductRsp) {
        productInfo = if (info.explainProductInfo?.explain == true) {
            info.explainProductInfo
        } else {
            null
        }
        showBubble(productInfo)
    }

    override fun isExplainShowing(): Boolean {
        // The null check returns false when the synthetic view cannot be found, for example before
        // the view is created.
        return scrollY != null &&
                scrollY.visibility == View.VISIBLE
    }

    /**
     * CPS 上报接口点击事件
     */
    private fun triggerCpsMarquee() {
        // Uses the productInfo held at call time, not the value from when the click handler was
        // set up. The request bean carries the product, the fixed value 1, the user id, the
        // channel owner's uid and the auth token.
        productInfo?.let {
            val uid = AuthCore.getInstance().uid
            val owUid = ChannelCore.getInstance().currentChannelOWUid
            val token = AuthCore.getToken()
            val bean = TriggerCpsMarqueeBean(it.productSeq, 1, uid, owUid, token)
            // bindToLifecycle ties the subscription to this component's lifecycle. The response
            // body is parsed as JSON only so that it can be logged.
            ProductCore.getInstance().triggerCpsMarquee(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(
                    { body ->
                        val json = JSONObject(body.string())
                        LogHelper.logDebug(tag, "triggerCpsMarquee accept : ", json.toString())
                    }, { t ->
                        LogHelper.logError(tag, "triggerCpsMarquee accept error : ", t)
                    }
                )
        }
    }

}
