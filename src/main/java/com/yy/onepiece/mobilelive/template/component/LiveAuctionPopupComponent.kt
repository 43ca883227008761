/*
 * A bottom-anchored dialog holds a tab bar and a pager of shelf pages, plus a new-buyer tip that
 * shows until it is first tapped. onCreateViewDone builds the pager and tab bar first, then the
 * tip, then the back-key listener, which needs the shelf in place. The presenter calls the refresh
 * methods to overwrite a tab title at a fixed index, and each call rebuilds the tabs. A back press
 * goes first to the page at index 1, and the dialog closes only if that page does not handle it.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.ApiUrls
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.adapter.LiveShelfAdatper
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveShelfComponentBehavior
import com.yy.onepiece.mobilelive.template.component.presenter.LiveAuctionPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveAuctionPopupView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.popup_live_shlef.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 直播货架弹框，底部弹框使用
 */
class LiveAuctionPopupComponent : PopupComponent<LiveAuctionPresenter>(), IMobileLiveShelfComponentBehavior, ILiveAuctionPopupView {
    override fun createPresenter() = newPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A light theme with no title bar; onCreateDialog then pins the window to the bottom at
        // full width and wrapped height.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.popup_live_shlef, container, false)
    }

    /**
     * Assigned in setupShelf. The refresh methods and the back-key check index into its titles and
     * fragments, so they depend on setupShelf having run first.
     */
    private lateinit var shelfAdapter: LiveShelfAdatper
    protected fun newPresenter(): LiveAuctionPresenter {
        return LiveAuctionPresenter()
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The shelf has to be built before the back-key listener can query the pager and adapter.
        setupShelf()
        showNewBuyerTip()
        bindBackKeyListener()
    }

    private fun showNewBuyerTip() {
        // The preference defaults to true, so the tip shows on every open until the first tap
        // stores false.
        if (CommonPreferences.getInstance()["NEED_SHOW_NEW_BUYER_TIP", true] == true) {
            ivNewBuyerTip.visibility = View.VISIBLE
            EventStatisticReporter.reportClickSimple("25_4")
        }
        ivNewBuyerTip.onClick {
            EventStatisticReporter.reportClickSimple("25_5")
            ivNewBuyerTip.visibility = View.GONE

            NavigationUtils.openWebPageSimple(context, ApiUrls.K_NEW_BUYER_TIP_ULR)
            CommonPreferences.getInstance().putBoolean("NEED_SHOW_NEW_BUYER_TIP", false)
        }
    }


    /**
     * Returns true only when the pager is on page 1 and that page handled the back press. Any
     * other page gives false, and the dialog then dismisses.
     */
    private fun isSellSelected(): Boolean {
        var isSellSelected = false
        if (shelfAdapter != null) {
            if (shelfViewPager != null) {
                val pager = shelfViewPager
                val currentItem = pager.currentItem
                if (1 == currentItem)
                    isSellSelected = (shelfAdapter.fragments!![1] as MobileLiveSellComponent).handleBackPressed()
            }
        }
        return isSellSelected
    }

    private fun bindBackKeyListener() {
          // Only key-up acts, so one press of back triggers handling once. Returning true for back
          // key-up keeps the default cancel from also running; other keys and back key-down fall
          // through.
          dialog!!.setOnKeyListener { _, keyCode, event ->
              if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                  val sellSelected = isSellSelected()
                  if (!sellSelected)
                      dismiss()
                    true
                } else
                    false
            }
    }

    private fun setupShelf() {
        shelfAdapter = LiveShelfAdatper(childFragmentManager, template, context)
        shelfViewPager.adapter = shelfAdapter
        //设置预加载数量
        shelfViewPager.offscreenPageLimit = 3

        shlefTabBar.shouldExpand = true
        shlefTabBar.setViewPager(shelfViewPager)
        shlefTabBar.setUnderlineColorResource(R.color.color_comm_btn_enable)
        shlefTabBar.setTabDecorator(shelfAdapter)
    }

    override fun refreshFixedPriceCount(count: Int) {
        // Replaces title slot 0 with a label followed by the count in brackets, so count 5 ends in
        // "(5)". populateTabs redraws the bar so the new text shows.
        shelfAdapter?.tabTitles!![0] = "一口价($count)"
        if (shlefTabBar != null) {
            shlefTabBar.populateTabs()
        }
    }

    override fun refreshSellCount(count: Int) {
        shelfAdapter?.tabTitles!![1] = "拍卖($count)"
        if (shlefTabBar != null) {
            shlefTabBar.populateTabs()
        }
    }

    override fun refreshSecKillCount(count: Int) {
        shelfAdapter?.tabTitles!![2] = "秒杀($count)"
        if (shlefTabBar != null) {
            shlefTabBar.populateTabs()
        }
    }

    override fun refreshGoldenLuckyDrawCount(count: Int) {
        // Slot 3 takes its text from the remote config's tab name instead of from count.
        shelfAdapter?.tabTitles!![3] = MobBaseConfig.getInstance().goldenLuckyDrawTab.tabName
        if (shlefTabBar != null) {
            shlefTabBar.populateTabs()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside closes the dialog, and the window has a transparent background with no
        // dimming behind. The window pans for the soft keyboard, spans the full width, wraps its
        // height and sits at the bottom.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setWindowAnimations(R.style.DialogAnimation)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != shelfAdapter) {
            // Releases the context the adapter received in setupShelf.
            shelfAdapter.clearContext()
        }
    }
}
