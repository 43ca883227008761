/*
 * A 100 dp bottom dialog offering marketing entries: a fans task, a coupon entry and a reverse
 * auction. Each entry reports or records its click, opens its own popup and then dismisses this
 * one. The fans task opens FansTaskPopupComponent, the coupon asks the presenter, and the reverse
 * auction asks the current template for ReverseAuctionListComponent. The reverse auction entry is
 * shown only when a config flag is set. Its red dot shows until a preference records the first
 * click. Views come from the same id cache the other popups use.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.coupon.CouponReporter
import com.yy.onepiece.mobilelive.template.component.presenter.MarketingToolsPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMarketingToolsPopupView
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p>
 * 营销工具popup
 */
@Deprecated("")
class MarketingToolsPopupComponent : PopupComponent<MarketingToolsPopupPresenter>(), IMarketingToolsPopupView {

    companion object {}

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_marketing_tools_popup, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        initView()
    }

    /**
     * Full width at the bottom and 100 dp tall. Unlike the other popups, no dim flag or amount is
     * set here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(100f))
        return dialog
    }

    override fun createPresenter(): MarketingToolsPopupPresenter {
        return MarketingToolsPopupPresenter()
    }

    private fun initView() {

        // The new popup is shown through the activity's fragment manager before this one is
        // dismissed. activity!! throws if the component is detached.
        getCachedView(R.id.tvFansTask)!!.onClick {
            EventStatisticReporter.reportClickSimple("10_7")
            CouponReporter.onFansTaskClick()
            FansTaskPopupComponent().show(activity!!.supportFragmentManager, "")
            dismiss()
        }

        // The presenter is cast to its concrete type to reach showSendCouponPopup, and the dialog
        // is dismissed afterwards.
        getCachedView(R.id.tvCoupon)!!.onClick {
            EventStatisticReporter.reportClickSimple("10_9")
            (presenter as MarketingToolsPopupPresenter).showSendCouponPopup()
            dismiss()
        }

        // Visibility is only ever raised to VISIBLE here. When the flag is false,
        // fl_reverse_auction keeps the visibility set in the layout.
        if (MobBaseConfig.getInstance().isTemplateShown) {
            getCachedView(R.id.fl_reverse_auction)!!.visibility = View.VISIBLE
        }
        // throttleFirst drops clicks arriving within 500 ms of an accepted one, so a double tap
        // opens the list once. The subscription is tied to the component through bindToLifecycle.
        getCachedView(R.id.tvReverseAuction)!!.apply {
            this.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .`as`(bindToLifecycle())
                    .subscribe(object : Consumer<Any> {
                        override fun accept(u: Any) {
                            // clicks() emits Unit, so this cast holds for every event.
                            onReverseAuctionClick(u as Unit)
                        }

                        fun onReverseAuctionClick(u: Unit) {
                            // If template is null or has no ReverseAuctionListComponent, nothing
                            // opens, but the dialog is still dismissed and the flag still becomes
                            // false.
                            template?.getComponent(ReverseAuctionListComponent::class.java)?.show(null)
                            dismiss()
                            CommonPreferences.getInstance().putBoolean("PRES_FIRST_REVERSE_AUCTION", false)
                        }
                    })
        }

        // The preference defaults to true, so the red dot shows until a reverse auction click
        // writes false. The check runs only when the view is built, so an open dialog keeps its
        // dot.
        if (CommonPreferences.getInstance().getBoolean("PRES_FIRST_REVERSE_AUCTION", true)) {
            getCachedView(R.id.red_dot_reverse_auction)!!.visibility = View.VISIBLE
        }

    }

    private val viewCache by lazy {
        HashMap<Int, View?>()
    }

    /**
     * Caches findViewById results per id. Null results are stored but retried, and with no root
     * view null is returned uncached.
     */
    fun getCachedView(viewId: Int): View? {
        var view = viewCache.get(viewId)
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache[viewId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
