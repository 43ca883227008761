/*
 * Shows and edits a product's commission rate, leaving the rules to ProductCommissionPresenter.
 * newInstance packs the price, express, sku and edit flags into arguments, which initViews hands
 * to the presenter before wiring the buttons. The presenter then drives the display through the
 * view callbacks, including whether editing is allowed. The host reads getCommission and runs
 * validateCommission before moving on, and the rate is saved when the view is destroyed.
 */
package com.yy.onepiece.product.createproduct.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.product.createproduct.widget.iview.IProductCommission
import com.yy.onepiece.product.createproduct.widget.presenter.ProductCommissionPresenter
import kotlinx.android.synthetic.main.fragment_prodcut_commssion.*

class ProductCommissionFragment : BaseMvpFragment<ProductCommissionPresenter, IProductCommission>(), IProductCommission {

    override fun createPresenter(): ProductCommissionPresenter {
        return newPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_prodcut_commssion, container, false)
    }

    protected fun newPresenter(): ProductCommissionPresenter {
        return ProductCommissionPresenter()
    }

    // Mirrors the last canEditCommission value, and getCommission and validateCommission branch on
    // it.
    private var canEdit = false


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        presenter?.applyArguments(arguments)
        initListeners()
    }

    override fun setSkuPriceAndPost(sku: String, price: Long, post: Long) {
        presenter?.setSkuInfo(sku, price, post)
    }

    private fun initListeners() {
        commissionAdd.setOnClickListener {
            presenter?.updateRate(true)
        }
        // Both rate buttons start disabled and become usable only once canEditCommission(true) is
        // called.
        commissionAdd.isEnabled = false
        commissionLess.setOnClickListener {
            presenter?.updateRate(false)
        }
        commissionLess.isEnabled = false
        commissionDetail.setOnClickListener {
            presenter?.dismissTip()
        }

    }

    override fun changeCommissionRate(rate: String) {
        commissionShow.text = rate
    }

    override fun showToast(tip: String) {
        toast(tip)
    }

    override fun setCommissionTip(tip: String) {
        commissionTip.text = tip
    }

    override fun canEditCommission(can: Boolean) {
        canEdit = can
        commissionAdd.isEnabled = can
        commissionLess.isEnabled = can
        cbSetPromote.isEnabled = can

    }

    fun getCommission(): Long {
        // Returns -1 when editing is not allowed; otherwise it returns the presenter's rate, or 0
        // if the presenter or the rate is null.
        return if (canEdit) presenter?.rate ?: 0 else -1
    }

    override fun setPriceAndPost(price: Long, post: Long) {
        presenter.price = price
        presenter.post = post
        // Estimate = (price + post) / 100 × rate / 10000; for price 9900, post 100 and rate 500
        // this gives 100 × 500 / 10000 = 5.0, shown as 5.00.
        val rarn = (price + post).toFloat() / 100 * (presenter?.rate?.toFloat() ?: 0F) / 10000
        commissionTip.text = "仅分销商带来的订单会扣除佣金，预估折合佣金：¥" + "%.2f".format(rarn)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the rate the presenter holds is saved each time the view is torn
        // down.
        presenter?.saveRate()
    }

    fun validateCommission(callBack: ProductCommissionPresenter.ICommissionCallBack) {
        // When editing is disabled the presenter check is skipped and the callback goes straight
        // to goNext.
        if (canEdit) {
            presenter.checkSetting(callBack)
        } else {
            callBack.goNext()
        }
    }
    override fun getIsSetAsCpsPromote(): Boolean {
        return cbSetPromote.isChecked
    }

    override fun setIsCpsPrmote(select:Boolean){
        cbSetPromote.isChecked = select
    }

    // Left empty, so calling it changes nothing on screen.
    override fun showPromoteContainer(){

    }
    companion object {
        @JvmStatic
        fun newInstance(isFixPrice: Boolean, sku: String, price: Long, express: Long,isEdit: Boolean): ProductCommissionFragment {
            val frg = ProductCommissionFragment()
            val bundle = Bundle()
            bundle.apply {
                putBoolean("isFixPrice", isFixPrice)
                putString("sku", sku)
                putLong("price", price)
                putLong("express", express)
                putBoolean("is_edit", isEdit)
            }
            frg.arguments = bundle
            return frg
        }
    }
}
