/*
 * Shows a panel pinned top-right, half the screen wide and full height, with sections for viewing
 * records, followed channels and recommended lives. The presenter from createPresenter drives the
 * panel through the WatchLiveMoreInfoApi callbacks: it passes each list's adapter and reports when
 * a section is empty or has more to show. Taps on the expand and see-all links either ask the
 * presenter for another record page, or navigate away and dismiss the dialog. The hasShowed flag
 * turns true once the content view exists and is carried across recreation through the saved
 * bundle.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ScreenUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.presenter.WatchLiveMoreInfoPresenter
import com.yy.onepiece.watchlive.component.presenterapi.WatchLiveMoreInfoApi
import kotlinx.android.synthetic.main.fragment_watch_live_more_info.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import tv.athena.util.common.ScreenSizeUtils

class WatchLiveMoreInfoPopupComponent : PopupComponent<WatchLiveMoreInfoPresenter>(), WatchLiveMoreInfoApi {

    companion object {
        private const val TAG = "WatchLiveMoreInfoPopupComponent"
        private const val KEY_HAS_SHOWED = "component_has_showed"

        /**
         * Casts to the concrete presenter so click handlers can reach renderRecordList and
         * getFootPrintPage; a presenter of another type would throw ClassCastException.
         */
        fun getPresenter(component: WatchLiveMoreInfoPopupComponent): WatchLiveMoreInfoPresenter {
            return component.presenter as WatchLiveMoreInfoPresenter
        }

        @JvmStatic
        fun getTagName(): String {
            return TAG
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        // Returns the presenter attached to this component.
        return super.getPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_watch_live_more_info, container, false)
    }

    /** 是否显示过 */
    var hasShowed = false
        private set

    override fun createPresenter(): WatchLiveMoreInfoPresenter {
        return WatchLiveMoreInfoPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The translucent status bar lets the panel draw beneath it, which is why
        // onContentViewCreated later pushes the record title down.
        dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        dialog.window?.setWindowAnimations(R.style.DialogAnimationVertical)
        dialog.window?.setGravity(Gravity.RIGHT or Gravity.TOP)
        // -1 is MATCH_PARENT, so the height fills the screen; on a 1080-pixel-wide screen the
        // panel is 540 pixels wide.
        dialog.window?.setLayout(ScreenSizeUtils.getScreenWidth() / 2, -1)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle or no stored key, the current value is kept, which is false on a fresh
        // instance.
        hasShowed = savedInstanceState?.getBoolean(KEY_HAS_SHOWED, hasShowed) ?: hasShowed
    }

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // onSaveInstanceState writes this flag out so it survives recreation.
        hasShowed = true
        // The top margin is the status bar height plus 5 dp, keeping the title clear of the
        // translucent status bar.
        recordTitle.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtils.getStatusBarHeight(AppUtils.getContext()) + 5.toDp()
        }
        StatisticReporter.reportChannelAnchorEvent("56")
    }

    override fun setRecordAdapter(adapter: MultiTypeAdapter) {
        // Each list gets a vertical LinearLayoutManager and the adapter the presenter supplies;
        // the attention and recommend lists follow the same pattern.
        recordRecyclerview.layoutManager = LinearLayoutManager(context)
        recordRecyclerview.adapter = adapter
    }

    override fun showRecordEmpty() {
        // 显示空布局
        recordState.showErrorLayout(R.layout.empty_record_list)
        // The expand link is hidden too, so an empty record list offers no action.
        tvRecordExpand.visibility = View.GONE
    }

    /**
     * Every call replaces the previous click listener, so the latest showExpandIcon decides what a
     * tap does.
     */
    override fun showRecordExpand(show: String, showExpandIcon: Boolean) {
        if (showExpandIcon) {
            tvRecordExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_record_expand, 0
            )
        } else {
            tvRecordExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0
            )
        }
        tvRecordExpand.text = show
        tvRecordExpand.onClick {
            // With the icon, a tap renders the page returned by getFootPrintPage with the flag
            // true; without it, the tap opens the footprint screen and closes the panel.
            if (showExpandIcon) {
                getPresenter(this@WatchLiveMoreInfoPopupComponent).renderRecordList(getPresenter(this@WatchLiveMoreInfoPopupComponent).getFootPrintPage(), true)
                StatisticReporter.reportChannelAnchorEvent("58")
            } else {
                NavigationUtils.openFootPrint(context)
                dismissAllowingStateLoss()
            }
        }
        // A blank label, such as an empty string or only spaces, hides the link whatever its click
        // action.
        tvRecordExpand.visibility = if (show.isBlank()) View.GONE else View.VISIBLE
    }

    override fun setMoreAttentionAdaptar(adapter: MultiTypeAdapter) {
        attentionRecyclerview.layoutManager = LinearLayoutManager(context)
        attentionRecyclerview.adapter = adapter
    }

    override fun showAttentionMore(show: Boolean) {
        tvAttentionSeeAll.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listener is attached even while the link is hidden.
        tvAttentionSeeAll.onClick {
            NavigationUtils.openSubscribeList(activity)
            dismissAllowingStateLoss()
            StatisticReporter.reportChannelAnchorEvent("60")
        }
    }

    override fun showAttentionEmpty(empty: Boolean) {
        if (empty) {
            attentionTitle.visibility = View.GONE
            attentionRecyclerview.visibility = View.GONE
            tvAttentionSeeAll.visibility = View.GONE
        } else {
            attentionTitle.visibility = View.VISIBLE
        }
    }

    override fun setRecommendLiveAdapter(adapter: MultiTypeAdapter) {
        recommendRecyclerview.layoutManager = LinearLayoutManager(context)
        recommendRecyclerview.adapter = adapter
    }

    override fun showRecommendLiveEmpty(empty: Boolean) {
        if (empty) {
            liveRecommend.visibility = View.GONE
            recommendRecyclerview.visibility = View.GONE
        } else {
            liveRecommend.visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before super, into the bundle that onCreate reads back after
        // recreation.
        outState.putBoolean(KEY_HAS_SHOWED, hasShowed)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
