/*
 * Loads one store-member invite into the view and lets the user accept or reject it. Each request
 * runs on the IO scheduler and delivers on the main thread, where the view is updated. Accept and
 * reject show a dialog before the request and dismiss it on every outcome. The caller's callback
 * runs only when the server reports success.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.CommonRet
import com.cynelix.core.assistant.bean.storemem.InviteRecord
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IStoreMemInviteView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StoreMemInvitePresenter : BasePresenter<IStoreMemInviteView>() {

    fun loadInvite(id: Long) {
        AssistantCore.getInstance().queryInvite(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<InviteRecord>())
            .subscribe(Consumer { t: InviteRecord ->
                if (t.code != 0) {
                    // A nonzero code is dropped silently, so the view keeps its current state and
                    // nothing is logged.
                    return@Consumer
                }
                // A successful reply without data is also ignored.
                t.data?.let {
                    view.updateInvite(it)
                }
            }, QueryInviteErrorHandler)
    }

    fun acceptInvite(id: Long, cb: () -> Unit) {
        view.dialogManager.showPayingDialog("")

        AssistantCore.getInstance().acceptStoreMemberInvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<CommonRet>())
                .subscribe(Consumer {
                    view.dialogManager.dismissDialog()
                    // On failure the server message is toasted, or a fixed fallback text when the
                    // message is null or empty, and cb is not called.
                    if (!it.success) {
                        ToastUtil.show(it.message.let { if (it.isNullOrEmpty()) "接受邀请失败" else it })
                        return@Consumer
                    }
                    cb()
                }, Consumer {
                    // A thrown error only dismisses the dialog and logs it, with no toast and no
                    // call to cb.
                    view.dialogManager.dismissDialog()
                    LogHelper.logInfo("rendy", "StoreMemInvitePresenter.acceptStoreMemberInvite ${it}")
                })
    }

    /**
     * Mirrors acceptInvite step for step and differs only in the request, the fallback text and
     * the log tag.
     */
    fun rejectInvite(id: Long, cb: () -> Unit) {
        view.dialogManager.showPayingDialog("")

        AssistantCore.getInstance().rejectStoreMemberInvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<CommonRet>())
                .subscribe(Consumer {
                    view.dialogManager.dismissDialog()
                    if (!it.success) {
                        ToastUtil.show(it.message.let { if (it.isNullOrEmpty()) "拒绝邀请失败" else it })
                        return@Consumer
                    }
                    cb()
                }, Consumer {
                    view.dialogManager.dismissDialog()
                    LogHelper.logInfo("rendy", "StoreMemInvitePresenter.rejectStoreMemberInvite ${it}")
                })

    }
}
