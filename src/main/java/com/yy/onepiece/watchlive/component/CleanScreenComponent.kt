/*
 * Shows a clean-screen overlay for a live watch view and forwards its taps elsewhere. The layout
 * is inflated, then a spacer is sized to the status bar and click listeners are attached. The
 * ICleanScreenView methods fill in the name and avatar. Every view is found through requireView,
 * so all of these steps must run while the content view exists.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.WatchLiveMenuPopup
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior
import com.yy.onepiece.watchlive.component.bean.WatchLiveCleanScreen
import com.yy.onepiece.watchlive.component.presenter.CleanScreenPresenter
import com.yy.onepiece.watchlive.component.presenterapi.ICleanScreenView

class CleanScreenComponent : Component<CleanScreenPresenter>(), ICleanScreenView {

    override fun createPresenter(): CleanScreenPresenter {
        return CleanScreenPresenter()
    }

    override fun onCreateContentView(
                inflater: LayoutInflater?,
                container: ViewGroup?,
                savedInstanceState: Bundle?
    ): View? {
        // Passes false so the parent container adds the view itself. Returns null when no inflater
        // is given.
        return inflater?.inflate(R.layout.fragment_clean_screen, container, false)
    }

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // Both steps call requireView, so they run after super has finished setting up the content
        // view.
        initStatusBarSpace()
        bindClickListeners()
    }

    // Make the top spacer as tall as the status bar
    private fun initStatusBarSpace() {
        val statusBarSpace = requireView().findViewById<Space>(R.id.statusBarSpace)
        val statusBarRealHeight = ScreenUtils.getStatusBarHeight(statusBarSpace.context)
        // Replaces the spacer's layout params with RelativeLayout params, so any rules set in XML
        // are lost. For example, a status bar height of 72 px gives a full-width spacer 72 px
        // tall.
        statusBarSpace.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarRealHeight)
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            WatchLiveMenuPopup(it.context, it).show()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<ImageView>(R.id.switchBtn).setOnClickListener {
            StatisticReporter.reportEvent64Second()
            // Posts a WatchLiveCleanScreen event on RxBus; any subscriber to that event type
            // receives it, and this component does not handle it itself.
            RxBus.getInstance().post(WatchLiveCleanScreen())
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Each safe call means the tap does nothing when there is no template or no such
            // behavior.
            getTemplate()
                ?.getBehavior(IWatchLiveTopBasicInfoBehavior::class.java)
                ?.watchLiveExit()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<LinearLayout>(R.id.shopContainer).setOnClickListener {
            // If the presenter is null, the tap does nothing.
            presenter?.openUserProfile()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setName(name: String) {
        requireView().findViewById<TextView>(R.id.cleanWatchTopTxt).text = name
    }

    override fun setUserIcon(url: String) {
        // Shows the default avatar until the image at the URL has loaded.
        GlideUtils.withView(requireView().findViewById<CircleImageView>(R.id.cleanWatchTopImg))
            .load(url)
            .placeholder(R.drawable.default_avatar)
            .into(requireView().findViewById<CircleImageView>(R.id.cleanWatchTopImg))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
