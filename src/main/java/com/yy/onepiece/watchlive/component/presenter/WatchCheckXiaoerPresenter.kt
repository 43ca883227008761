/*
 * Tells the view whether the current user may send orders. It checks on attach: not logged in
 * means false, and a logged-in user counts only once AssistantCore's info has initialized. It then
 * follows both assistant notifications. updateXiaoer passes a value to the view only when it
 * differs from the last one.
 */
package com.yy.onepiece.watchlive.component.presenter

import androidx.annotation.CallSuper
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCore
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveCheckXiaoerView

/**
 * 观看直播页面 检查小二权限
 */
open class WatchCheckXiaoerPresenter<V : IWatchLiveCheckXiaoerView> : TemplatePresenter<V>() {
    companion object{
        const val TAG = "WatchCheckXiaoerPresenter"
    }

    @Volatile
    private var isXiaoer : Boolean? = null

    @CallSuper
    override fun attachView(mvpView: V?) {
        super.attachView(mvpView)
        if (!AuthCore.getInstance().isLogined) {
            LogHelper.verbose(TAG, "onViewAttached not login")
            updateXiaoer(false)
        } else {
            val info = AssistantCore.getInstance().is2Seller.getIs2Seller()
            LogHelper.verbose(TAG, "onViewAttached AssistantRelateInfo=$info")
            // If the info has not initialized yet, nothing is sent and the view waits for the next
            // assistant notification.
            if (info.hasInit) {
                updateXiaoer(info.isCanSendOrder)
            }
        }
    }

    @Observe(cls = IAssistantNotify::class)
    @CallSuper
    fun onAssistantInfoUpdate(info: AssistantRelateInfo) {
        LogHelper.verbose(TAG, "onUpdateAssistantInfo $info")
        updateXiaoer(info.isCanSendOrder)
    }

    @Observe(cls = IAssistantNotify::class)
    @CallSuper
    fun onIs2SellerChanged(info: AssistantRelateInfo) {
        LogHelper.verbose(TAG, "onIs2Seller $info")
        updateXiaoer(info.isCanSendOrder)
    }

    private fun updateXiaoer(isxiaoer: Boolean) {
        // Repeats are dropped, e.g. null→false notifies, a second false returns early and a later
        // true notifies again.
        if (this.isXiaoer == isxiaoer) {
            return
        }
        this.isXiaoer = isxiaoer
        view.onIsXiaoer(isxiaoer)
    }
}
