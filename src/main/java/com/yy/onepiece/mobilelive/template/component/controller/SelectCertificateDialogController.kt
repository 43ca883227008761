/*
 * Manages the certificate choice shown beside a price field. On creation it queries the user's
 * JianDinBao settings, and onPriceChanged then either forces the identify option for an eligible
 * price or redraws the current choice. setCertificateViews supplies the text views that every
 * refresh writes to. showSelectDialog needs a price from onPriceChanged and feeds the picked item
 * back through refreshCertificateView. showCreateTipIfNeeded shows an explanatory dialog when
 * identify is selected; otherwise it calls the callback at once.
 */
package com.yy.onepiece.mobilelive.template.component.controller

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.valuation.ValuationCore
import com.cynelix.core.valuation.bean.JianDinBaoBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.price.Price
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.certificate.SelectCertificateAndIdentifyDialog
import com.yy.onepiece.certificate.bean.BaseSelectItem
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.certificate.bean.ValuationBean
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.disposables.Disposable

class SelectCertificateDialogController{

    companion object {
        @JvmStatic
        var tipSequence = 1L
            private set

        @JvmStatic
        fun getDefaultCertificateId() = tipSequence
    }

    /**
     * Passed to the dialog as its last argument.
     */
    private var forceSelect = false
    // 从接口获取的鉴定宝的信息
    var jianDinBaoInfo = JianDinBaoBean()

    /**
     * A value of -1 means no price yet; showSelectDialog refuses to open while it holds this
     * value.
     */
    private var price = -1L
    // 当前选择的证明
    var selectedItem: BaseSelectItem? = null

    private var certificateTip: TextView? = null
    private var certificateText: TextView? = null

    /**
     * When true, both boolean flags passed to the dialog are true, whatever the eligibility.
     */
    private var certificateEnabled = false

    /**
     * Called with true after the query result is stored, or with false on error. It takes effect
     * only if it is assigned before the query started in init completes.
     */
    var selectCallback: ((Boolean) -> Unit)?=null

    private var queryDisposable: Disposable? = null

    init{
        queryDisposable?.dispose()
        // The result replaces jianDinBaoInfo, so later price checks use the fetched support flag
        // and minimum price.
        queryDisposable = ValuationCore.getInstance().queryJianDinBao(AuthCoreImpl.getInstance().userId).subscribe(
            {
                jianDinBaoInfo = it
                selectCallback?.invoke(true)
            },
            {
                selectCallback?.invoke(false)
                LogHelper.logVerbose("SelectCertificateDialogController", "queryJianDinBaoInfo error is ${it.message}")
            }
        )
    }

    fun setCertificateViews(certificateEnabled: Boolean, certificateTxt: TextView, certificateTip: TextView, forceSelect: Boolean = false){
        this.certificateEnabled = certificateEnabled
        this.certificateTip = certificateTip
        this.certificateText = certificateTxt
        this.forceSelect = forceSelect
    }

    fun assignSelectedItem(item: BaseSelectItem?) {
        this.selectedItem = item
    }

    fun onPriceChanged(newPrice: Long, refresh: Boolean){
        price = newPrice
        // With refresh false, only the price is stored; the views and the selection stay
        // unchanged.
        if(!refresh){
            return
        }

        // Example: with supportJdb true and forceMinPrice 50000, a price of 60000 forces an
        // IdentifyBean selection. A price of 40000 drops an identify selection and redraws
        // whatever choice remains.
        if(isJdbEligible(price)){
            certificateText?.text = "鉴定宝"
            certificateTip?.text = "一件官方推广，统一商品包装与鉴定"
            certificateTip?.setVisibility(View.VISIBLE)
            selectedItem = IdentifyBean()
        }else{
            if(selectedItem is IdentifyBean){
                selectedItem = null
            }
            refreshCertificateView()
        }
    }

    fun disposeQuery() {
        queryDisposable?.dispose()
    }

    fun showSelectDialog(manager: FragmentManager){
        if(price == -1L){
            ToastUtil.showToast("请选择价格")
            return
        }

        // The fee passed is salesPrice when positive, otherwise originPrice. The two flags follow
        // eligibility: an eligible price gives true then false, otherwise false then true, and
        // certificateEnabled makes both true.
        val dialog = SelectCertificateAndIdentifyDialog.newInstance(
            price,
            jianDinBaoInfo.forceMinPrice,
            if (jianDinBaoInfo.salesPrice > 0) jianDinBaoInfo.salesPrice else jianDinBaoInfo.originPrice,
            isJdbEligible(price) || certificateEnabled,
            !isJdbEligible(price) || certificateEnabled,
            selectedItem,
            forceSelect)

        // The picked item replaces the selection, and the views are redrawn.
        dialog.onSelectListener = {
            selectedItem = it
            refreshCertificateView()
        }

        dialog.show(manager,"")
    }

    fun refreshCertificateView(){
        // Checks run in order: identify, then valuation, then certificate. With no match, the text
        // shows a prompt and the tip is hidden.
        if(isIdentifySelected()){
            certificateText?.text = "鉴定宝"
            certificateTip?.text = "一件官方推广，统一商品包装与鉴定"
            certificateTip?.isVisible = true
        } else if(isValuationSelected()){
            certificateText?.text = "一件权威估价"
            certificateTip?.text = "官方帮您估价，彰显商品性价比。"
            certificateTip?.isVisible = true
        } else {
            getSelectedCertificate()?.apply {
                certificateText?.text = certificateName
                certificateTip?.isVisible = false
            } ?:run {
                certificateText?.text = "请选择"
                certificateTip?.isVisible = false
            }
        }
    }

    /**
     * The bound is inclusive, so a price equal to forceMinPrice qualifies; without supportJdb no
     * price qualifies.
     */
    private fun isJdbEligible(l: Long): Boolean = jianDinBaoInfo.supportJdb && l >= jianDinBaoInfo.forceMinPrice

    /**
     * Returns null unless the selection is a CertificateBean.
     */
    fun getSelectedCertificate() = selectedItem?.run { this as? CertificateBean }

    fun isValuationSelected() = selectedItem?.run { this is ValuationBean } ?: false

    fun isIdentifySelected() = selectedItem?.run { this is IdentifyBean } ?: false

    fun showCreateTipIfNeeded(context: Context, callBack: ICreateTipCallBack) {
        // The flag is read and then set to false right away. After the first call it stays false,
        // even if identify was not selected on that first call.
        val shouldTipShow = CommonPreferences.getInstance().getBoolean("SHOW_CREATE_TIP", true)
        CommonPreferences.getInstance().putBoolean("SHOW_CREATE_TIP", false)

        if (isIdentifySelected() && shouldTipShow) {
            DialogManager(context).showOkCloseTitleDialog(
                "鉴定宝服务简介",
                SpanUtils()
                    .append("1. 当前商品/订单已选择支持鉴定宝服务\n2. 鉴定宝服务费")
                    .append(Price.toMoneyText(if (jianDinBaoInfo.salesPrice > 0L) jianDinBaoInfo.salesPrice else jianDinBaoInfo.originPrice).toString())
                    .setForegroundColor(parseColorOrDefault("#E1A542"))
                    .append("元由买家支付，限时平台不扣取线上服务费用，交易成功后全结算给商家\n3.含有鉴定宝服务的订单，商户需按照平台规则完成鉴定、包装、发货")
                    .create(),                "我知道了",
                true,
                CreateTipListener(callBack)
                )
        }else{
            // Without the dialog, the callback runs synchronously.
            callBack.callBack()
        }
    }

    interface ICreateTipCallBack {
        fun callBack()
    }

    /**
     * Overrides only onOk, so the callback runs when OK is pressed.
     */
    class CreateTipListener(private val callBack: ICreateTipCallBack) : DialogManager.OkDialogListener {
        override fun onOk() {
            callBack.callBack()
        }
    }
}
