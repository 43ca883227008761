/*
 * Drives a paged shop product list for a red-packet task, plus a 60-second shopping countdown that
 * runs only while the list is visible. attachView either reports that there is no balance, or
 * creates the countdown, captures the channel anchor uid and loads page 1. Each page load appends
 * to a shared list, re-renders it and re-checks visibility. onVisibilityChanged uses the cached
 * shop flag to start the countdown, show the tomorrow tip, or query eligibility first; that query
 * stores the flag and calls onVisibilityChanged again. detachView stops the countdown and drops
 * it.
 */
package com.yy.onepiece.games.redpacket.buyer.presenter

import android.os.Handler
import android.os.Message
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ShopAllProductInfo
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.games.redpacket.buyer.bean.CanGetRedPacketInfo
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.games.redpacket.buyer.viewapi.RedPacketShoppingApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RedPacketShoppingPresenter(private val hasBalance: Boolean) : BasePresenter<RedPacketShoppingApi>() {
    private var hasMore = false

    //商城倒计时
    private var shoppingCountdown: CountdownHandler? = null

    /**
     * Eligibility flag: null until the red-packet query finishes, true to run the countdown, false
     * (also set when the request fails) to show the tomorrow tip.
     */
    private var shop: Boolean? = null
    private var isVisible = false

    //频道主UID
    var anchorUid: Long? = null
        private set

    //每页数量
    private val PAGE_SIZE = 30

    private val mShopProductInfoList = ArrayList<ShopAllProductInfo>()
    /**
     * Next page number to request; refresh and loadNextPage post-increment it, so after page 1 is
     * requested it holds 2.
     */
    private var current = 1

    override fun attachView(api: RedPacketShoppingApi?) {
        super.attachView(api)
        // Without balance no countdown is created, so later onVisibilityChanged calls do nothing.
        if (hasBalance) {
            shoppingCountdown = CountdownHandler(onTick = {
                api?.showShoppingCountdown(it)
            }, onFinish = { api?.onShoppingTaskFinished() })
            anchorUid = ChannelCore.getInstance().currentChannelAnchorUid
            refresh()
        } else {
            api?.showHasNoBalance()
        }
    }

    override fun detachView() {
        super.detachView()
        shoppingCountdown?.stop()
        shoppingCountdown = null
    }

    fun refresh() {
        current = 1
        mShopProductInfoList.clear()
        view.showLoading()
        loadPage(current++)
    }

    fun loadNextPage() {
        if (hasMore)
            loadPage(current++)
    }

    private fun loadPage(page: Int) {
        val channelId: Long = anchorUid!!
        ProductCore.getInstance()
            .queryShopProudctListForBonus(channelId, page, PAGE_SIZE)
            .`as`(bindToLifecycle())
            .subscribe({ t ->
                hasMore = t.first
                // An empty page ends paging even if the server reported that more pages exist.
                if (t.second.isNotEmpty()) {
                    mShopProductInfoList.addAll(t.second)
                } else {
                    hasMore = false
                }
                renderList()
                // Re-evaluated after each page because the countdown decision needs a non-empty
                // list.
                onVisibilityChanged(isVisible)
            }, {
                // Resets current to the failed page so the next loadNextPage asks for it again;
                // for example, if page 3 fails, current goes from 4 back to 3.
                current = page
                renderList()
            })
    }

    private fun renderList() {
        if (mShopProductInfoList.size == 0) {
            view.showNoData()
        } else {
            view.hideStatus()
        }
        val adapterItems = arrayListOf<Any>()
        if (mShopProductInfoList.size > 0) {
            adapterItems.addAll(mShopProductInfoList)
        }
        view.adapterDataChange(adapterItems)
    }

    /**
     * Hiding always stops the countdown; showing acts only when the countdown is idle and at least
     * one product is loaded.
     */
    fun onVisibilityChanged(visible: Boolean) {
        isVisible = visible
        shoppingCountdown?.apply {
            if (visible) {
                if (!isRunning() && mShopProductInfoList.size > 0) {
                    if (shop == true) {
                        start()
                    } else if (shop == false) {
                        view.showShoppingTomorrowTip()
                    } else if (shop == null) {
                        checkCanGetRedPacket()
                    }
                }
            } else {
                stop()
            }
        }
    }

    /**
     * 查询商品红包信息
     */
    private fun checkCanGetRedPacket() {
        // Once a result or failure has set the flag, the request is not sent again.
        if (shop != null) return
        anchorUid = ChannelCore.getInstance().currentChannelAnchorUid
        if (!AuthCore.getInstance().isLogined) return
        val uid = anchorUid!!
        if (uid <= 0) return
        GetRedPacketHttpApi.create().canGetRedPacket(AuthCore.getToken(), uid)
            .map(HasBalanceShopFilter)
            .doOnError {
                shop = false
                ToastUtil.showToast("数据请求失败，请稍后重试")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(bindToLifecycle())
            .subscribe({ t1 ->
                shop = t1
                onVisibilityChanged(isVisible)
            }, {
                onVisibilityChanged(isVisible)
            })
    }

    /**
     * Counts down from 60 at one message per second on the Handler's thread, passes each remaining
     * value to onTick and calls onFinish when the count is used up; after finishing, start does
     * nothing.
     */
    class CountdownHandler(private val onTick: ((Long) -> Unit)?, private val onFinish: (() -> Unit)?) : Handler() {
        private var finish = false
        private val TOTAL_SECONDS = 60L
        private var curSeconds = TOTAL_SECONDS
        private var isRunning = false

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Ticks pass 59 down to 0, and the message after the 0 tick triggers onFinish, so
            // onFinish comes 61 seconds after start.
            if (curSeconds > 0) {
                // 仅在有回调时才递减剩余秒数
                onTick?.invoke(--curSeconds)
                sendEmptyMessageDelayed(0, 1000)
            } else {
                onFinish?.invoke()
                finish = true
            }
        }

        fun isRunning(): Boolean {
            return isRunning
        }

        fun start() {
            if (!finish) {
                sendEmptyMessageDelayed(0, 1000L)
                isRunning = true
            }
        }

        fun stop() {
            // Drops all pending tick messages but keeps curSeconds, so a later start resumes from
            // the remaining count.
            if (isRunning) {
                removeCallbacksAndMessages(null)
                isRunning = false
            }
        }
    }

    /**
     * 红包有余额且 shop 为 1 时返回 true
     */
    private object HasBalanceShopFilter : Function<BaseHttpRespBody<CanGetRedPacketInfo>, Boolean> {
        override fun apply(resp: BaseHttpRespBody<CanGetRedPacketInfo>): Boolean {
            // Both conditions must hold; a missing data body yields false.
            return resp.data?.hasBalance == true && resp.data?.shop == 1
        }
    }
}
