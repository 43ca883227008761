/*
 * Presenter for editing an admin store member. loadStoreMember keeps the whole response, and
 * updateMember then reuses that stored role code with enabled fixed to true, so only the
 * description changes. updateMember therefore depends on a load that has already returned member
 * data. loadFundProtectStatus separately reports the account's fund-protection state to the view.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.storemem.StoreMemInfoRet
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IStoreMemEditAdminView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StoreMemEditAdminPresenter : BasePresenter<IStoreMemEditAdminView>() {

    /**
     * The last member response, kept even when success is false; updateMember reads its data.
     */
    var storeMemInfoRet: StoreMemInfoRet? = null

    fun loadStoreMember(uid: Long) {
        AssistantCore.getInstance().queryStoreMemberByUid(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // Stored before the success check, so a later failed response replaces an
                    // earlier good one. If that failed response has no data, updateMember does
                    // nothing.
                    storeMemInfoRet = it
                    if(it.success) {
                        view.updateStoreMemInfo(it.data)
                    }
                }, EditAdminUidErrorHandler)
    }

    fun updateMember(uid: Long, description: String, callback : () -> Unit) {
        // Returns silently, without showing the dialog, when no member data has been loaded yet,
        // for example before the first load completes.
        val storeMem = storeMemInfoRet?.data ?: return
        view.dialogManager.showPayingDialog("")
        // The role code comes from the loaded record, and enabled is always true.
        AssistantCore.getInstance().updateStoreMember(uid, description, storeMem.roleCode, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "保存失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    view.dialogManager.dismissDialog()
                    LogHelper.e("orvel", "SubAcctEditAdminPresenter.updateStoreMember $it")
                })
    }


    fun loadFundProtectStatus() {
        AssistantCore.getInstance().isProtect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // A success with null data updates nothing.
                    if (it.success) {
                        val data =  it.data
                        data?.apply {
                            view.updateAcctSafeState(this.isProtect)
                        }
                    }
                }, FundProtectErrorHandler)
    }

    /**
     * Errors are swallowed, so the view keeps whatever safety state it already shows.
     */
    object FundProtectErrorHandler: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ignoreError(it)
        }

        // errors of the fund protect query are ignored
        private fun ignoreError(it: Throwable) {

        }
    }


    /**
     * Only logs; storeMemInfoRet keeps its previous value.
     */
    object EditAdminUidErrorHandler: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logError(it)
        }

        private fun logError(it: Throwable) {
            LogHelper.e("orvel", "SubAcctEditAdminPresenter.queryStoreMemberByUid $it")
        }
    }
}
