/*
 * Shows a bottom dialog, three quarters of the screen high, holding a tab strip over a ViewPager
 * of fragments built in advance. Callers choose a tab set through showDefaultTabs or
 * setMultiMicMode, which create new fragments, store them in tabs and show the dialog. initViews
 * then passes that list to MyPagerAdapter, which gives the channel template to each IComponent
 * page. selectTab works before or after showing: before, the index is stored and applied shortly
 * after the views exist; after, the pager moves at once.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import com.jakewharton.rxbinding3.view.clicks
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.basicchanneltemplate.component.IComponent
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.multimic.component.MultiMicApplyListComponent
import com.yy.onepiece.multimic.component.MultiMicQueueComponent
import com.yy.onepiece.watchlive.component.mic.MicInfoComponent
import com.yy.onepiece.watchlive.component.presenter.OnlinePagerPopupPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IOnlinePagerPopupView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_online_pager_popup.*
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

class OnlinePagerPopupComponent : PopupComponent<OnlinePagerPopupPresenter>(),
        IOnlinePagerPopupView {

    private var pagerAdapter: MyPagerAdapter? = null
    /**
     * -1 means no tab was requested; only selectTab changes it.
     */
    var currentTab = -1
        private set
    private var multiMode: Boolean = false
    /**
     * Must be filled before the dialog's views are initialised, because initViews reads it only
     * once.
     */
    private var tabs: List<TabItem> = ArrayList()

    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(
                R.layout.fragment_online_pager_popup,
                container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        pagerAdapter =
                MyPagerAdapter(childFragmentManager, template)
        pagerAdapter?.setTabs(tabs)
        viewPager.adapter = pagerAdapter
        // Two tabs get a wide 35 dp padding on each side; three or four tabs get 7 dp.
        setTabPadding(if (tabs.size == 2) 35.toDp() else 7.toDp())
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ccac7e"))
        pagerAdapter?.notifyDataSetChanged()
        // The stored index is applied 500 ms later on the main thread, and the lifecycle binding
        // drops the timer if the view goes away first.
        if (currentTab >= 0) {
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe { viewPager.setCurrentItem(currentTab, true) }
        }
        // Taps within 500 ms of the last accepted tap are ignored, so a double tap calls dismiss
        // only once.
        titleLeft.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe { dismiss() }
    }

    /**
     * Returns this so a call can be chained with a show call. If the pager is not showing yet,
     * only the index is stored for initViews.
     */
    fun selectTab(tab: Int): OnlinePagerPopupComponent {
        currentTab = tab
        if (isShowing() && viewPager != null) {
            viewPager.setCurrentItem(currentTab, true)
        }
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.BOTTOM)
            // On a 1920-pixel-high screen, for example, the height is 1920 * 3 / 4 = 1440 pixels,
            // with full width, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(
                            AppUtils.getAppContext()) * 3 / 4)
        }
        return dialog
    }

    fun showDefaultTabs() {
        val users = UserOnlinePopupComponent
                .newInstance(false, false, 0)
        val shopRank = ShopRankInLiveRoomFragment()
        shopRank.setChannelTemplate(template)
        // The default set has just two tabs, which leads to the wider tab padding in initViews.
        tabs = listOf(TabItem("在线观众", users),
                TabItem("购物TOP榜",
                        shopRank))
        super.show(null)
    }

    override fun createPresenter(): OnlinePagerPopupPresenter {
        return OnlinePagerPopupPresenter()
    }

    // Sets the tab padding through TabLayout's private fields via reflection
    private fun setTabPadding(padding: Int) {
        val layout = tabLayout
        // getDeclaredField looks only at the runtime class of the layout, so the fields must be
        // declared there and not in a superclass.
        var local: Field = layout.javaClass.getDeclaredField("tabPaddingStart")
        local.isAccessible = true
        local.set(layout, padding)

        local = layout.javaClass.getDeclaredField("tabPaddingEnd")
        local.isAccessible = true
        local.set(layout, padding)
    }

    fun setMultiMicMode(multiMode: Boolean) {
        this.multiMode = multiMode
        // true gives three tabs ending with a mic info list; false gives four tabs ending with the
        // queue and apply lists. Each call builds new fragment instances.
        tabs = if (multiMode) {
            val users = UserOnlinePopupComponent
                    .newInstance(false, false, 0)
            val shopRank = ShopRankInLiveRoomFragment()
            shopRank.setChannelTemplate(template)

            val micInfoComponent = MicInfoComponent()
            micInfoComponent.template = template

            listOf(TabItem("在线观众", users),
                    TabItem("购物TOP榜", shopRank),
                    TabItem("麦序列表", micInfoComponent))
        } else {
            val users = UserOnlinePopupComponent
                    .newInstance(false, false, 0)
            val shopRank = ShopRankInLiveRoomFragment()
            shopRank.setChannelTemplate(template)

            val multiMicQueueComponent = MultiMicQueueComponent()
            multiMicQueueComponent.template = template

            val applyListComponent = MultiMicApplyListComponent()
            applyListComponent.template = template

            listOf(TabItem("在线观众", users),
                    TabItem("购物TOP榜", shopRank),
                    TabItem("连麦队列", multiMicQueueComponent),
                    TabItem("连麦申请", applyListComponent))
        }

        // show runs after tabs is assigned, so the new list is in place when initViews reads it.
        super.show(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class TabItem(val title: String, val fragment: Fragment)

    class MyPagerAdapter(fm: FragmentManager, private val template: ChannelTemplate?) :
            FragmentStatePagerAdapter(fm) {
        /**
         * A private copy, so later changes to the caller's list do not affect the pages.
         */
        private val tabs: MutableList<TabItem> = ArrayList()
        override fun getPageTitle(position: Int): CharSequence? {
            return getTitle(position)
        }

        fun setTabs(tabs: List<TabItem>) {
            this.tabs.clear()
            for (tab in tabs) {
                this.tabs.add(tab)
                val fragment = tab.fragment
                if (fragment is IComponent) {
                    // Pages that are not IComponent get no template here.
                    fragment.template = template
                }
            }
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instance built in advance instead of creating a new one, so each
            // position always maps to the same fragment object.
            return tabs[position].fragment
        }

        fun getTitle(position: Int): String {
            return tabs[position].title
        }

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * The empty body means no saved page state is restored when the adapter is recreated.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }
    }
}
