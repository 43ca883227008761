/*
 * Shows a golden account balance for either a buyer or a seller, chosen by useBuyerAccount, and
 * routes the submit action. loadData asks for the phone and real-name status (sellers only) and
 * for the account. The status answer comes back through onShopStatusChanged, which sets isRealName
 * and isBindPhone. submit sends buyers to a web page, while sellers pass config control,
 * other-role, phone and real-name gates before the withdraw page opens. Because both flags start
 * false, a seller who submits before the status arrives is sent to the phone-binding page.
 */
package com.yy.onepiece.personalcenter.presenter

import android.app.Activity
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.config.bean.GoldenWithDrawControlBean
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.uber.autodispose.SingleSubscribeProxy
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IOnePieceGoldenShowView
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class OnePieceGoldenShowPresenter : BasePresenter<IOnePieceGoldenShowView>() {


    /**
     * Must be set before loadData, since it picks both the account query and the submit path.
     */
    var useBuyerAccount: Boolean = true/*区分是买家还是小二*/
    override fun attachView(view: IOnePieceGoldenShowView?) {
        super.attachView(view)
    }

    private var isRealName = false
    private var isBindPhone = false
    /**
     * Replaced on each successful query; on error the old value stays and the failure is only
     * logged.
     */
    private var account = GoldenAccountBean()

    fun loadData(){
        checkBindStatus()
        queryAccount()
    }



    private fun queryAccount() {
        val single = if (useBuyerAccount) {
            BigFansCoreImpl.instance.queryBuyerGoldenAccount()
        } else {
            BigFansCoreImpl.instance.querySellerGoldenAccount()
        }
        single.observeOn(AndroidSchedulers.mainThread())
            .`as`<SingleSubscribeProxy<GoldenAccountBean>>(bindToLifecycle())
            .subscribe(Consumer { bean ->
                account = bean
                view?.showAccountNum(bean.balance)
            }, Consumer<Throwable> { throwable ->
                LogHelper.logVerbose("OnePieceGoldenShowPresenter", "queryAccount error is " + throwable.message)
            })
    }

    fun submit() {
        if (useBuyerAccount) {
            openBuyerWithdrawPage()
        } else {
            submitSellerWithdraw()
        }
    }

    private fun openBuyerWithdrawPage() {
        view?.context?.let {
            NavigationUtils.openGoldenWeb(it, true, "")
        }
    }

    private fun submitSellerWithdraw() {
        // The remote config can block seller withdrawal outright; the configured message is shown
        // only when it is non-empty, and the method stops either way.
        if (MobBaseConfig.getInstance().goldenWithdrawControl.controlModel == GoldenWithDrawControlBean.Model.CAN_NOT_WITH_DRAW.type) {
            val toast = MobBaseConfig.getInstance().goldenWithdrawControl.toastMessage
            if (toast.isNotEmpty()) {
                ToastUtils.showToast(toast)
            }
            return
        }

        //先判断是否有其他权限，有的话弹toast
        val relateInfo = AssistantCore.getInstance().is2Seller.is2Seller
        // A seller who also holds another role is stopped with a toast saying assistant withdrawal
        // is not open yet.
        if(relateInfo.hasOtherRole()){
            ToastUtils.showToast("暂未开放小二提现权限")
            return
        }

        LogHelper.logVerbose("OnePieceGoldenShowPresenter", "sellerForSubmit  isRealName is"+isRealName+" isBindPhone is "+isBindPhone)
        // Phone binding is checked before real name, so a seller missing both is sent to phone
        // binding first.
        if(!isBindPhone){
            NavigationUtils.openInternationalAuthWeb(view.context)
            return
        }

        if(!isRealName){
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw.
            val activity = view.context as Activity
            NavigationUtils.openCertifyFromActivity(activity, AuthCore.getInstance().userId)
            return
        }

        if(isRealName && isBindPhone){
            NavigationUtils.openGoldenWithDraw(view.context)
        }
    }

    private fun checkBindStatus(){
        // Buyers skip the status query, and the flags it would set are only read on the seller
        // path.
        if(!useBuyerAccount) {
            LogHelper.logVerbose("OnePieceGoldenShowPresenter", "getBindPhoneAndRealNameStatus")
            ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCore.getInstance().userId)
        }
    }

    //查询当前是否实名、绑定手机
    @Observe(cls = IShopNotify::class)
    public fun onShopStatusChanged(map: Map<Uint64, BindPhoneAndRealNameStatus>?) {
        if (map != null) {
            // Only the entry whose key matches the current user id is applied; a null map or null
            // status leaves both flags unchanged.
            for (uint in map.keys) {
                if (uint.longValue() == AuthCore.getInstance().userId) {
                    val status = map[uint]
                    if (status != null) {
                        // This logs the flag values from before the update below.
                        LogHelper.logVerbose(javaClass.simpleName, "isRealName is" + isRealName + " isBindPhone is " + isBindPhone)
                        isRealName = status.realNameStatus
                        isBindPhone = status.phoneBindStatus
                    }
                }
            }
        }
    }

    companion object

}
