/*
 * Drives the CPS income screen. loadData fires three independent requests, and only the income
 * query is subscribed here; it delivers a CpsOrderInfo to the view on the main thread. The
 * shop-status and credit-card requests report back through the annotated observer methods, which
 * store flags on the presenter. openWithdraw reads cpsEnabled, so the route it picks depends on
 * whether an order notification with type 1 and success has arrived before the tap.
 */
package com.yy.onepiece.personalcenter.presenter

import android.content.Context
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.CpsOrderInfo
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.common.yyp.Uint64
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.ConsignmentIncomeView
import com.yy.onepiece.splash.PrivacyNoticeTexts
import com.yy.onepiece.utils.NavigationUtils
import com.yy.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.net.URLEncoder

/**
 *<p>CPS 联盟收入页 Presenter</p>
 */
class ConsignmentIncomePresenter : BasePresenter<ConsignmentIncomeView>() {

    /**
     * Starts as an empty CpsOrderInfo, so it is never null before the first query result replaces
     * it.
     */
    var consignmentInfo: CpsOrderInfo = CpsOrderInfo()
    private var hasShopAuth = false
    private var hasRealName = false
    /**
     * Set only by onOrderNotify and never turned back to false, so once enabled it stays enabled
     * for the life of this presenter.
     */
    private var cpsEnabled = false

    override fun attachView(view: ConsignmentIncomeView?) {
        super.attachView(view)
        PrivacyNoticeTexts.showCpsWithdrawNotice()
    }

    /**
     * The three calls do not wait on one another, and their results can arrive in any order.
     */
    fun loadData() {
        loadConsignmentIncome()
        loadCreditCardStatus()
        loadShopStatus()
    }

    private fun loadCreditCardStatus() {
        OrderManager.getInstance().isBindCreditCard()
    }

    private fun loadShopStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCoreImpl.getInstance().userId)
    }

    fun openWithdraw(context: Context) {
        // Until CPS is enabled, the user is sent to a web page instead. The target path is wrapped
        // in a JSON object, URL-encoded as UTF-8 and appended as a single path segment after
        // boundAlipayUrl.
        if (!cpsEnabled) {
            val json = JSONObject()
            json.put("fallback", "PersonalCenter/Exchange/cps")
            val encoded = URLEncoder.encode(json.toString(), "UTF-8")
            NavigationUtils.openWebPageSimple(context, ApiUrls.boundAlipayUrl + "/" + encoded)
        } else {
            NavigationUtils.openCpsWithdrawMoney(context)
        }
    }

    @com.yy.onepiece.annotation.Observe(cls = IShopNotify::class)
    fun onShopNotify(map: Map<Uint64, BindPhoneAndRealNameStatus>?) {
        // A null map is ignored, and only the entry whose key matches the logged-in user id
        // updates the flags; entries for other users are skipped.
        if (map != null) {
            for (key in map.keys) {
                if (key.longValue() == AuthCoreImpl.getInstance().userId) {
                    map[key]?.let {
                        hasShopAuth = it.realNameStatus
                        hasRealName = it.phoneBindStatus
                    }
                }
            }
        }
    }

    @com.yy.onepiece.annotation.Observe(cls = IOrderNotify::class)
    fun onOrderNotify(type: Int, success: Boolean?, msg: Boolean?) {
        // Only type 1 with success exactly true has an effect; a false or null success leaves the
        // flag unchanged.
        if (type == 1) {
            if (success == true) {
                cpsEnabled = true
            }
        }
    }

    private fun loadConsignmentIncome() {
        OrderManager.getInstance().queryConsignmentIncome()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // The result is stored before the view is filled, so later reads of
                    // consignmentInfo see the latest result.
                    consignmentInfo = it
                    view.fillConsignmentData(consignmentInfo)
                }, ConsignmentErrorConsumer)
    }

    private object ConsignmentErrorConsumer: Consumer<Throwable> {
        override fun accept(error: Throwable) {
            ToastUtil.showErrorToast("")
        }
    }
}
