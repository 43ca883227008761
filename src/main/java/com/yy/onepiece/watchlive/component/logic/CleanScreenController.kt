/*
 * Manages a live room's clean-screen mode and a one-time tip. The constructor starts a two-minute
 * timer that shows the tip once and then clears a stored flag so the tip is not scheduled again.
 * showCleanScreen inflates the stub on demand and adds the CleanScreenComponent fragment the first
 * time. Showing and dismissing both toggle WatchLiveChannelEventPresenter.enabled and post a
 * CleanScreenState on RxBus. Leaving the channel cancels the pending tip and posts the hidden
 * state.
 */
package com.yy.onepiece.watchlive.component.logic

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.watchlive.component.CleanScreenComponent
import com.yy.onepiece.watchlive.component.event.CleanScreenState
import com.yy.onepiece.watchlive.component.presenter.WatchLiveChannelEventPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CleanScreenController(
        stubView: ViewStub,
        tipSubView: ViewStub,
        private val fragmentManager: FragmentManager?,
        template: ChannelTemplate?
) {
    /**
     * The setter is private and the class never reassigns it, so the lazy component copies this
     * value when it is first built.
     */
    var template: ChannelTemplate? = template
        private set

    /**
     * Stays null until the first showCleanScreen call, because a ViewStub can be inflated only
     * once and later calls must reuse the view it returned.
     */
    private var cleanScreenView: View? = null
    private val cleanScreenStub: ViewStub = stubView

    private var tipView: View? = null
    private val tipStub: ViewStub = tipSubView

    //定时器
    private var tipTimer: Disposable? = null
    /**
     * Set on the first show so the fragment transaction is not repeated; it is set even when
     * fragmentManager is null, so no fragment is ever added in that case.
     */
    private var isInited = false

    //清屏组件(Fragment)，首次显示时才创建并添加
    private val component: CleanScreenComponent by lazy {
        CleanScreenComponent().apply {
            this.template = this@CleanScreenController.template
        }
    }

    init {
        LogHelper.logVerbose("CleanScreenController", "CleanScreenController init")
        // The tip timer starts at construction, so the two minutes count from when the controller
        // is built, not from when the screen is first shown.
        scheduleTip()
    }

    fun showCleanScreen() {
        LogHelper.logVerbose("CleanScreenController", "showCleanScreenView")
        if (cleanScreenView == null) {
            // Inflation runs before the fragment transaction below, which targets
            // R.id.cleanScreenView.
            cleanScreenView = cleanScreenStub.inflate()
        }
        cleanScreenView?.visibility = View.VISIBLE
        if (!isInited) {
            isInited = true
            fragmentManager?.beginTransaction()?.add(
                    R.id.cleanScreenView, component)?.commitAllowingStateLoss()
        }
        // This runs on every call, not just the first, so repeated shows post repeated true
        // states.
        showCleanScreenState()
    }

    fun dismissCleanScreen() {
        LogHelper.logVerbose("CleanScreenController", "dismissCleanScreenView")
        cleanScreenView?.visibility = View.GONE
        hideCleanScreenState()
    }

    @Observe(cls = IChannelClient::class)
    fun onLeaveChannel(channelDetail: ChannelDetail?) {
        LogHelper.logVerbose("CleanScreenController", "leaveChannel")
        // Disposing before the two minutes pass skips the subscriber, so the "is_show_tip" flag
        // stays true; for example, leaving after 90 seconds lets the next controller schedule the
        // tip again.
        tipTimer?.dispose()
        // This posts false even if the clean screen was never shown.
        hideCleanScreenState()
    }

    fun cancelTip() {
        tipTimer?.dispose()
        // Besides cancelling the tip, this also hides the clean screen and posts the false state.
        dismissCleanScreen()
    }

    private fun hideCleanScreenState() {
        WatchLiveChannelEventPresenter.enabled = false
        RxBus.getInstance().post(CleanScreenState(false))
    }

    private fun showCleanScreenState() {
        WatchLiveChannelEventPresenter.enabled = true
        RxBus.getInstance().post(CleanScreenState(true))
    }

    private fun scheduleTip() {
        // The flag defaults to true and is cleared only when the timer actually fires.
        if (CommonPreferences.getInstance().getBoolean("is_show_tip", true).not()) {
            return
        }
        // The results are observed on the main thread because showTip inflates and changes views.
        tipTimer = Observable.just("").delay(2, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CommonPreferences.getInstance().putBoolean("is_show_tip", false)
                    showTip()
                }
    }

    private fun showTip() {
        if (tipView == null) {
            tipView = tipStub.inflate()
        }
        tipView?.visibility = View.VISIBLE
        // A tap only hides the tip; since the flag was already cleared, nothing brings it back.
        tipView?.setOnClickListener {
            tipView?.visibility = View.GONE
        }
    }

    companion object
}
