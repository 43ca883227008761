/*
 * Shows a full-screen golden deduct pay instruction dialog whose behaviour is driven by one
 * isSeller flag, which newInstance stores in the arguments. initViews reads the flag first, and it
 * then selects both the account query (seller or buyer) and which instruction URL is embedded as a
 * child WebViewFragment. The balance loads through an RxJava Single that queries on the io
 * scheduler and updates the TextView on the main thread. A failed query shows "0" and logs the
 * message. The bottom money area is made visible only in buyer mode.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class GoldenDeductPayInstructionDialog : BaseFullDialogFragment() {

    /**
     * This must be assigned before loadGoldenBalance and showWebContent run, because both read it,
     * so initViews sets it first.
     */
    private var isSeller: Boolean = false

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_golden_deduct_pay_instruction, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // If the arguments or the key are missing, the flag falls back to false, which means buyer
        // mode.
        isSeller = arguments?.getBoolean(IS_SELLER, false) ?: false
        // 查询折扣币余额
        loadGoldenBalance()
        // 加载说明页面
        showWebContent()

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener { onClick(it) }
        // Only the buyer case changes visibility, so in seller mode the bottom area keeps whatever
        // visibility the layout gives it.
        if (!isSeller)
            requireView().findViewById<RelativeLayout>(R.id.bottomMoney).visibility = View.VISIBLE
    }

    private fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showWebContent() {
        val url = if (isSeller) {
            ApiUrls.specialBlockPageTwoUrl
        } else {
            ApiUrls.specialBlockPageOneUrl
        }

        val fragment = WebViewFragment.newInstance(url
            , false, true, false, false)
        // The web page is added through the child fragment manager into webViewContainer, so it
        // lives inside this dialog. commitAllowingStateLoss lets the add go through even after
        // state has been saved.
        childFragmentManager.beginTransaction()
            .add(R.id.webViewContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun loadGoldenBalance() {
        // The flag is wrapped in Single.just so that the choice of query runs inside flatMap.
        // Because of subscribeOn, that choice and the query both run on the io scheduler.
        // observeOn moves the result back to the main thread before any view is touched.
        Single.just(isSeller)
            .flatMap(BalanceQueryMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ goldenAccountBean ->
                showGoldenBalance(goldenAccountBean)
            }) { e ->
                showQueryError(e)
            }
    }

    /**
     * This is an object, so the mapper keeps no reference to the dialog and receives the seller
     * flag only as its argument.
     */
    private object BalanceQueryMapper : Function<Boolean, Single<GoldenAccountBean>> {
        override fun apply(isSeller: Boolean): Single<GoldenAccountBean> {
            return queryGoldenAccount(isSeller)
        }

        private fun queryGoldenAccount(isSeller: Boolean): Single<GoldenAccountBean> {
            return if (isSeller) {
                BigFansCoreImpl.instance.querySellerGoldenAccount()
            } else {
                BigFansCoreImpl.instance.queryBuyerGoldenAccount()
            }
        }
    }

    private fun showGoldenBalance(bean: GoldenAccountBean) {
        // The balance is shown as its raw string form.
        requireView().findViewById<TextView>(R.id.goldenNum).text = "${bean.balance}"
    }

    private fun showQueryError(e: Throwable) {
        // On failure the field is set to "0" instead of keeping the layout's text, and the error
        // message goes only to the verbose log.
        requireView().findViewById<TextView>(R.id.goldenNum).text = "0"
        LogHelper.logVerbose(
            TAG,
            "queryGoldenNum error is ${e.message}"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "GoldenDeductPayInstructionDialog"

        private const val IS_SELLER = "IS_SELLER"

        /**
         * This factory is the only place in this class that writes IS_SELLER into the arguments,
         * for example GoldenDeductPayInfoDialog calls it with true.
         */
        fun newInstance(isSeller: Boolean): GoldenDeductPayInstructionDialog {
            val dialog = GoldenDeductPayInstructionDialog()
            val bundle = Bundle()
            bundle.putBoolean(IS_SELLER, isSeller)
            dialog.arguments = bundle
            return dialog
        }
    }
}
