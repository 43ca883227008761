/*
 * Shows a bottom sheet that is 85% of the screen tall, with two tabs of red-packet content in a
 * `ViewPager`. `hasBalance` is read from the arguments in `onCreate`, before any view exists. It
 * is then passed to both tab fragments and also gates the guide tip. Two `@Observe` handlers let
 * outside events drive the dialog: one shows the guide tip for five seconds, and the other closes
 * the dialog. No presenter is created.
 */
package com.yy.onepiece.games.redpacket.buyer

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.util.ScreenUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.DataCenterPagerAdapter
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * @desc 红包明细弹窗
 */
class RedPacketDetailDialog : BaseMvpFullDialogFragment<BasePresenter<PresenterView>, PresenterView>() {

    /**
     * Defaults to false and stays false when the `HAS_BALANCE` argument is absent.
     */
    private var hasBalance = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            hasBalance = getBoolean("HAS_BALANCE", hasBalance)
        }
    }
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_red_packet_detail, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Height is the screen height plus the status bar height, scaled by 0.85. For example,
            // (2000 + 80) * 0.85 gives 1768 px, and the sheet spans the full width at the bottom.
            val height: Int = ((ScreenUtils.getScreenHeight(context) + ScreenUtils.getStatusBarHeight(context)) * .85).toInt()
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).onClick {
            dismiss()
        }
        val tabs = listOf(DataCenterPagerAdapter.PageInfo(0, "红包"),
                DataCenterPagerAdapter.PageInfo(1, "浏览商品领红包"))
        // The tab id picks the fragment: 0 is the detail list and 1 is the shopping tab. Any other
        // id falls back to the detail list.
        val adapter = DataCenterPagerAdapter(childFragmentManager, tabs, object : DataCenterPagerAdapter.FragmentCreator {
            override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {
                return when (info.tab) {
                    1 -> RedPacketShoppingTabFragment.newInstance(hasBalance)
                    0 -> RedPacketDetailTabFragment.newInstance(hasBalance)

                    else -> RedPacketDetailTabFragment.newInstance(hasBalance)
                }
            }
        })
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The strip must be bound after the adapter is set on the pager, so it can read the pages
        // and their titles.
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip)
                .setViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setTextSize(16)
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setSelectedTextSize(16)
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setUnderlineColor(Color.parseColor("#FFFCC968"))
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Every time the second tab is selected, the guide tip is hidden if it is showing,
                // and the statistics event is reported again on each selection.
                if (position == 1) {
                    if (requireView().findViewById<LinearLayout>(R.id.guide_container).visibility == View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.guide_container).visibility = View.GONE
                    }
                    RedPacketStatistics.reportChannelEventNineteen()
                }
            }

        })


    }

    /**
     * Does nothing unless `hasBalance` is true. It shows the guide, records in preferences that
     * the tip was shown, and hides the guide again 5000 ms later.
     */
    @Observe(cls = IShowTipNotify::class)
    fun onShowTipNotify() {
        if (hasBalance) {
            view?.findViewById<LinearLayout>(R.id.guide_container)?.isVisible = true
            // The preference flag is written only after the guide is confirmed visible.
            view?.findViewById<LinearLayout>(R.id.guide_container)?.takeIf {
                it.visibility == View.VISIBLE
            }?.let {
                CommonPreferences.getInstance().putBoolean("has_show_red_packet_tab_tip", true)
            }
            view?.findViewById<LinearLayout>(R.id.guide_container)?.postDelayed({
                // The view is looked up again when the delay ends, so the null-safe calls skip the
                // hide if the view is already gone.
                view?.findViewById<LinearLayout>(R.id.guide_container)?.isVisible = false
            }, 5000L)
        }
    }

    @Observe(cls = IDetailDialogNotify::class)
    fun onDetailDialogNotify() {
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }

    companion object
}
