/*
 * Keeps the commission rate of a product being created or edited and syncs it with the view.
 * attachView must run first so that the tip helper exists. applyArguments then reads the Bundle
 * and either loads the server commission for a sku or checks the seller and restores a locally
 * saved rate. updateRate steps the rate, checkSetting validates it before moving on, and saveRate
 * persists it for products without a sku. rate, price, post, sku and isFixPrice are shared by all
 * these paths.
 */
package com.yy.onepiece.product.createproduct.widget.presenter

import android.os.Bundle
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.ProdcutCommissionInfo
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.product.IgnoreErrorConsumer
import com.yy.onepiece.product.createproduct.widget.iview.IProductCommission
import com.yy.onepiece.product.logic.CommissionTipLogic
import io.reactivex.functions.Consumer

class ProductCommissionPresenter : BasePresenter<IProductCommission>() {

    companion object

    var rate = 0L
    var price = 0L
    var post = 0L

    private var tipLogic: CommissionTipLogic? = null

    /**
     * Selects both the tip text and the preference key used for the saved rate. Defaults to true
     * when the argument is missing.
     */
    private var isFixPrice = true
    /**
     * An empty sku selects the local-preference path and is the only case in which saveRate
     * writes.
     */
    private var sku = ""

    override fun attachView(iView: IProductCommission?) {
        super.attachView(iView)
        iView?.run {
            // The view's context must be a BaseActivity, or this cast throws.
            val fragmentActivity = context as BaseActivity
            tipLogic = CommissionTipLogic(fragmentActivity, 2)
        }
    }

    /**
     * The step size comes from CommissionTipLogic. Price and postage are pushed again only when at
     * least one is positive.
     */
    fun updateRate(isAdd: Boolean) {
        rate = if (isAdd) {
            CommissionTipLogic.addRate(rate)
        } else {
            CommissionTipLogic.subtractRate(rate)
        }
        view?.changeCommissionRate(MoneyFormatter.formatPercent(rate))

        if (price > 0 || post > 0) {
            view?.setPriceAndPost(price, post)
        }
    }

    /**
     * The load started here reports its result asynchronously, and its callback reads price and
     * post at the moment it fires, not when it is subscribed.
     */
    fun applyArguments(arguments: Bundle?) {
        isFixPrice =
            arguments?.getBoolean("isFixPrice", true)
                ?: true
        sku = arguments?.getString("sku", "")
                ?: ""
        showCommissionTip(isFixPrice)
        if(sku.isEmpty()){
            subscribeSellerCheck()
        }else{
            loadCommissionInfo(sku)
        }

        price = arguments?.getLong("price", 0) ?: 0
        post = arguments?.getLong("express", 0) ?: 0

        // If arguments is null, the safe call yields null, and null == false is false, so the tip
        // is skipped. If is_edit is simply absent, it defaults to false and the tip check runs.
        if(arguments?.getBoolean("is_edit",false) == false){
            tipLogic?.checkAndShowTip()
        }
    }

    /**
     * Sellers that the check flags are not allowed to edit and keep the current rate. Other
     * sellers get their saved rate. Errors are ignored, which leaves both the rate and editability
     * unchanged.
     */
    private fun subscribeSellerCheck () {
        OrderManager.getInstance().checkIsQinXuanSeller().`as`(bindToLifecycle()).subscribe(object :
                Consumer<Boolean> {
            override fun accept(isQinXuanSeller: Boolean) {
                view?.canEditCommission(!isQinXuanSeller)
                if (!isQinXuanSeller) {
                    loadSavedRate ()
                }
            }
        }, IgnoreErrorConsumer)
    }

    /**
     * Returns 0 when nothing has been saved yet for this pricing mode.
     */
    private fun loadSavedRate () {
        rate = if (isFixPrice) {
            CommonPreferences.getInstance().getLong(
                    "SAVE_FIX_PRICE_COMMISSION_RATE",
                    0L
            )
        } else {
            CommonPreferences.getInstance().getLong("SAVE_AUCTION_COMMISSION_RATE", 0L)
        }

        view?.changeCommissionRate(MoneyFormatter.formatPercent(rate))
    }


    /**
     * If the map has no entry for this sku, canModify becomes false and rate becomes 0.
     */
    private fun loadCommissionInfo(sku: String) {
        OrderManager.getInstance().queryProductCommissionList(sku)
            .`as`(bindToLifecycle())
            .subscribe(Consumer<Map<String, ProdcutCommissionInfo>> { productCommissionList ->
                val canModify = productCommissionList[sku]?.canModify ?: false
                rate = productCommissionList[sku]?.distributionProportion ?: 0
                if (price > 0 || post > 0) {
                    view?.setPriceAndPost(price, post)
                }
                view?.canEditCommission(canModify)
                view?.changeCommissionRate(MoneyFormatter.formatPercent(rate))
            }, IgnoreErrorConsumer)
    }

    /**
     * The fixed-price text includes an estimated amount shown as ¥0. The auction text only states
     * the deduction rule.
     */
    private fun showCommissionTip(isFixPrice: Boolean) {
        if (isFixPrice) {
            view?.setCommissionTip("仅分销商带来的订单会扣除佣金，预估折合佣金：¥0")
        } else {
            view?.setCommissionTip("仅分销商带来的用户成交会按此比例扣除佣金")
        }
    }

    /**
     * Does nothing once the view is detached.
     */
    fun dismissTip() {
        if (view == null) {
            return
        }
        tipLogic?.showImageTip()
    }

    /**
     * Uses the same keys that loadSavedRate reads. Rates for sku-bound products come from the
     * server and are never cached here.
     */
    fun saveRate() {
        if (sku.isEmpty()) {
            if (isFixPrice) {
                CommonPreferences.getInstance().putLong("SAVE_FIX_PRICE_COMMISSION_RATE", rate)
            } else {
                CommonPreferences.getInstance().putLong("SAVE_AUCTION_COMMISSION_RATE", rate)
            }
        }
    }

    /**
     * Price and postage are assigned before the load starts, so its callback re-pushes the new
     * values.
     */
    fun setSkuInfo(sku: String, price: Long, express: Long) {
        this.price = price
        this.post = express
        this.sku = sku
        loadCommissionInfo(sku)
    }

    /**
     * If tipLogic is null, callBack is never invoked. During the check, the logic may replace the
     * rate through changeNewRate.
     */
    fun checkSetting (callBack: ICommissionCallBack) {
        tipLogic?.run {
            checkCommission(rate,object : CommissionTipLogic.ICheckSettingCallBack {
                override fun complete() {
                    callBack.goNext()
                }

                override fun changeNewRate(newRate: Long) {
                    rate = newRate
                    view?.changeCommissionRate(MoneyFormatter.formatPercent(rate))
                }

            },sku.isNotEmpty(),isFixPrice)
        }
    }

    interface ICommissionCallBack {
        fun goNext()
    }

}
