/*
 * Shows the streamer's on-screen tips over a mobile live room: a one-time, three-step send-order
 * guide, a network warning that hides itself, and a one-time popup when a user follows the
 * streamer. The guide runs once per install; each step is a ViewStub inflated when the previous
 * step is tapped. After the last step, a payment tip dialog opens. While the guide is running,
 * sendOrderGuideShown stays true, and that blocks the follow popup. Follow events come from the
 * bus through onAttentionEvent and are posted to the item view before the popup is placed.
 */
package com.yy.onepiece.mobilelive.template.component

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.cynelix.core.consts.StorageDirs
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.mobilelive.template.component.presenter.NetworkTipsPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IIntendedUsersView
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveTipsView
import com.yy.onepiece.ui.widget.TipsPopupWindow
import com.yy.onepiece.watchlive.bean.ItemViewHolder
import com.yy.onepiece.watchlive.component.popup.GoldenDeductPayTipDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.frament_mobile_live_tips.*
import java.util.concurrent.TimeUnit

class MobileLiveTipsComponent : Component<NetworkTipsPresenter>(), IMobileLiveTipsView {

    private val tag = "MobileLiveTipsComponent"

    private val showBigFanKey = "IS_SHOW_BIG_FAN"
    /**
     * Posted on tvNetworkTips by showNetworkTips so the warning hides itself after the requested
     * delay.
     */
    private val hideNetworkTipsTask = Runnable {
        tvNetworkTips?.visibility = View.GONE
    }

    /**
     * True from the start of the guide until the third step is tapped; while true,
     * showAttentionTip shows nothing.
     */
    private var sendOrderGuideShown = false

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater?.inflate(R.layout.frament_mobile_live_tips, container, false)
        // The inflated root is cast to FrameLayout params so its top margin can push the tips
        // below the status bar.
        val rootViewParams = rootView?.layoutParams as FrameLayout.LayoutParams
        //add statusBar height
        rootViewParams.topMargin = ScreenUtils.getStatusBarHeight(context)
        return rootView
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        initSendOrderUserGuide()
    }


    override fun createPresenter(): NetworkTipsPresenter {
        return NetworkTipsPresenter()
    }

    /**
     * The flag is saved right after step one is inflated, not after step three, so the guide is
     * never shown again even if the user leaves partway through.
     */
    private fun initSendOrderUserGuide() {
        val userGuideShown = CommonPreferences.getInstance().getBoolean(PREF_USER_GUIDE_SEND_ORDER_SHOWN, false)
        if (userGuideShown) {
            return
        }
        sendOrderGuideShown = true
        // each step's stub is inflated when the previous step is clicked
        val step1 = inflateViewStub(R.id.sellerNotice1, {
            val step2 = inflateViewStub(R.id.sellerNotice2, {
                val step3 = inflateViewStub(R.id.sellerNotice3, {
                    sendOrderGuideShown = false
                    // Reached only by tapping step three, which ends the guide and unblocks the
                    // follow popup.
                    showGoldenDeductDialog()
                })
                step3?.let {
                    GlideApp.with(it.context)
                            .load("https://oss-yjmf.yyyijian.com/ZTA1NmZlMzktODczOC00YzI4LWI0NDAtNjFlMjMyNTRkMzZl.webp")
                            .into(it.findViewById<ImageView>(R.id.image3))
                }
            })
            step2?.let {
                GlideApp.with(it.context)
                        .load("https://oss-yjmf.yyyijian.com/YWViMjFkMTAtYTVjZi00MzVjLTllNDgtYzNhMmM2N2YxOWY5.webp")
                        .into(it.findViewById<ImageView>(R.id.image1))
            }
        })
        step1?.let {
            GlideApp.with(it.context)
                    .load("https://oss-yjmf.yyyijian.com/NjY4NTZlYmQtODZjYS00M2FhLTllYTItYjFmMmM4OGVlM2My.webp")
                    .into(it.findViewById<ImageView>(R.id.image1))
        }
        CommonPreferences.getInstance().putBoolean(PREF_USER_GUIDE_SEND_ORDER_SHOWN, true)
    }

    private fun showGoldenDeductDialog() {
        val f = GoldenDeductPayTipDialog()
        f.show(childFragmentManager, "")
    }

    /**
     * Removing the pending hide before posting it again restarts the timer: showing at 0 ms with a
     * 3000 ms delay and again at 2000 ms hides the tip at 5000 ms, not 3000 ms.
     */
    override fun showNetworkTips(show: Boolean, dismissDelayMillis: Long) {
        if (show) {
            tvNetworkTips?.visibility = View.VISIBLE
            tvNetworkTips?.removeCallbacks(hideNetworkTipsTask)
            tvNetworkTips?.postDelayed(hideNetworkTipsTask, dismissDelayMillis)
        } else {
            // The hide task that may still be pending is left in place; when it runs it only sets
            // GONE again.
            tvNetworkTips?.visibility = View.GONE
        }
    }

    /**
     * Returns null when the fragment has no view or no ViewStub with this id is found. Otherwise
     * it returns the inflated view, whose click runs function, hides that view and reports the
     * click to the analytics tracker.
     */
    private fun inflateViewStub(id: Int, function: () -> Unit): View? {
        return view?.findViewById<ViewStub>(id)?.let {
            it.inflate()?.apply {
                setOnClickListener { v ->
                    function()
                    v.visibility = View.GONE
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }

    }


    @BusEvent
    fun onAttentionEvent(event: ItemViewHolder) {
        // Posting to the item view delays the popup until that view can report where it is on
        // screen.
        event.itemView?.post {
            showAttentionTip(event.holder, event.itemView)
        }
    }

    /**
     * The popup needs all of these: the preference still true (it defaults to true), the logged-in
     * user streaming, the guide not running, an attached activity, and no intended-users tip
     * showing. Only events whose businessType is attention show the popup. Once the intended-users
     * check passes, the method returns without logging, even if the type does not match.
     */
    private fun showAttentionTip(map: Map<String, String>, itemView: View) {
        val show = CommonPreferences.getInstance().getBoolean(StorageDirs.showMobileLiveAttentionTipKey, true)
        if (show && MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                && !sendOrderGuideShown && activity != null) {
            val behavior = template?.getBehavior(IIntendedUsersView::class.java)
            val showing = behavior?.isIntendTipsShowing() ?: false
            if (template == null || !showing) {
                if (map.containsKey("businessType") && map["businessType"] == "attention") {
                    // The flag is cleared before the popup is shown, so each install sees this
                    // popup at most once.
                    CommonPreferences.getInstance().putBoolean(StorageDirs.showMobileLiveAttentionTipKey, false)
                    val tips = TipsPopupWindow(activity)
                    tips.messageView.setOnClickListener {
                        tips.dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    tips.setMessageWithColor("用户关注了你，可以感谢TA哦", Color.WHITE)
                    tips.messageView.setBackgroundResource(R.drawable.bg_user_attention_tip)
                    tips.messageView.setPadding(SizeUtils.dpToPx(15f), SizeUtils.dpToPx(10f), SizeUtils.dpToPx(15f), SizeUtils.dpToPx(10f))
                    tips.hideArrows()
                    val loc = IntArray(2)
                    itemView.getLocationOnScreen(loc)

                    val x = SizeUtils.dpToPx(12f)
                    // The popup sits 12 dp from the left edge, and its bottom edge is 5 dp above
                    // the item's top edge.
                    val y = loc[1] - SizeUtils.dpToPx(5f)
                    tips.showAtLocation(itemView, Gravity.NO_GRAVITY, x, (y - tips.messageView.measuredHeight))

                    // The popup closes after 3 seconds unless the user tapped it first; the
                    // subscription is bound to the component's lifecycle.
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(bindToLifecycle())
                            .subscribe {
                                if (tips.isShowing) tips.dismiss()
                            }
                }
                return
            }
        }
        LogHelper.logVerbose(tag, "showAttentionTip return $map")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val PREF_USER_GUIDE_SEND_ORDER_SHOWN = "PREF_USER_GUIDE_SEND_ORDER_SHOWN"
    }
}
