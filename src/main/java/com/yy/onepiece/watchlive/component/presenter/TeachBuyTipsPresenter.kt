/*
 * Shows or hides the shopping-guide tip for the logged-in user. queryNewUserStatus runs on attach,
 * on channel enter and on qualifying login events. It always hides the tip first and shows it
 * again only if the new-user query reports globalBuyRestriction and the relay unpaid count is
 * zero. Leaving a channel or any positive order count hides the tip. lastUserId records which user
 * was last queried so login callbacks can skip repeats, and disposable holds the query in flight.
 */
package com.yy.onepiece.watchlive.component.presenter

import android.app.Activity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.ProductCore
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.presenterapi.ITeachBuyTipsView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import tv.athena.auth.api.AuthState

/**
 * 购物指南
 */
class TeachBuyTipsPresenter : TemplatePresenter<ITeachBuyTipsView>() {

    private var disposable: Disposable? = null
    /**
     * Zero means no user is recorded, so the next login event for any non-zero user triggers a
     * query.
     */
    private var lastUserId: Long = 0L

    private val teachBuyTipsUrl = "https://teach-guide.example/s/article"
    private val TAG = "TeachBuyTipsPresenter"
    override fun attachView(view: ITeachBuyTipsView?) {
        super.attachView(view)
        lastUserId = 0
        queryNewUserStatus()
        NotificationCenter.addObserver(this)
    }

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
        // Clears the view so results from a query still in flight cannot reach a detached view.
        view = null
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelLeave(channelInfo: ChannelDetail) {
        resetTip()
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelEnter(channelInfo: ChannelDetail) {
        queryNewUserStatus()
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginAccountChanged(pre: Long, cur: Long) {
        LogHelper.verbose(TAG, "onLoginAccountChanged ${lastUserId} ${AuthCore.getInstance().userId} ${AuthCore.getInstance().isLogined}")
        // Fires only when the account switches to 0 from a different recorded user, e.g.
        // lastUserId 123 and cur 0 hides the tip; when lastUserId is already 0 nothing happens.
        if (lastUserId != cur && cur == 0L) {
            queryNewUserStatus()
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginStateChange(state: AuthState) {
        LogHelper.verbose(TAG, "onLoginStateChange ${lastUserId} ${AuthCore.getInstance().userId} ${AuthCore.getInstance().isLogined}")
        // Requeries on a successful login only for a user other than the one last queried, so
        // repeated SUCCESS states for the same user are ignored.
        if (lastUserId != AuthCore.getInstance().userId && state == AuthState.SUCCESS) {
            queryNewUserStatus()
        }
    }

    /**
     * 点击购物指南
     */
    @Synchronized
    fun onTeachBuyClick(activity: Activity?) {
        // If the view reports the tip as picked up, it is shown again instead of opening the guide
        // page from MobBaseConfig.
        if (view?.isTipPickUped() == true) {
            view?.showTip()
        } else {
            activity?.let {
                NavigationUtils.openWebPageSimple(activity, MobBaseConfig.getInstance().teachBuyUrl)
            }
        }

    }

    private fun queryNewUserStatus() {
        LogHelper.verbose(TAG, "queryIsNewUser ${AuthCore.getInstance().userId} isLogin:${AuthCore.getInstance().isLogined}")
        // Recorded before the query so the login callbacks compare against this user even while
        // the result is pending.
        lastUserId = AuthCore.getInstance().userId
        // Hidden first so a tip from the previous user or channel does not stay visible while the
        // new result is pending, or when no query runs.
        view?.hideTip()
        if (AuthCore.getInstance().isLogined) {
            // Disposing the previous subscription stops an older result from showing the tip after
            // a newer query has started.
            disposable?.dispose()
            disposable = ProductCore.getInstance().queryIsNewUser(lastUserId).subscribe(Consumer {
                LogHelper.verbose(TAG, "queryIsChannelNewUser $it")
                it.data?.let {
                    if (it.globalBuyRestriction && OrderManager.getInstance().relayUnpaidControl.getmRelayCount() == 0) {
                        view?.showTip()
                    }
                }
            })
        }
    }

    private fun resetTip() {
        // Lets the next channel enter or login event query again, even for the same user.
        lastUserId = 0L
        view?.hideTip()
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderCountChanged(count: Int, version: Int) {
        // A positive count hides the tip; a count of zero leaves it unchanged and never shows it.
        if (count > 0) {
            view?.hideTip()
        }
    }

}
